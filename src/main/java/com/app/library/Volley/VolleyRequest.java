/*
 * Builds one Volley string request per instance and queues it from the constructor, so creating
 * the object sends the request. Constructors differ only in method and in how the body text is
 * derived. The bundle bu supplies optional headers and is handed back unchanged to the listener
 * with the result. On a network error, a cached body stored under the URL is delivered as a
 * success; the listener's error callback runs only when nothing is cached.
 */
package com.app.library.Volley;

import android.os.Bundle;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Cache;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class VolleyRequest {

    Map<String, String> params;
    /**
     * GET unless a constructor takes a method.
     */
    int method = Request.Method.GET;
    /**
     * Empty unless set, in which case getBody sends zero bytes.
     */
    String url, payload = "";
    /**
     * Given back to the listener as its second argument, and read for the Authorization and
     * Content-Type headers.
     */
    Bundle bu;
    /**
     * Passed to setShouldCache; when false, this request's response is not written to the cache.
     */
    boolean Caching;
    private final ITaskListener listener;

    /**
     * The body comes from the "payload" extra of bu, empty when it has none. bu must not be null,
     * because getHeaders reads it for every request.
     */
    public VolleyRequest(String url, ITaskListener listener, int method, boolean Caching, Bundle bu) {

        payload = bu.getString("payload", "");
        this.method = method;
        this.url = url;
        this.listener = listener;
        this.bu = bu;
        this.Caching = Caching;
        SendRequest();
    }

    /**
     * Always a GET with an empty body.
     */
    public VolleyRequest(String url, ITaskListener listener, boolean Caching, Bundle bu) {

        this.url = url;
        this.listener = listener;
        this.bu = bu;
        this.Caching = Caching;
        SendRequest();
    }

    public VolleyRequest(String url, ITaskListener listener, boolean Caching, String payload) {

        this.url = url;
        this.listener = listener;
        this.payload = payload;
        // bu is never null here, so getHeaders can read it, and the listener gets this empty
        // bundle back.
        this.bu = new Bundle();
        this.Caching = Caching;
        SendRequest();
    }

    public VolleyRequest(String url, Map<String, String> params, ITaskListener listener, int method, boolean Caching, Bundle bu) {

        this.params = params;
        // The map becomes a JSON object; for example, {q=x} gives the body {"q":"x"}.
        payload = new JSONObject(params).toString();
        this.method = method;
        this.url = url;
        this.listener = listener;
        this.bu = bu;
        this.Caching = Caching;
        SendRequest();
    }

    public VolleyRequest(String url, JSONObject params, ITaskListener listener, int method, boolean Caching, Bundle bu) {

        payload = params.toString();
        this.method = method;
        this.url = url;
        this.listener = listener;
        this.bu = bu;
        this.Caching = Caching;
        SendRequest();
    }

    public interface ITaskListener {
        void onTaskFinished(String json, Bundle id);

        void onTaskError(VolleyError error, Bundle id);
    }

    /**
     * Each call builds and queues a new request, so calling it again sends the same request a
     * second time.
     */
    public void SendRequest() {
        String tag_json_obj = "json_obj_req";
        String TAG = VolleyRequest.class.getSimpleName();

        StringRequest jsonObjReq = new StringRequest(method, url,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        Log.d(TAG, response.toString());
                        try {
                            // An exception thrown by the listener is caught and logged.
                            listener.onTaskFinished(response.toString(), bu);
                        } catch (Exception e) {
                            Log.e(TAG, "Error: " + e.getMessage(), e);
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d(TAG, "Error: " + error.getMessage());
                try {

                    // Looks up the cache under the URL, the same key getCacheKey stores under. Any
                    // earlier stored response for this URL, stale or not, can stand in for the
                    // failed one.
                    Cache cache = VolleyInstance.getInstance().getRequestQueue().getCache();

                    Cache.Entry entry = cache.get(url);

                    if (entry == null) {

                        listener.onTaskError(error, bu);

                    } else {

                        // Decoded as UTF-8, as parseNetworkResponse does; for example, a cached
                        // body of [] from an earlier success arrives through onTaskFinished.
                        String cacheHit = new String(entry.data, "UTF-8");

                        listener.onTaskFinished(cacheHit, bu);

                    }


                } catch (Exception e) {
                    // If the fallback itself throws, the error is only logged and neither listener
                    // method runs.
                    VolleyLog.d(TAG, "Error: " + e.getMessage());
                }
            }
        }) {

            @Override
            public byte[] getBody() throws AuthFailureError {
                // String.getBytes uses the default charset, which is UTF-8 on Android.
                return payload.getBytes();
            }

            @Override
            public String getBodyContentType() {
                return "application/json";
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                // Non-POST requests get a text/plain Content-Type header; POST requests rely on
                // getBodyContentType instead.
                if (method != Request.Method.POST) {
                    headers.put("Content-Type",
                            "text/plain; charset=utf-8");
                }
                if (bu.containsKey("Authorization")) {
                    headers.put("Authorization",
                            bu.getString("Authorization"));
                }
                // Checked last, so a Content-Type in bu replaces the text/plain default: a GET
                // whose bu holds "Content-Type" = "application/xml" sends application/xml.
                if (bu.containsKey("Content-Type")) {
                    headers.put("Content-Type",
                            bu.getString("Content-Type"));
                }
                return headers;
            }

            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                String parsed;
                try {
                    // Always decoded as UTF-8 whatever charset the response headers name, with the
                    // default charset as fallback.
                    parsed = new String(response.data, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    parsed = new String(response.data);
                }
                // The cache entry's lifetime comes from the response's caching headers.
                return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
            }

            @Override
            public String getCacheKey() {
                // Stored under the plain URL for every method: onErrorResponse reads it so.
                return url;
            }

            @Override
            public Priority getPriority() {
                // Volley dispatches higher-priority requests ahead of lower ones already waiting
                // in the queue.
                return Priority.IMMEDIATE;
            }
        };

        // Each attempt has a 50000 ms timeout. retry rethrows the error, so Volley never retries,
        // and a timed-out or failed attempt goes straight to onErrorResponse.
        jsonObjReq.setRetryPolicy(new RetryPolicy() {
            @Override
            public int getCurrentTimeout() {
                return 50000;
            }

            @Override
            public int getCurrentRetryCount() {
                return 50000;
            }

            @Override
            public void retry(VolleyError error) throws VolleyError {
                VolleyLog.d(TAG, "Error: " + error.getMessage());
                throw error;
            }
        });

        jsonObjReq.setShouldCache(Caching);

        // Adding request to request queue
        VolleyInstance.getInstance().addToRequestQueue(jsonObjReq, tag_json_obj);
    }


}
