/*
 * Gives each subclass activity a local broadcast receiver for the action
 * "<package>.UPDATE_ACTIVITY". The receiver is registered in onCreate and removed in onDestroy,
 * and hands each received intent to the subclass's UpdateMyBroadcastReceiver.
 * AbstractResponse.CallBroadcast sends that same action, so bundles passed there reach whichever
 * of these activities are alive.
 */
package com.app.library.Abstracts;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;

public abstract class AbstractActivity extends AppCompatActivity {
    /**
     * Set in onCreate and cleared in onDestroy after it is unregistered.
     */
    public BroadcastReceiver Broadcast;
    IntentFilter filter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Set_BroadcastReceiver();
        // Keeps the keyboard hidden when the window opens, and resizes the layout when the
        // keyboard shows.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    private void Set_BroadcastReceiver() {
        Broadcast = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                try {
                    UpdateMyBroadcastReceiver(context, intent);
                } catch (Exception e) {
                    e.getMessage();
                }
            }
        };

        // Matches only this exact action. It does not match the longer "...UPDATE_ACTIVITY.<name>"
        // actions that AppBroadcast listens for.
        filter = new IntentFilter(getPackageName() + ".UPDATE_ACTIVITY");
        LocalBroadcastManager.getInstance(this).registerReceiver(Broadcast, filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (Broadcast != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(Broadcast);
            Broadcast = null;
        }
    }

    protected abstract void UpdateMyBroadcastReceiver(Context context, Intent intent);


    public Fragment getVisibleFragment(){
        FragmentManager fragmentManager = getSupportFragmentManager();
        for(Fragment fragment : fragmentManager.getFragments()){
            // Returns the first visible fragment in the manager's list order, skipping null
            // entries, or null when none is visible.
            if(fragment != null && fragment.isVisible())
                return fragment;
        }
        return null;
    }
}
