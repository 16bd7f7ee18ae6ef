package norlelio.com.beasmart.Fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import norlelio.com.beasmart.BLL.AppPreferences;
import norlelio.com.beasmart.R;

/**
 * The push and beacon notification switches; FragSettings$1 and $2 save them.
 */
public class FragSettings extends Fragment {
    CompoundButton switch_PushNotif;
    CompoundButton switch_Beacon;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.frag_settings, container, false);
        switch_PushNotif = (CompoundButton) v.findViewById(R.id.switch_PushNotif);
        switch_Beacon = (CompoundButton) v.findViewById(R.id.switch_Beacon);
        boolean[] notifications = AppPreferences.ReturnNotifications(getContext());
        switch_PushNotif.setChecked(notifications[0]);
        switch_Beacon.setChecked(notifications[1]);
        switch_PushNotif.setOnCheckedChangeListener(new FragSettings$1(this));
        switch_Beacon.setOnCheckedChangeListener(new FragSettings$2(this));
        return v;
    }
}
