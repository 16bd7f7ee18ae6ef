/*
 * Base for response handlers that receive a request's result or Volley error along with a bundle.
 * It can relay a bundle as a local "<package>.UPDATE_ACTIVITY" broadcast to AbstractActivity
 * receivers.
 */
package com.app.library.Abstracts;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.android.volley.VolleyError;

public abstract class AbstractResponse {
    public abstract void ResponseResult(Context context, String Result, Bundle bu);

    public abstract void ResponseError(Context context, VolleyError Result, Bundle bu);

    public void CallBroadcast(Context context, Bundle bu) {
        Intent i = new Intent(context.getPackageName() + ".UPDATE_ACTIVITY");

        i.putExtras(bu);

        LocalBroadcastManager.getInstance(context).sendBroadcast(i);
    }
}
