/*
 * Robolectric tests for beacon handling. They cover syncing the company's beacon actions from the
 * stub into preferences, and ranging their regions through BeaconDiscovery. They also cover
 * turning an in-range sighting inside its time window into a notification and a saved message,
 * plus the distance and date rules in UtilsBeacon. Each test resets the discovery singleton and
 * its static manager and registers an observer that records every key it receives. Sightings are
 * fed straight into the manager's onBeaconsFound instead of coming from a scan.
 */
package norlelio.com.beasmart.BLL;

import android.Manifest;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.pm.PackageManager;

import norlelio.com.beasmart.BLL.Model.BeaconActionObj;
import norlelio.com.beasmart.BLL.Utils.UtilsBeacon;

import com.app.library.Enum.Observers;
import com.app.library.Observers.ObserverMethods;
import com.estimote.sdk.Beacon;
import com.estimote.sdk.Region;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import static norlelio.com.beasmart.Activities.TestApp.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BeaconTest {
    /**
     * Stored upper case, while seen hands it to the Beacon in lower case, so a match must not
     * depend on case.
     */
    static final String UUID_DEMO = "B9407F30-F5F8-466E-AFF9-25556B57FE6D";
    /**
     * Keys of every observer notification in arrival order, used to count the messages sent.
     */
    final List<Observers> notified = new ArrayList<>();
    final com.app.library.Observers.Observer observer = (key, bu) -> notified.add(key);

    @Before
    public void setUp() throws Exception {
        // BeaconDiscovery keeps the first context it is given; each test has its own Application.
        Field instance = BeaconDiscovery.class.getDeclaredField("Instance");
        // Instance is private, so reflection is used to clear it. getInstance then builds a fresh
        // discovery on this test's Application.
        instance.setAccessible(true);
        instance.set(null, null);
        BeaconDiscovery.beaconManager = null;
        // Unregistered in tearDown, so observers from earlier tests do not pile up.
        ObserverMethods.register(observer);
    }

    @After
    public void tearDown() {
        ObserverMethods.unregister(observer);
        stopNetwork();
    }

    /** A device that can scan, a user who allows it, and the demo company's actions synced. */
    private static void readyToScan() {
        server();
        storeLogin();
        // The second flag is the beacon notification switch, as
        // checkPermissionStopsAtTheFirstMissingCondition shows when it sets it to false.
        AppPreferences.SaveNotifications(app(), true, true);
        // Bluetooth LE support and an enabled adapter are the two hardware conditions
        // CheckPermission tests.
        shadowOf(app().getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        new API(app()).getBeaconActions("DEMO");
        // The sync is asynchronous, and the demo company has two actions.
        waitFor(() -> AppPreferences.ReturnBeaconActions(app()).size() == 2);
    }

    private static void seen(int major, int minor, int rssi) {
        // Region id a1 for major 1 and a2 for every other major, the same ids as the stored
        // actions.
        Region region = new Region(major == 1 ? "a1" : "a2", UUID.fromString(UUID_DEMO), major, minor);
        // Measured power is -59. An rssi of -59 therefore puts the beacon about 1.01 m away.
        BeaconDiscovery.beaconManager.onBeaconsFound(region, Collections.singletonList(new Beacon(UUID.fromString(UUID_DEMO.toLowerCase()), major, minor, -59, rssi)));
    }

    private static int notifications() {
        // Counts every notification posted so far through this Application's notification manager.
        return shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().size();
    }

    @Test
    public void beaconActionsSyncReplacesTheStoredList() {
        readyToScan();
        assertEquals("a1", AppPreferences.ReturnBeaconActions(app()).get(0).getActionId());
        assertEquals(UUID_DEMO, AppPreferences.ReturnBeaconActions(app()).get(1).getuUID());
        // An unknown company gets no actions, and the stored list is replaced by the empty one
        // rather than kept.
        new API(app()).getBeaconActions("NOBODY");
        waitFor(() -> AppPreferences.ReturnBeaconActions(app()).isEmpty());
    }

    @Test
    public void beaconInRangeNotifiesOnceAnHourAndSavesTheMessage() {
        readyToScan();
        BeaconDiscovery discovery = BeaconDiscovery.getInstance(app());
        discovery.onStart();
        // One ranged region for each stored action.
        assertEquals(2, BeaconDiscovery.beaconManager.getRangedRegions().size());

        // First sighting in range: one notification, one MESSAGES_NOTIFY key, and the action saved
        // as a message with its title.
        seen(1, 1, -59);
        assertEquals(1, notifications());
        assertEquals(Collections.singletonList(Observers.MESSAGES_NOTIFY), notified);
        assertEquals("Welcome to the shop", BeaconActionObj.listAll(BeaconActionObj.class).get(0).getNotificationTitle());

        // The same beacon again within the hour adds no notification and no second row.
        seen(1, 1, -59);
        assertEquals(1, notified.size());
        assertEquals(1, BeaconActionObj.count(BeaconActionObj.class));

        BeaconActionObj saved = BeaconActionObj.listAll(BeaconActionObj.class).get(0);
        // Moving the stored notify time back by exactly 3 600 000 ms, one hour, lets the next
        // sighting notify again. It still updates the same row rather than adding a new one.
        saved.setTimeNotify(System.currentTimeMillis() - 3600000);
        saved.save();
        seen(1, 1, -59);
        assertEquals(2, notified.size());
        assertEquals(1, BeaconActionObj.count(BeaconActionObj.class));
    }

    @Test
    public void mainScreenStartsDiscoveryWhenLocationIsGranted() {
        readyToScan();
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        mainBehindLogin();
        assertEquals(2, BeaconDiscovery.beaconManager.getRangedRegions().size());
    }

    @Test
    public void beaconOutOfRangeOrOtherMinorIsIgnored() {
        readyToScan();
        BeaconDiscovery.getInstance(app()).onStart();
        seen(2, 7, -75);   // about 5.8 m, the action wants 0 to 2
        seen(2, 8, -59);   // not the action's minor: not ranged
        assertEquals(0, notifications());
        // The same minor at measured power, about 1 m away, falls inside the 0 to 2 m range and
        // notifies.
        seen(2, 7, -59);
        assertEquals(1, notifications());
    }

    @Test
    public void checkPermissionStopsAtTheFirstMissingCondition() {
        readyToScan();
        BeaconDiscovery discovery = BeaconDiscovery.getInstance(app());
        assertTrue(discovery.CheckPermission());

        AppPreferences.SaveBeaconActions(app(), new ArrayList<BeaconActionObj>());
        // An empty action list is enough to fail the check.
        assertFalse(discovery.CheckPermission());
        new API(app()).getBeaconActions("DEMO");
        waitFor(() -> AppPreferences.ReturnBeaconActions(app()).size() == 2);
        // Actions are synced back and discovery started. The hardware and login conditions are
        // then flipped one at a time, each restored before the next.
        discovery.onStart();

        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        assertFalse(discovery.CheckPermission());
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(app().getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, false);
        assertFalse(discovery.CheckPermission());
        shadowOf(app().getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        AppCommon.LogOut(app());
        assertFalse(discovery.CheckPermission());
        storeLogin();

        // The settings switch turns beacon notifications off: discovery stops ranging, also the
        // regions of actions no longer stored.
        AppPreferences.SaveBeaconActions(app(), new ArrayList<BeaconActionObj>());
        AppPreferences.SaveNotifications(app(), true, false);
        assertFalse(discovery.CheckPermission());
        discovery.onStart();
        assertTrue(BeaconDiscovery.beaconManager.getRangedRegions().isEmpty());
    }

    @Test
    public void distanceAndTimeWindowRules() {
        // An rssi of 0 means no reading and gives -1.
        assertEquals(-1.0, UtilsBeacon.calculateDistance(-59, 0), 0);
        assertEquals(1.01, UtilsBeacon.calculateDistance(-59, -59), 0.01);
        // An rssi of -30 against a measured power of -60 is a ratio of 0.5. Below 1 the distance
        // is that ratio to the tenth power: 0.5^10 ≈ 0.00098.
        assertEquals(Math.pow(0.5, 10), UtilsBeacon.calculateDistance(-60, -30), 1e-9);

        BeaconActionObj action = new BeaconActionObj();
        action.setFromDistance("1");
        action.setToDistance("3");
        // Both ends of the 1 to 3 range count as inside, and 4 is outside.
        assertTrue(UtilsBeacon.IsNotificationDistance(action, 1));
        assertTrue(UtilsBeacon.IsNotificationDistance(action, 3));
        assertFalse(UtilsBeacon.IsNotificationDistance(action, 4));

        action.setFromDate("01/01/2020 00:00:00");
        action.setToDate("31/12/2099 23:59:59");
        action.setFromTime("00:00:00");
        action.setToTime("23:59:59");
        // Today's short day name in the default locale, such as Mon. Xyz matches no day, which
        // shows that any entry in the list may match.
        String today = new SimpleDateFormat("E").format(new Date());
        action.setDaysAvail("Xyz," + today);
        assertTrue(UtilsBeacon.IsDateInTimeInterval(action));
        action.setDaysAvail("Xyz");
        // With only names that match no day, the check fails.
        assertFalse(UtilsBeacon.IsDateInTimeInterval(action));
        action.setDaysAvail("");
        action.setToDate("31/12/2020 23:59:59");
        // With the end date in the past, the check fails.
        assertFalse(UtilsBeacon.IsDateInTimeInterval(action));
        action.setToDate("not a date");
        // An end date that cannot be parsed makes the check return false instead of throwing.
        assertFalse(UtilsBeacon.IsDateInTimeInterval(action));
    }
}
