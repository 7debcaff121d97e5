/*
 * Shared payment configuration store, created on the first getInstance call; PlatformInitModule
 * passes each payment entry to it.
 */
package com.syvavex.framework.data;

/**
 * 支付SDK数据源
 */
public class PaySdk extends DataTemplate
{
    private static PaySdk _instance = null;

    public static PaySdk getInstance()
    {
        if (_instance == null)
        {
            _instance = new PaySdk();
        }
        return _instance;
    }
}
