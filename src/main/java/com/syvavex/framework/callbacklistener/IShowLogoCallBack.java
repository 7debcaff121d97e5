/*
 * Logo display callback that inherits onFinished(content, code) from ICallBackTemplate.
 */
package com.syvavex.framework.callbacklistener;

public interface IShowLogoCallBack extends ICallBackTemplate
{
}
