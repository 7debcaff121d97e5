/*
 * Statistics SDK initialisation callback that uses ICallBackTemplate's onFinished(content, code).
 */
package com.syvavex.framework.callbacklistener;

public interface IStatisticsInitCallBack extends ICallBackTemplate
{
}
