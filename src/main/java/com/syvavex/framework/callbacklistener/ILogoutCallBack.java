/*
 * Logout callback whose onFinished also receives an integer request type.
 */
package com.syvavex.framework.callbacklistener;

public interface ILogoutCallBack
{
    void onFinished(String content, int code, int requestType);
}
