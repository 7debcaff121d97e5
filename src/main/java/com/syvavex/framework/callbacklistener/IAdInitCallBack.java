/*
 * Ad SDK initialisation callback using the shared onFinished(content, code) signature.
 */
package com.syvavex.framework.callbacklistener;

public interface IAdInitCallBack extends ICallBackTemplate
{
}
