// Stand-in for Google Analytics (Play services): sends nothing. Every call on it, its Logger and
// its Trackers is recorded in calls, e.g. "newTracker(<id>)", "setLogLevel(0)",
// "setScreenName(<id>, <name>)", "send(<id>, {&t=appview, &cd=<name>})".
package com.google.android.gms.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GoogleAnalytics {

    public static final List<String> calls = Collections.synchronizedList(new ArrayList<String>());

    private static GoogleAnalytics instance;

    private final Logger logger = new Logger() {
        @Override
        public void setLogLevel(int level) {
            calls.add("setLogLevel(" + level + ")");
        }
    };

    private GoogleAnalytics() {
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    public Logger getLogger() {
        return logger;
    }

    public Tracker newTracker(String trackingId) {
        calls.add("newTracker(" + trackingId + ")");
        return new Tracker(trackingId);
    }
}
