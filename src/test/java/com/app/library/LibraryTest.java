/*
 * Robolectric tests for library classes the app uses: AppBroadcast routing by a result code,
 * AbstractResponse broadcasts to AbstractActivity subclasses, VolleyRequest caching and fallback,
 * and the metadata, keyboard, bitmap and analytics helpers. Network tests use the TestApp helpers
 * server, waitFor and stopNetwork, and record every callback in heard.
 */
package com.app.library;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import norlelio.com.beasmart.Activities.LoginActivity;

import com.android.volley.Cache;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.app.library.Abstracts.AbstractActivity;
import com.app.library.Abstracts.AbstractResponse;
import com.app.library.Abstracts.AppBroadcast;
import com.app.library.Common.BitmapCommon;
import com.app.library.Common.Commons;
import com.app.library.Utils.UtilsAnalytics;
import com.app.library.Volley.VolleyInstance;
import com.app.library.Volley.VolleyRequest;
import com.google.android.gms.analytics.GoogleAnalytics;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static norlelio.com.beasmart.Activities.TestApp.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LibraryTest {
    /**
     * JUnit builds a new test instance per method, so each test starts with an empty list;
     * listeners append one label per callback so the order can be asserted.
     */
    final List<String> heard = new ArrayList<>();

    @After
    public void tearDown() {
        // Runs after every test, whether it passed or failed.
        stopNetwork();
    }

    private void send(Context context, String action, Bundle extras) {
        Intent intent = new Intent(action);
        if (extras != null) {
            intent.putExtras(extras);
        }
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        // Idling the main looper delivers the local broadcast before send returns, so the
        // assertions see the callback.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Bundle code(int code) {
        Bundle bu = new Bundle();
        bu.putInt("code", code);
        return bu;
    }

    @Test
    public void appBroadcastRoutesByCode() {
        Activity activity = Robolectric.buildActivity(LoginActivity.class).create().get();
        AppBroadcast broadcast = new AppBroadcast(activity, new AppBroadcast.IReceiverListener() {
            public void SuccessReceiver(Bundle bu) {
                heard.add("success");
            }

            public void ErrorReceiver(Bundle bu) {
                heard.add(bu == null ? "error without extras" : "error");
            }

            public void EmptyReceiver(Bundle bu) {
                heard.add("empty");
            }
        }, "Test") {
        };
        // The action is the package name, ".UPDATE_ACTIVITY." and the tag passed to the
        // constructor.
        String action = activity.getPackageName() + ".UPDATE_ACTIVITY.Test";
        send(activity, action, code(1));
        send(activity, action, code(0));
        send(activity, action, code(2));
        send(activity, action, code(7));
        send(activity, action, new Bundle());
        send(activity, action, null);
        send(activity, activity.getPackageName() + ".UPDATE_ACTIVITY.Other", code(1));
        broadcast.onDestroy();
        broadcast.onDestroy();
        send(activity, action, code(1));
        assertEquals(java.util.Arrays.asList("success", "error", "empty", "error", "error without extras"), heard);
    }

    /**
     * Records every intent handed to the AbstractActivity receiver hook.
     */
    public static class ListeningActivity extends AbstractActivity {
        final List<Intent> received = new ArrayList<>();

        @Override
        protected void UpdateMyBroadcastReceiver(Context context, Intent intent) {
            received.add(intent);
        }
    }

    @Test
    public void abstractResponseReachesAbstractActivitiesUntilDestroyed() {
        // setup runs create, start and resume, so the activity is live when the first broadcast is
        // sent.
        org.robolectric.android.controller.ActivityController<ListeningActivity> controller = Robolectric.buildActivity(ListeningActivity.class).setup();
        AbstractResponse response = new AbstractResponse() {
            public void ResponseResult(Context context, String Result, Bundle bu) {
            }

            public void ResponseError(Context context, VolleyError Result, Bundle bu) {
            }
        };
        Bundle bu = new Bundle();
        bu.putString("message", "hello");
        // Sent with the application context; the activity still receives it, with the bundle's
        // values as intent extras.
        response.CallBroadcast(app(), bu);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("hello", controller.get().received.get(0).getStringExtra("message"));
        controller.destroy();
        response.CallBroadcast(app(), bu);
        shadowOf(Looper.getMainLooper()).idle();
        // After destroy the second broadcast is not received, so the count stays at one.
        assertEquals(1, controller.get().received.size());
    }

    /**
     * Logs the returned body, or "error", in heard so waitFor can count callbacks.
     */
    private VolleyRequest.ITaskListener recorder() {
        return new VolleyRequest.ITaskListener() {
            public void onTaskFinished(String json, Bundle id) {
                heard.add(json);
            }

            public void onTaskError(VolleyError error, Bundle id) {
                heard.add("error");
            }
        };
    }

    @Test
    public void volleyRequestCachesAndAnswersFromCacheWhenTheNetworkFails() {
        server();
        // The true argument asks for caching; the assertion below finds the entry keyed by the
        // plain URL.
        new VolleyRequest("http://localhost:8089/page/about.html", recorder(), true, new Bundle());
        waitFor(() -> heard.size() == 1);
        assertTrue(heard.get(0).contains("About the demo company"));
        assertNotNull(VolleyInstance.getInstance().getRequestQueue().getCache().get("http://localhost:8089/page/about.html"));

        // Nothing listens on port 1: the request fails, and the cached answer stands in for it.
        Cache.Entry entry = new Cache.Entry();
        entry.data = "cached".getBytes();
        VolleyInstance.getInstance().getRequestQueue().getCache().put("http://localhost:1/news", entry);
        // Even with false here, the failure falls back to the cache entry seeded by hand.
        new VolleyRequest("http://localhost:1/news", recorder(), false, new Bundle());
        waitFor(() -> heard.size() == 2);
        assertEquals("cached", heard.get(1));
        // No entry exists for this URL, so the failure reaches onTaskError.
        new VolleyRequest("http://localhost:1/other", recorder(), false, new Bundle());
        waitFor(() -> heard.size() == 3);
        assertEquals("error", heard.get(2));

        // A POST is cached under its URL too: a later failure (the server refuses a bad body) gets its first answer.
        String albums = "http://localhost:8089/json/JSONBeaconGetPhotoAlbums";
        Bundle bu = new Bundle();
        bu.putString("payload", "{\"ViewScreenId\":\"11\"}");
        new VolleyRequest(albums, recorder(), Request.Method.POST, true, bu);
        waitFor(() -> heard.size() == 4);
        assertTrue(heard.get(3).contains("PhotoAlbumsResponce"));
        bu.putString("payload", "not json");
        // Same URL with a changed payload: the answer equals the first POST's body, so the cache
        // key ignores the body.
        new VolleyRequest(albums, recorder(), Request.Method.POST, true, bu);
        waitFor(() -> heard.size() == 5);
        assertEquals(heard.get(3), heard.get(4));
    }

    @Test
    public void volleyRequestSendsEachConstructorsBodyAndGivesUpOnARefusal() throws java.io.IOException {
        server();
        String albums = "http://localhost:8089/json/JSONBeaconGetPhotoAlbums";
        java.util.HashMap<String, String> params = new java.util.HashMap<>();
        params.put("ViewScreenId", "11");
        // The map constructor sends the params as the POST body; the answer must contain the test
        // server's text for screen 11.
        new VolleyRequest(albums, params, recorder(), Request.Method.POST, false, new Bundle());
        waitFor(() -> heard.size() == 1);
        assertTrue(heard.get(0).contains("Opening day"));

        // A String in place of the Bundle selects another constructor, which still caches under
        // the URL.
        new VolleyRequest("http://localhost:8089/page/about.html", recorder(), true, "");
        waitFor(() -> heard.size() == 2);
        assertTrue(heard.get(1).contains("About the demo company"));
        assertNotNull(VolleyInstance.getInstance().getRequestQueue().getCache().get("http://localhost:8089/page/about.html"));

        // A server that refuses every request with 401: the request ends in onTaskError, not in endless retries.
        com.sun.net.httpserver.HttpServer refusing = com.sun.net.httpserver.HttpServer.create(new java.net.InetSocketAddress(java.net.InetAddress.getLoopbackAddress(), 0), 0);
        refusing.createContext("/", exchange -> {
            // The declared length 2 matches the two-byte body written next.
            exchange.sendResponseHeaders(401, 2);
            exchange.getResponseBody().write("{}".getBytes());
            exchange.close();
        });
        refusing.start();
        new VolleyRequest("http://localhost:" + refusing.getAddress().getPort() + "/feed", recorder(), false, new Bundle());
        // The refusing server stops even if waitFor fails, so it does not outlive the test.
        try {
            waitFor(() -> heard.size() == 3);
        } finally {
            refusing.stop(0);
        }
        assertEquals("error", heard.get(2));
    }

    @Test
    public void commonsAnalyticsAndBitmapsWorkWhenCalled() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Reads a meta-data value declared in the app's manifest.
        assertEquals("norlelio.com.beasmart.BLL.Model", Commons.getMetaData(activity).getString("DOMAIN_PACKAGE_NAME"));
        Commons.hideKeyboard(activity);
        // A missing asset yields null rather than an exception.
        assertNull(BitmapCommon.getBitmapFromAsset(activity, "missing.png"));

        int started = GoogleAnalytics.getInstance(activity).getStartedActivities();
        UtilsAnalytics analytics = new UtilsAnalytics(activity, "UA-LOCAL-1");
        // Creating UtilsAnalytics raises the started-activities count by one, and onStop below
        // takes it back.
        assertEquals(started + 1, GoogleAnalytics.getInstance(activity).getStartedActivities());
        UtilsAnalytics.SendEvent("Push Notification", "View", "Sale");
        // The first recorded hit is the event just sent: category and label come from the
        // SendEvent arguments, and appVersion carries the "Android: " prefix.
        Map<String, String> hit = analytics.UserTracker().getHits().get(0);
        assertEquals("Push Notification", hit.get("category"));
        assertEquals("Sale", hit.get("label"));
        assertEquals("Android: 3.1", hit.get("appVersion"));
        analytics.onStop();
        assertEquals(started, GoogleAnalytics.getInstance(activity).getStartedActivities());
    }
}
