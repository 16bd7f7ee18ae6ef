// Stand-in for Google Analytics' Tracker (an analytics service whose classes are not served): it
// sends nothing anywhere and keeps each hit, with the screen name current when it was sent.
package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tracker {
    private final String trackingId;
    private final List<Map<String, String>> hits = new ArrayList<>();
    private String screenName;
    private String appVersion;

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }

    /**
     * Empty here; the real tracker reports uncaught exceptions when this is enabled.
     */
    public void enableExceptionReporting(boolean enable) {
    }

    public void enableAdvertisingIdCollection(boolean enable) {
    }

    public void enableAutoActivityTracking(boolean enable) {
    }

    public void setAppVersion(String version) {
        appVersion = version;
    }

    public void setScreenName(String name) {
        screenName = name;
    }

    public void send(Map<String, String> hit) {
        Map<String, String> sent = new HashMap<>(hit);
        sent.put("screenName", screenName);
        sent.put("appVersion", appVersion);
        sent.put("trackingId", trackingId);
        hits.add(sent);
    }

    public List<Map<String, String>> getHits() {
        return hits;
    }
}
