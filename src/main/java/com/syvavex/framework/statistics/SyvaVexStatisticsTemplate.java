/*
 * Defines the contract each statistics plugin extends; the manager obtains each plugin through its
 * static getInstance and calls these methods, always passing that plugin's own config map as the
 * last argument.
 */
package com.syvavex.framework.statistics;

import android.app.Activity;

import java.util.Map;

public abstract class SyvaVexStatisticsTemplate {

    public abstract void statisticsInit(Activity activity, Map<String, String> map);

    public abstract void statisticsOnResume(Activity activity, Map<String, String> map);

    public abstract void statisticsOnPause(Activity activity, Map<String, String> map);

    public abstract void statisticsSetAccountInfo(Map<String, String> accountMap, Map<String, String> map);

    public abstract void statisticsOnCustomEvent(Activity activity, String key, Map<String, String> valueMap, Map<String, String> map);

    public abstract void statisticsError(Activity activity, String error, Map<String, String> errorMap, Map<String, String> map);
}
