// Stand-in for Google Analytics Tracker: sends nothing; records its calls in GoogleAnalytics.calls.
package com.google.android.gms.analytics;

import java.util.Map;
import java.util.TreeMap;

public class Tracker {

    private final String trackingId;
    private String screenName;

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
        GoogleAnalytics.calls.add("setScreenName(" + trackingId + ", " + screenName + ")");
    }

    public void send(Map<String, String> hit) {
        Map<String, String> sent = new TreeMap<String, String>(hit);
        if (screenName != null) {
            sent.put("&cd", screenName);
        }
        GoogleAnalytics.calls.add("send(" + trackingId + ", " + sent + ")");
    }
}
