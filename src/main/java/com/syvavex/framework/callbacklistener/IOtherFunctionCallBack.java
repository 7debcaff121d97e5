/*
 * Callback for other functions, whose onFinished also receives a string parameter.
 */
package com.syvavex.framework.callbacklistener;

public interface IOtherFunctionCallBack
{
    void onFinished(String content, int code, String param);
}
