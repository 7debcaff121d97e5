// Stand-in for Facebook SDK 3.x AppEventsLogger: sends nothing; every call is recorded in calls,
// e.g. "activateApp(<appId>)", "deactivateApp()", "logEvent(<name>, <value>, <params>)".
package com.facebook;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AppEventsLogger {

    public static final List<String> calls = Collections.synchronizedList(new ArrayList<String>());

    private AppEventsLogger() {
    }

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    public static void activateApp(Context context, String applicationId) {
        calls.add("activateApp(" + applicationId + ")");
    }

    public static void deactivateApp(Context context) {
        calls.add("deactivateApp()");
    }

    public void logEvent(String eventName, double valueToSum, Bundle parameters) {
        calls.add("logEvent(" + eventName + ", " + valueToSum + ", " + toText(parameters) + ")");
    }

    private static String toText(Bundle bundle) {
        if (bundle == null) {
            return "{}";
        }
        StringBuilder text = new StringBuilder("{");
        for (String key : bundle.keySet()) {
            text.append(text.length() > 1 ? ", " : "").append(key).append('=').append(bundle.get(key));
        }
        return text.append('}').toString();
    }
}
