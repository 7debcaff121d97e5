/*
 * Runs the AdWords startup sequence: it turns on automated usage reporting, records the launching
 * intent's data URI as the referrer, then sends the first-open conversion with the configured
 * label and value.
 */
package com.ad.sdk.adwords;

import android.app.Activity;
import android.content.Intent;

import com.google.ads.conversiontracking.AdWordsAutomatedUsageReporter;
import com.google.ads.conversiontracking.AdWordsConversionReporter;

public class AdWordsManager {

    private String mAppId;
    private String mFirstOpenLabel;
    private String mFirstOpenValue;

    public AdWordsManager(String appId, String firstOpenLabel, String firstOpenValue) {
        mAppId = appId;
        mFirstOpenLabel = firstOpenLabel;
        mFirstOpenValue = firstOpenValue;
    }

    public void onCreate(Activity activity, Intent intent) {
        AdWordsAutomatedUsageReporter.enableAutomatedUsageReporting(
            activity.getApplicationContext(),
            mAppId
        );

        // Register the launching intent's data as the referrer
        if (intent != null) {
            AdWordsConversionReporter.registerReferrer(activity.getApplicationContext(), intent.getData());
        }

        // The false repeatable flag keeps this first-open conversion to a single count, even
        // though onCreate may run on every launch.
        AdWordsConversionReporter.reportWithConversionId(
            activity.getApplicationContext(),
            mAppId,
            mFirstOpenLabel,
            mFirstOpenValue,
            false
        );
    }
}
