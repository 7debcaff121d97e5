/*
 * Platform init callbacks: a version-check result with a force-upgrade flag, and an init result.
 */
package com.syvavex.framework.callbacklistener;

public interface IPlatformInitCallBack
{
    void OnCheckVersionCallback(int code, String content, int needForceUpgrade);

    void OnInitedCallback(int code, String content);
}
