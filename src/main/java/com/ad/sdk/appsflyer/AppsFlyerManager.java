/*
 * Starts AppsFlyer tracking with a dev key and tags it with a device UUID as the customer user id.
 * It also exposes AppsFlyer's own unique id for a context.
 */
package com.ad.sdk.appsflyer;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.ad.sdk.util.DeviceUUIDFactory;
import com.appsflyer.AppsFlyerLib;

import java.util.UUID;

public class AppsFlyerManager {

    private static final String TAG = "AppsFlyerManager";

    private String mDevKey;

    public AppsFlyerManager(String devKey) {
        mDevKey = devKey;
    }

    public void onCreate(Activity activity) {
        // Tracking is started on the Application rather than the Activity, and before the customer
        // user id is set.
        AppsFlyerLib.getInstance().startTracking(activity.getApplication(), mDevKey);

        // Use the device UUID as the AppsFlyer customer user id
        DeviceUUIDFactory df =  new DeviceUUIDFactory(activity);
        UUID deviceUUID = df.getDeviceUUID();

        final String deviceId = deviceUUID.toString();
        Log.i(TAG, deviceId);

        AppsFlyerLib.getInstance().setCustomerUserId(deviceId);

    }

    public String getAppsFlyerUniqueId(Context context) {
        return AppsFlyerLib.getInstance().getAppsFlyerUID(context);
    }
}
