/*
 * Sets up a Google Analytics tracker for an activity and reports the activity's start and stop to
 * it. The tracker is static, so the static SendTrackScreen and SendEvent calls use whichever
 * instance was built last. Before any instance has been built, they do nothing.
 */
package com.app.library.Utils;

import android.support.v7.app.AppCompatActivity;

import com.app.library.Common.LibCommon;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class UtilsAnalytics {
    public static Tracker tracker;
    AppCompatActivity activity;
    GoogleAnalytics analytics;

    public UtilsAnalytics(AppCompatActivity activity, String TRACKING_ID) {
        this.activity = activity;

        analytics = GoogleAnalytics.getInstance(activity);

        tracker = analytics.newTracker(TRACKING_ID);

        tracker.enableExceptionReporting(true);
        tracker.enableAdvertisingIdCollection(true);
        tracker.enableAutoActivityTracking(true);
        // The reported version carries an "Android: " prefix.
        tracker.setAppVersion("Android: " + LibCommon.getAppVersion(activity));

        // The constructor reports the start itself, so the caller pairs it with onStop and calls
        // onStart again only after a stop.
        onStart();
    }


    public void onStart() {
        GoogleAnalytics.getInstance(activity).reportActivityStart(activity);
    }

    public void onStop() {
        GoogleAnalytics.getInstance(activity).reportActivityStop(activity);
    }

    public Tracker UserTracker() {
        return tracker;
    }

    public static void SendTrackScreen(String ScreenName) {
        if (tracker != null) {
            tracker.setScreenName(ScreenName);
            // The screen name is set on the tracker before sending, so later hits from this
            // tracker also carry it.
            tracker.send(new HitBuilders.ScreenViewBuilder().build());
        }
    }

    public static void SendEvent(String Category, String Action, String Label) {

        if (tracker != null) {
            tracker.send(new HitBuilders.EventBuilder()
                    .setCategory(Category)
                    .setAction(Action)
                    .setLabel(Label)
                    .build());
        }
    }

}
