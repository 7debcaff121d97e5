/*
 * Guest upgrade callback that uses ICallBackTemplate's onFinished(content, code) signature.
 */
package com.syvavex.framework.callbacklistener;

public interface IUpGradeGuestCallBack extends ICallBackTemplate
{
}
