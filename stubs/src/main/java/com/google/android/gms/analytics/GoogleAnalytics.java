// Stand-in for Google Analytics (an analytics service whose classes are not served): hands out
// trackers that keep what they are sent, and counts the activities it is told are started.
package com.google.android.gms.analytics;

import android.app.Activity;
import android.content.Context;

public class GoogleAnalytics {
    private static GoogleAnalytics Instance;
    private int startedActivities;

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (Instance == null) {
            Instance = new GoogleAnalytics();
        }
        return Instance;
    }

    public Tracker newTracker(String trackingId) {
        return new Tracker(trackingId);
    }

    /**
     * Only counts here; the real call feeds auto activity tracking of its trackers.
     */
    public void reportActivityStart(Activity activity) {
        startedActivities++;
    }

    public void reportActivityStop(Activity activity) {
        startedActivities--;
    }

    public int getStartedActivities() {
        return startedActivities;
    }
}
