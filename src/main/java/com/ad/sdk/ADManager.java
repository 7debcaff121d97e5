/*
 * Builds a process-wide singleton that, from an ADConfig, creates one manager per enabled ad or
 * attribution provider and then passes activity lifecycle calls and reporting requests on to them.
 * init must run before getInstance returns anything but null, and clear drops the instance again.
 * Each forwarding method checks the config flag first, so disabled providers are skipped and their
 * manager fields stay null.
 */
package com.ad.sdk;

import android.app.Activity;
import android.content.Context;

import com.ad.sdk.adwords.AdWordsManager;
import com.ad.sdk.appsflyer.AppsFlyerManager;
import com.ad.sdk.chartboost.ChartBoostManager;
import com.ad.sdk.config.ADConfig;
import com.ad.sdk.inmobi.InMobiManager;
import com.google.ads.conversiontracking.AdWordsConversionReporter;

public class ADManager {

    /**
     * Shared with the caller: the enable flags are re-read on every forwarded call, while managers
     * exist only for providers that were enabled at construction.
     */
    private ADConfig mAdConfig;

    // Instance of this
    private static ADManager sAdManager = null;

    private ChartBoostManager mChartBoostManager;
    private AppsFlyerManager mAppsFlyerManager;
    private InMobiManager mInMobiManager;
    private AdWordsManager mAdWordsManager;

    private ADManager(ADConfig adConfig) {
        mAdConfig = adConfig;

        if(mAdConfig.isChartBoostEnable())
            mChartBoostManager = new ChartBoostManager(mAdConfig.getChartBoostAppId(), mAdConfig.getChartBoostAppSignature());
        if(mAdConfig.isAppsFlyerEnable())
            mAppsFlyerManager = new AppsFlyerManager(mAdConfig.getAppsFlyerDevKey());
        if(mAdConfig.isInMobiEnable())
            mInMobiManager = new InMobiManager(mAdConfig.getInMobiAppId());
        if(mAdConfig.isAdWordsEnable())
            mAdWordsManager = new AdWordsManager(mAdConfig.getAdWordsAppId(), mAdConfig.getAdWordsFirstOpenLabel(), mAdConfig.getAdWordsFirstOpenValue());

        sAdManager = this;
    }

    /**
     * Returns null until init runs, and again after clear.
     */
    public static ADManager getInstance()  {
        return sAdManager;
    }

    public static void clear() { sAdManager = null; }

    public static void init(ADConfig adConfig) {
        sAdManager = new ADManager(adConfig);
    }

    /**
     * Only this method reaches all four managers; AdWords also gets the launching intent so its
     * data can be registered as the referrer.
     */
    public void onCreate(Activity activity) {
        if(mAdConfig.isChartBoostEnable())      mChartBoostManager.onCreate(activity);
        if(mAdConfig.isAppsFlyerEnable())       mAppsFlyerManager.onCreate(activity);
        if(mAdConfig.isInMobiEnable())          mInMobiManager.onCreate(activity);
        if(mAdConfig.isAdWordsEnable())         mAdWordsManager.onCreate(activity, activity.getIntent());
    }

    public void onStart(Activity activity) {
        if(mAdConfig.isChartBoostEnable())      mChartBoostManager.onStart(activity);
    }

    public void onResume(Activity activity) {
        if(mAdConfig.isChartBoostEnable())      mChartBoostManager.onResume(activity);
    }

    public void onPause(Activity activity) {
        if(mAdConfig.isChartBoostEnable())      mChartBoostManager.onPause(activity);
    }

    public void onStop(Activity activity) {
        if(mAdConfig.isChartBoostEnable())      mChartBoostManager.onStop(activity);
    }

    public void onDestroy(Activity activity) {
        if(mAdConfig.isChartBoostEnable())      mChartBoostManager.onDestroy(activity);
    }

    /**
     * Returns Chartboost's own answer unchanged, or false when Chartboost is disabled.
     */
    public boolean onBackPressed() {
        if (mAdConfig.isChartBoostEnable()) return mChartBoostManager.onBackPressed();
        return false;
    }

    /**
     * Null when AppsFlyer is disabled, otherwise whatever AppsFlyerLib reports for the given
     * context.
     */
    public String getAppsFlyerUniqueId(Context context) {
        if (mAdConfig.isAppsFlyerEnable()) return mAppsFlyerManager.getAppsFlyerUniqueId(context);
        return null;
    }

    /**
     * Reports a custom conversion under the configured AdWords id with the application context;
     * the final true marks it repeatable, unlike the first-open report. Nothing happens when
     * AdWords is disabled.
     */
    public void reportAdWordsEvent(Context context, String label, String value) {
        if(mAdConfig.isAdWordsEnable()) {
            AdWordsConversionReporter.reportWithConversionId(
                    context.getApplicationContext(),
                    mAdConfig.getAdWordsAppId(),
                    label,
                    value,
                    true
            );
        }
    }
}
