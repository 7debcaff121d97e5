// Stand-in for the Chartboost SDK: shows no ads and sends nothing. Calls are recorded in calls,
// e.g. "startWithAppId(<appId>, <signature>)", "setLoggingLevel(ALL)", "onCreate()", "onResume()".
package com.chartboost.sdk;

import android.app.Activity;

import com.chartboost.sdk.Libraries.CBLogging;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Chartboost {

    public static final List<String> calls = Collections.synchronizedList(new ArrayList<String>());

    private Chartboost() {
    }

    public static void startWithAppId(Activity activity, String appId, String appSignature) {
        calls.add("startWithAppId(" + appId + ", " + appSignature + ")");
    }

    public static void setLoggingLevel(CBLogging.Level level) {
        calls.add("setLoggingLevel(" + level + ")");
    }

    public static void onCreate(Activity activity) {
        calls.add("onCreate()");
    }

    public static void onStart(Activity activity) {
        calls.add("onStart()");
    }

    public static void onResume(Activity activity) {
        calls.add("onResume()");
    }

    public static void onPause(Activity activity) {
        calls.add("onPause()");
    }

    public static void onStop(Activity activity) {
        calls.add("onStop()");
    }

    public static void onDestroy(Activity activity) {
        calls.add("onDestroy()");
    }

    /** No ad is ever on screen, so the back press is never consumed. */
    public static boolean onBackPressed() {
        calls.add("onBackPressed()");
        return false;
    }
}
