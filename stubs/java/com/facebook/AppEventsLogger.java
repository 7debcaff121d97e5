// Stand-in for Facebook SDK 3.x AppEventsLogger: sends nothing.
package com.facebook;

import android.content.Context;
import android.os.Bundle;

public class AppEventsLogger {

    private AppEventsLogger() {
    }

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    /**
     * Ignores both arguments in this stub; the real SDK records an app activation event here.
     */
    public static void activateApp(Context context, String applicationId) {
    }

    public static void deactivateApp(Context context) {
    }

    public void logEvent(String eventName, double valueToSum, Bundle parameters) {
    }
}
