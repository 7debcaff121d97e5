/*
 * Common callback contract: onFinished receives a result message and a result code.
 */
package com.syvavex.framework.callbacklistener;

public interface ICallBackTemplate
{
    void onFinished(String content, int code);
}
