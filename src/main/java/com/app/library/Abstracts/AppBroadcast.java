/*
 * Registers a local broadcast receiver on an activity for the action
 * "<package>.UPDATE_ACTIVITY.<BroadcastName>". Each intent is routed by its integer "code" extra
 * to one of three listener callbacks. Registration happens in the constructor, so the receiver is
 * live as soon as the object exists, and it stays registered until onDestroy is called.
 */
package com.app.library.Abstracts;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.app.library.Enum.BroadcastResponse;

public abstract class AppBroadcast {
    public BroadcastReceiver Broadcast;
    IntentFilter filter;
    Activity activity;
    private final IReceiverListener listener;
    String BroadcastName;

    public AppBroadcast(Activity activity, IReceiverListener listener, String BroadcastName) {
        this.activity = activity;
        this.listener = listener;
        this.BroadcastName = BroadcastName;

        Set_BroadcastReceiver();
    }

    private void Set_BroadcastReceiver() {

        Broadcast = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Bundle bu = intent.getExtras();
                try {
                    // code is compared with BroadcastResponse ordinals: 1 goes to SuccessReceiver,
                    // 0 to ErrorReceiver and 2 to EmptyReceiver, while any other value reaches
                    // none. A missing code reads as 0 and so counts as an error.
                    if (bu.getInt("code") == BroadcastResponse.DATA_SUCCESS.ordinal()) {

                        listener.SuccessReceiver(bu);

                    } else if (bu.getInt("code") == BroadcastResponse.ERROR_CONNECTION.ordinal()) {

                        listener.ErrorReceiver(bu);

                    } else if(bu.getInt("code") == BroadcastResponse.EMPTY_DATA.ordinal()){
                        listener.EmptyReceiver(bu);
                    }
                } catch (Exception e) {
                    // Also reached when the intent has no extras; ErrorReceiver then gets null.
                    listener.ErrorReceiver(bu);
                    e.getMessage();
                }
            }
        };

        filter = new IntentFilter(activity.getPackageName() + ".UPDATE_ACTIVITY." + BroadcastName);
        LocalBroadcastManager.getInstance(activity).registerReceiver(Broadcast, filter);

    }

    public void onDestroy() {
        if (Broadcast != null) {
            LocalBroadcastManager.getInstance(activity).unregisterReceiver(Broadcast);
            Broadcast = null;
        }
    }


    public interface IReceiverListener {
        void SuccessReceiver(Bundle bu);

        void ErrorReceiver(Bundle bu);

        void EmptyReceiver(Bundle bu);
    }

}
