/*
 * Mutable holder of per-provider enable flags and credentials, filled through one setter per
 * provider and read by ADManager. A fresh instance has every provider disabled and every
 * credential null, because the fields keep their Java defaults.
 */
package com.ad.sdk.config;

public class ADConfig {
    // ChartBoost appID and signature
    private boolean mChartBoostEnable;
    private String mChartBoostAppId;
    private String mChartBoostAppSignature;

    // AppsFlyer
    private boolean mAppsFlyerEnable;
    private String mAppsFlyerDevKey;

    // InMobi
    private boolean mInMobiEnable;
    private String mInMobiAppId;

    // AdWords
    private boolean mAdWordsEnable;
    private String mAdWordsAppId;
    private String mAdWordsFirstOpenLabel;
    private String mAdWordsFirstOpenValue;

    public ADConfig() {
    }

    /**
     * Credentials are stored only when enabling, and disabling leaves earlier values in place. For
     * example, setChartBoost(true, "a", "b") followed by setChartBoost(false, null, null) leaves
     * the flag false but the app id still "a".
     */
    public void setChartBoost(boolean enable, String appId, String appSignature) {
        mChartBoostEnable = enable;
        if(mChartBoostEnable) {
            mChartBoostAppId = appId;
            mChartBoostAppSignature = appSignature;
        }
    }

    /**
     * Same rule as setChartBoost: a false flag does not clear a stored dev key.
     */
    public void setAppsFlyer(boolean enable, String devKey) {
        mAppsFlyerEnable = enable;
        if(mAppsFlyerEnable) {
            mAppsFlyerDevKey = devKey;
        }
    }

    public void setInMobi(boolean enable, String appId) {
        mInMobiEnable = enable;
        if(mInMobiEnable) {
            mInMobiAppId = appId;
        }
    }

    /**
     * Enabling with null arguments stores null, and ADManager then passes those nulls unchanged to
     * the AdWords manager and reporter.
     */
    public void setAdWords(boolean enable, String appId, String firstOpenLabel, String firstOpenValue) {
        mAdWordsEnable = enable;
        if(mAdWordsEnable) {
            mAdWordsAppId = appId;
            mAdWordsFirstOpenLabel = firstOpenLabel;
            mAdWordsFirstOpenValue = firstOpenValue;
        }
    }

    public String getChartBoostAppId() { return mChartBoostAppId; }
    public String getChartBoostAppSignature() { return mChartBoostAppSignature; }
    public boolean isChartBoostEnable() { return mChartBoostEnable; }
    public boolean isAppsFlyerEnable() { return mAppsFlyerEnable; }
    public String getAppsFlyerDevKey() { return mAppsFlyerDevKey; }
    public boolean isInMobiEnable() { return mInMobiEnable; }
    public String getInMobiAppId() { return mInMobiAppId; }
    public boolean isAdWordsEnable() { return mAdWordsEnable; }
    public String getAdWordsAppId() { return mAdWordsAppId; }
    public String getAdWordsFirstOpenLabel() { return mAdWordsFirstOpenLabel; }
    public String getAdWordsFirstOpenValue() { return mAdWordsFirstOpenValue; }
}
