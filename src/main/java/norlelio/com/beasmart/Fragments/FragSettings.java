/*
 * Two switches hold the push and beacon notification preferences. Both are read from
 * AppPreferences as a pair, and every toggle saves the pair again, taking the other value from its
 * switch; the beacon toggle also calls onStart on the BeaconDiscovery instance.
 */
package norlelio.com.beasmart.Fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import norlelio.com.beasmart.BLL.AppPreferences;
import norlelio.com.beasmart.BLL.BeaconDiscovery;
import norlelio.com.beasmart.R;

/**
 * The push and beacon notification switches; PushSwitchListener and BeaconSwitchListener save them.
 */
public class FragSettings extends Fragment {
    CompoundButton switch_PushNotif;
    CompoundButton switch_Beacon;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.frag_settings, container, false);
        switch_PushNotif = (CompoundButton) v.findViewById(R.id.switch_PushNotif);
        switch_Beacon = (CompoundButton) v.findViewById(R.id.switch_Beacon);
        // Index 0 is the push flag and index 1 the beacon flag, the same order in which
        // SaveNotifications takes them.
        boolean[] notifications = AppPreferences.ReturnNotifications(getContext());
        switch_PushNotif.setChecked(notifications[0]);
        switch_Beacon.setChecked(notifications[1]);
        // Listeners are attached only after setChecked, so restoring the saved state triggers no
        // save and no discovery call.
        switch_PushNotif.setOnCheckedChangeListener(new PushSwitchListener(this));
        switch_Beacon.setOnCheckedChangeListener(new BeaconSwitchListener(this));
        return v;
    }

    /**
     * Holds the fragment so it can read the beacon switch when the push switch changes.
     */
    static class PushSwitchListener implements CompoundButton.OnCheckedChangeListener {
        final FragSettings fragment;

        PushSwitchListener(FragSettings fragment) {
            this.fragment = fragment;
        }

        /**
         * Both flags are saved together; the beacon flag is re-read from its switch so it keeps its
         * value.
         */
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            AppPreferences.SaveNotifications(this.fragment.getActivity(), isChecked, this.fragment.switch_Beacon.isChecked());
        }
    }

    /**
     * Holds the fragment for the push switch, the activity and the context.
     */
    static class BeaconSwitchListener implements CompoundButton.OnCheckedChangeListener {
        final FragSettings fragment;

        BeaconSwitchListener(FragSettings fragment) {
            this.fragment = fragment;
        }

        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // The push flag is re-read from its switch. The save happens before onStart is called on
            // the discovery instance.
            AppPreferences.SaveNotifications(this.fragment.getActivity(), this.fragment.switch_PushNotif.isChecked(), isChecked);
            // Runs on every toggle, on or off, with the fragment's context.
            BeaconDiscovery.getInstance(this.fragment.getContext()).onStart();
        }
    }
}
