/*
 * The constructor publishes itself in a static field. getInstance therefore returns null until an
 * instance is built, and afterwards returns the last one built.
 */
package com.app.library.Volley;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * The one request queue of the process. Made once by the Application; every request goes through
 * it, and its disk cache serves VolleyRequest's fallback on a network error.
 */
public class VolleyInstance {

    private static VolleyInstance Instance;
    private final RequestQueue mRequestQueue;

    public VolleyInstance(Context context) {
        // The application context keeps the queue from holding an Activity alive for the life of
        // the process.
        mRequestQueue = Volley.newRequestQueue(context.getApplicationContext());
        Instance = this;
    }

    public static VolleyInstance getInstance() {
        return Instance;
    }

    public RequestQueue getRequestQueue() {
        return mRequestQueue;
    }

    public <T> void addToRequestQueue(Request<T> req, String tag) {
        // An empty or null tag falls back to the class name, so every request carries a tag that
        // RequestQueue.cancelAll can target.
        req.setTag(TextUtils.isEmpty(tag) ? VolleyInstance.class.getSimpleName() : tag);
        mRequestQueue.add(req);
    }
}
