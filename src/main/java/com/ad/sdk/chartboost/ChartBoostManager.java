/*
 * Wraps the static Chartboost SDK: onCreate starts it with the stored app id and signature, then
 * each other method forwards one activity lifecycle event or the back press straight to
 * Chartboost.
 */
package com.ad.sdk.chartboost;

import android.app.Activity;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.Libraries.CBLogging;

public class ChartBoostManager {

    private String mAppId;
    private String mAppSignature;

    public ChartBoostManager(String appId, String appSignature) {
        mAppId = appId;
        mAppSignature = appSignature;
    }

    public void onCreate(Activity activity) {
        Chartboost.startWithAppId(activity, mAppId, mAppSignature);
        // Logging is forced to ALL for every build, since no debug flag is checked here.
        Chartboost.setLoggingLevel(CBLogging.Level.ALL);
        Chartboost.onCreate(activity);
    }

    public void onStart(Activity activity) {
        Chartboost.onStart(activity);
    }

    public void onResume(Activity activity) {
        Chartboost.onResume(activity);
    }

    public void onPause(Activity activity) {
        Chartboost.onPause(activity);
    }

    public void onStop(Activity activity) {
        Chartboost.onStop(activity);
    }

    public void onDestroy(Activity activity) {
        Chartboost.onDestroy(activity);
    }

    public boolean onBackPressed() {
        return Chartboost.onBackPressed();
    }
}
