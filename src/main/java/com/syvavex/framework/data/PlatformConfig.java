/*
 * Shared platform parameter store, created lazily; PlatformInitModule copies the SDK_ID and ext
 * values into it from the login and payment config.
 */
package com.syvavex.framework.data;

public class PlatformConfig extends DataTemplate//Ext平台存储
{
    private static PlatformConfig _instance = null;

    public static PlatformConfig getInstance()
    {
        if (_instance == null)
        {
            _instance = new PlatformConfig();
        }
        return _instance;
    }
}
