/*
 * Exit callback that inherits onFinished(content, code) from ICallBackTemplate and adds nothing.
 */
package com.syvavex.framework.callbacklistener;

public interface IExitCallBack extends ICallBackTemplate
{
}
