// Stand-in for the AppsFlyer SDK: sends nothing. Calls are recorded in calls, e.g.
// "startTracking(<devKey>)", "setCustomerUserId(<id>)". The AppsFlyer UID is made once per install
// and kept in SharedPreferences (PREFS).
package com.appsflyer;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class AppsFlyerLib {

    public static final String PREFS = "com.appsflyer.standin";
    public static final List<String> calls = Collections.synchronizedList(new ArrayList<String>());

    private static final AppsFlyerLib instance = new AppsFlyerLib();

    private AppsFlyerLib() {
    }

    public static AppsFlyerLib getInstance() {
        return instance;
    }

    public void startTracking(Application application, String devKey) {
        calls.add("startTracking(" + devKey + ")");
    }

    public void setCustomerUserId(String id) {
        calls.add("setCustomerUserId(" + id + ")");
    }

    public synchronized String getAppsFlyerUID(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String uid = prefs.getString("uid", null);
        if (uid == null) {
            uid = System.currentTimeMillis() + "-" + UUID.randomUUID().getMostSignificantBits();
            prefs.edit().putString("uid", uid).apply();
        }
        return uid;
    }
}
