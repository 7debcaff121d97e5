/*
 * Holds an app id from construction and passes it to InMobiSdk.init when onCreate runs.
 */
package com.ad.sdk.inmobi;

import android.app.Activity;

import com.inmobi.sdk.InMobiSdk;

public class InMobiManager {
    private String mAppId;

    public InMobiManager(String appId) {
        mAppId = appId;
    }

    public void onCreate(Activity activity) {
        InMobiSdk.init(activity, mAppId);
    }

}
