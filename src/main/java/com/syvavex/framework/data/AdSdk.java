/*
 * Lazily creates one shared AdSdk on the first getInstance call and returns that same instance
 * afterwards.
 */
package com.syvavex.framework.data;

/**
 * 广告数据
 */
public class AdSdk extends DataTemplate
{
    private static AdSdk sAdSdk = null;

    public static AdSdk getInstance()
    {
        if (sAdSdk == null)
        {
            sAdSdk = new AdSdk();
        }
        return sAdSdk;
    }
}
