/*
 * Watches for configured beacons and posts a local notification when one is close enough, inside
 * its allowed time interval, and not already notified within the last hour. A single instance
 * holds the application context in static fields and registers itself as the ranging listener.
 * onStart checks the preconditions in CheckPermission, then connects to the beacon manager and
 * starts one ranging region per stored beacon action. Each ranging result goes beacon by beacon
 * through onState, which matches beacons to actions and throttles them using saved records.
 * ExecuteBeaconNotification then builds the notification, and onStop ends every region started so
 * far.
 */
package norlelio.com.beasmart.BLL;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import norlelio.com.beasmart.Activities.ActivityNotifications_tem2;
import norlelio.com.beasmart.BLL.Model.BeaconActionObj;
import norlelio.com.beasmart.BLL.Utils.UtilsBeacon;
import norlelio.com.beasmart.BLL.Utils.UtilsBluetooth;
import norlelio.com.beasmart.R;

import com.app.library.Enum.Observers;
import com.app.library.Observers.ObserverMethods;
import com.app.library.Utils.UtilsAnalytics;
import com.estimote.sdk.Beacon;
import com.estimote.sdk.BeaconManager;
import com.estimote.sdk.Region;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class BeaconDiscovery implements BeaconManager.RangingListener {

    /**
     * Shared by all callers; only the private constructor assigns it, so it stays null until
     * getInstance has run once.
     */
    static BeaconManager beaconManager;
    /**
     * Holds the regions now being ranged, so onStop can stop exactly those and then clear the
     * list.
     */
    static List<Region> regions;
    static Context ctx;
    /**
     * Filled in onStart's connect callback and read by onState; ranging results reach onState only
     * for regions started after this list was set.
     */
    List<BeaconActionObj> beaconActions;

    /**
     * Wraps the given context in its application context, so the shared instance outlives any
     * single activity. Later calls return the first instance and ignore their argument.
     */
    public static BeaconDiscovery getInstance(Context context) {
        if (Instance == null) {
            Instance = new BeaconDiscovery(context.getApplicationContext());
        }
        return Instance;
    }

    private BeaconDiscovery(Context context) {
        beaconManager = new BeaconManager(context);
        regions = new ArrayList<Region>();
        // Registers this object before any ranging starts, so every region started later reports
        // to onBeaconsDiscovered.
        beaconManager.setRangingListener(this);
        ctx = context;


    }

    /**
     * Runs the checks in a fixed order: company key, the second notification flag, BLE support,
     * Bluetooth on, admin beacon-scan setting, and at least one stored action. Only the first
     * failing check is logged, and any failure returns false.
     */
    public boolean CheckPermission() {
        boolean aux = true;
        //verify the user can receive beacon notifications
        if (AppPreferences.ReturnCompanyKey(ctx).isEmpty()) {
            Log.d(ctx.getPackageName() + ".BeaconDiscovery", "BeaconDiscovery because has not company code");
            aux = false;
        } else {
            // Element 1 of the stored notification flags is the one tested here.
            if (!AppPreferences.ReturnNotifications(ctx)[1]) {
                Log.d(ctx.getPackageName() + ".BeaconDiscovery", "BeaconDiscovery because user does not allow permission");
                aux = false;
            } else {
                if (!UtilsBluetooth.deviceSupportsBLE(ctx)) {
                    Log.d(ctx.getPackageName() + ".BeaconDiscovery", "BeaconDiscovery because is not device compatible with BLE");
                    aux = false;
                } else {
                    if (!UtilsBluetooth.isBluetoothEnabled()) {
                        Log.d(ctx.getPackageName() + ".BeaconDiscovery", "BeaconDiscovery because is not bluetooth enabled");
                        aux = false;
                    } else {
                        if (!AppPreferences.ReturnAppSettings(ctx).getSettings().isBeaconScan()) {
                            Log.d(ctx.getPackageName() + ".BeaconDiscovery", "BeaconDiscovery stop because has not access to scan by admin");
                            aux = false;
                        } else if (AppPreferences.ReturnBeaconActions(ctx).size() <= 0) {
                            Log.d(ctx.getPackageName() + ".BeaconDiscovery", " BeaconDiscovery stop because has not Beacon Actions");
                            aux = false;
                        }
                    }
                }
            }
        }
        return aux;
    }

    public void onStart() {
        // Connecting is asynchronous, so the regions start in the callback, not before onStart
        // returns.
        if (CheckPermission()) {
            beaconManager.connect(new BeaconManager.ServiceReadyCallback() {
                @Override
                public void onServiceReady() {
                    // Regions of an earlier start are stopped first, so none is kept twice.
                    onStop();
                    //start ranging a region for each beacon action
                    beaconActions = AppPreferences.ReturnBeaconActions(ctx);
                    if (beaconActions != null) {
                        for (BeaconActionObj ba : beaconActions) {
                            // Each region is identified by its action id and matches on that
                            // action's UUID, major and minor. A UUID string that is not well
                            // formed makes UUID.fromString throw IllegalArgumentException.
                            Region CurrentRegion = new Region(ba.getActionId(), UUID.fromString(ba.getuUID()), ba.getMajor(), ba.getMinor());
                            regions.add(CurrentRegion);
                            beaconManager.startRanging(CurrentRegion);
                        }
                    }
                }
            });
        } else {
            // When a precondition fails, any regions left from a successful earlier start are
            // stopped.
            onStop();

        }
    }

    public void onStop() {
        // Every region started since the last stop has its ranging stopped, whatever actions are
        // stored now.
        for (Region CurrentRegion : regions) {
            beaconManager.stopRanging(CurrentRegion);
        }
        regions.clear();
    }

    @Override
    public void onBeaconsDiscovered(Region region, List<Beacon> beacons) {
        // Every beacon in the result is checked against every action, whatever region reported it.
        for (Beacon beacon : beacons) {
            onState(beacon);
        }
    }

    /**
     * An action must match the beacon's proximity UUID, compared as upper-cased text, plus its
     * major and minor. It must then pass the distance test and the time-interval test. Finally the
     * saved record with the same action id must be absent or at least an hour old. Each action
     * that does not match logs its own line, so one beacon can log several times.
     */
    private void onState(Beacon _beacon) {
        for (BeaconActionObj _action : beaconActions) {
            if ((_action.getuUID().toUpperCase().equals(_beacon.getProximityUUID().toString().toUpperCase()))
                    && (_action.getMajor() == _beacon.getMajor())
                    && (_action.getMinor() == _beacon.getMinor())) {

                // The distance estimate from measured power and RSSI is truncated to an int before
                // the action's distance rule is applied.
                if (UtilsBeacon.IsNotificationDistance(_action, (int) UtilsBeacon.calculateDistance(_beacon.getMeasuredPower(), _beacon.getRssi()))) {
                    if (UtilsBeacon.IsDateInTimeInterval(_action)) {
                        List<BeaconActionObj> _actionsList = BeaconActionObj.find(BeaconActionObj.class, "ACTION_ID=?", _action.getActionId());
                        // Stamps the current time before saving, so the saved record marks the
                        // latest notification for this action.
                        _action.setTimeNotify(System.currentTimeMillis());
                        if (_actionsList.size() == 0) {
                            _action.save();
                            ExecuteBeaconNotification(_action);
                        } else {
                            long timeNot = _action.getTimeNotify();
                            long timeAction = _actionsList.get(0).getTimeNotify();
                            long timeElapsed = timeNot - timeAction;
                            // 3,600,000 ms is one hour. With the saved stamp at T, a beacon seen
                            // at T + 1,800,000 is only logged; at T + 3,600,000 or later the old
                            // record is replaced and the notification is sent.
                            if (timeElapsed >= 3600000) {
                                _actionsList.get(0).delete();
                                _action.save();
                                ExecuteBeaconNotification(_action);
                            } else {
                                Log.d(ctx.getPackageName() + ".BeaconDiscovery", "Beacon with ActionId" + _action.getActionId() + " Has not exceeded one hour");
                            }
                        }
                    } else {
                        Log.d(ctx.getPackageName() + ".BeaconDiscovery", "Beacon with ActionId" + _action.getActionId() + " Is not  Date In Time to be executed");
                    }
                } else {
                    Log.d(ctx.getPackageName() + ".BeaconDiscovery", "Beacon with ActionId" + _action.getActionId() + " is not  on the range ");
                }
            } else {
                Log.d(ctx.getPackageName() + ".BeaconDiscovery", "Beacon does not match");
            }
        }
    }

    private void ExecuteBeaconNotification(BeaconActionObj _action) {
        try {
            // Using the action id's hash as both notification id and request code lets a repeat
            // for the same action replace its earlier notification and pending intent.
            int mNotificationId = _action.getActionId().hashCode();
            // Creates an explicit intent for an Activity in your app
            Intent mIntent = new Intent();
            mIntent.setClass(ctx, ActivityNotifications_tem2.class);
            // TEXT, HTML and URL send the content with a fixed title, and IMAGE sends the content
            // as an image URL. Any other type returns without a notification, although the caller
            // has already saved the action, so its one-hour window still starts.
            if ((_action.getActionType().equals("TEXT")) || (_action.getActionType().equals("HTML")) || (_action.getActionType().equals("URL"))) {
                //pass the text content to the notifications activity
                mIntent.putExtra("content", _action.getActionContent());
                mIntent.putExtra("title", "Location Notification");
            } else if (_action.getActionType().equals("IMAGE")) {
                //pass the image url to the notifications activity
                mIntent.putExtra("imgURL", _action.getActionContent());
            } else {
                //discard unknown actions
                return;
            }
            mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            //FLAG_ACTIVITY_NEW_TASK|FLAG_ACTIVITY_CLEAR_TASK
            mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            // FLAG_UPDATE_CURRENT puts the new extras into an existing pending intent with the
            // same request code, and FLAG_ONE_SHOT lets it fire once.
            PendingIntent resultPendingIntent = PendingIntent.getActivity(ctx, mNotificationId, mIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
            NotificationManager mNotificationManager = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);

            //notification icon to show
            int resIconId = R.mipmap.ic_launcher;

            Notification.Builder mBuilder = new Notification.Builder(ctx);
            mBuilder.setContentTitle(_action.getNotificationTitle()).setAutoCancel(true)
                    .setContentText(_action.getNotificationDescr())
                    .setSmallIcon(resIconId)
                    .setTicker(_action.getNotificationTitle())
                    .setContentIntent(resultPendingIntent)
                    .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS)
                    .setContentIntent(resultPendingIntent);

            Notification notif = new Notification.BigTextStyle(mBuilder)
                    .bigText(_action.getNotificationDescr())
                    .build();
            notif.flags |= Notification.FLAG_AUTO_CANCEL;
            // mId allows you to update the notification later on.
            mNotificationManager.notify(mNotificationId, notif);

            // Observers of MESSAGES_NOTIFY are told only after the notification is posted.
            ObserverMethods.notifyAllObservers(Observers.MESSAGES_NOTIFY, null);

            //send analytics event
            UtilsAnalytics.SendEvent("Beacon - Notification", "Execute", _action.getNotificationTitle());

        } catch (Exception ex) {
            // Any failure while building or posting is logged, and the beacon record saved by the
            // caller stays in place.
            Log.e(ctx.getPackageName() + ".BeaconDiscovery", "Beacon notification failed", ex);
        }
    }

    private static BeaconDiscovery Instance = null;
}
