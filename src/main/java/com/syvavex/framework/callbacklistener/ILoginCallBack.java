/*
 * Login result callback that uses ICallBackTemplate's onFinished(content, code) unchanged.
 */
package com.syvavex.framework.callbacklistener;

public interface ILoginCallBack extends ICallBackTemplate
{
}
