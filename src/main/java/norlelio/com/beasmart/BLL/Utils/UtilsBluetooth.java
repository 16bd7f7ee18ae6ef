/*
 * Two static probes for Bluetooth: whether the system declares the Bluetooth LE feature, and
 * whether a default adapter exists and is on.
 */
package norlelio.com.beasmart.BLL.Utils;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.pm.PackageManager;

public class UtilsBluetooth {

    public static boolean deviceSupportsBLE(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
    }

    /**
     * False on a device without Bluetooth.
     */
    public static boolean isBluetoothEnabled() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // Short-circuit keeps isEnabled from being called on a null adapter.
        return adapter != null && adapter.isEnabled();
    }
}
