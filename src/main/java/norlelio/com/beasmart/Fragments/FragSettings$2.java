package norlelio.com.beasmart.Fragments;

import android.widget.CompoundButton;

import norlelio.com.beasmart.BLL.AppPreferences;
import norlelio.com.beasmart.BLL.BeaconDiscovery;

class FragSettings$2 implements CompoundButton.OnCheckedChangeListener {
    final FragSettings this$0;

    FragSettings$2(FragSettings this$0) {
        this.this$0 = this$0;
    }

    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The push flag is re-read from its switch. The save happens before onStart is called on
        // the discovery instance.
        AppPreferences.SaveNotifications(this.this$0.getActivity(), this.this$0.switch_PushNotif.isChecked(), isChecked);
        BeaconDiscovery.getInstance(this.this$0.getContext()).onStart();
    }
}
