/*
 * Lazily created shared instance of the DataTemplate key-value holder; every getInstance call
 * returns that object.
 */
package com.syvavex.framework.data;

/**
 * 游戏传入的 psdk_appid / psdk_appkey
 */
public class AppConfig extends DataTemplate
{
    private static AppConfig _instance = null;

    public static AppConfig getInstance()
    {
        if (_instance == null)
        {
            _instance = new AppConfig();
        }
        return _instance;
    }
}
