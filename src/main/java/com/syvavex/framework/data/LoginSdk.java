/*
 * Shared login configuration store, created on the first getInstance call and filled by
 * PlatformInitModule from the config file.
 */
package com.syvavex.framework.data;

/**
 * 登入SDK数据源
 */
public class LoginSdk extends DataTemplate
{
    private static LoginSdk _instance = null;

    public static LoginSdk getInstance()
    {
        if (_instance == null)
        {
            _instance = new LoginSdk();
        }
        return _instance;
    }
}
