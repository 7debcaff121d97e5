/*
 * Statistics SDK data source kept as one DataTemplate instance, created lazily on the first
 * getInstance call and reused after that.
 */
package com.syvavex.framework.data;

/**
 * 统计SDK数据源
 */
public class StatisticsSdk extends DataTemplate
{
    private static StatisticsSdk sStatisticsSdk = null;

    public static StatisticsSdk getInstance()
    {
        if (sStatisticsSdk == null)
        {
            sStatisticsSdk = new StatisticsSdk();
        }
        return sStatisticsSdk;
    }
}
