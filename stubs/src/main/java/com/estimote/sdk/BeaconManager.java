// Stand-in for the Estimote beacon SDK's BeaconManager. The SDK drives a Bluetooth radio, which
// this host has not: connect reports the service ready at once, startRanging and stopRanging keep
// the set of ranged regions, and beacons reach the RangingListener only when something hands them
// in through onBeaconsFound.
package com.estimote.sdk;

import android.content.Context;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class BeaconManager {
    private final Set<Region> rangedRegions = new LinkedHashSet<>();
    private RangingListener rangingListener;

    /**
     * The context is ignored here, while the SDK's manager uses it to bind to its beacon service.
     */
    public BeaconManager(Context context) {
    }

    public interface RangingListener {
        void onBeaconsDiscovered(Region region, List<Beacon> beacons);
    }

    public interface ServiceReadyCallback {
        void onServiceReady();
    }

    public void setRangingListener(RangingListener listener) {
        rangingListener = listener;
    }

    public void connect(ServiceReadyCallback callback) {
        callback.onServiceReady();
    }

    public void startRanging(Region region) {
        rangedRegions.add(region);
    }

    public void stopRanging(Region region) {
        rangedRegions.remove(region);
    }

    public Set<Region> getRangedRegions() {
        return rangedRegions;
    }

    /** A ranging cycle of a region: reaches the listener only while that region is ranged. */
    public void onBeaconsFound(Region region, List<Beacon> beacons) {
        if (rangingListener != null && rangedRegions.contains(region)) {
            rangingListener.onBeaconsDiscovered(region, beacons);
        }
    }
}
