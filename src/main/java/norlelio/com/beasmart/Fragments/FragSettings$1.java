package norlelio.com.beasmart.Fragments;

import android.widget.CompoundButton;

import norlelio.com.beasmart.BLL.AppPreferences;

class FragSettings$1 implements CompoundButton.OnCheckedChangeListener {
    final FragSettings this$0;

    FragSettings$1(FragSettings this$0) {
        this.this$0 = this$0;
    }

    /**
     * Both flags are saved together; the beacon flag is re-read from its switch so it keeps its
     * value.
     */
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        AppPreferences.SaveNotifications(this.this$0.getActivity(), isChecked, this.this$0.switch_Beacon.isChecked());
    }
}
