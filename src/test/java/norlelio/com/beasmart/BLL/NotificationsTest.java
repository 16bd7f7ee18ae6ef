/*
 * Robolectric tests of push handling, where push() starts the messaging service with a "message"
 * extra and then drains the main looper so anything it posted runs before the assertions.
 * notifications() reads what the shadow NotificationManager now holds. The first test checks that
 * only a push whose extras match the stored company is shown, with markup stripped from the shown
 * text but kept in the intent the notification opens. The second checks that the instance-ID token
 * is stable and that running the started instance-ID service registers that token with the
 * StubServer.
 */
package norlelio.com.beasmart.BLL;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.app.library.FCM.MyFirebaseInstanceIDService;
import com.app.library.FCM.MyFirebaseMessagingService;
import com.google.firebase.iid.FirebaseInstanceId;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubserver.StubServer;

import static norlelio.com.beasmart.Activities.TestApp.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {

    @After
    public void tearDown() {
        stopNetwork();
    }

    private static void push(String message) {
        Intent intent = new Intent(app(), MyFirebaseMessagingService.class).putExtra("message", message);
        // startCommand(0, 1) calls onStartCommand with no flags and start id 1, as the system
        // would after create().
        Robolectric.buildService(MyFirebaseMessagingService.class, intent).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<Notification> notifications() {
        return shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    @Test
    public void pushForTheStoredCompanyIsShown() {
        storeLogin();
        // A push for another company and a body that is not JSON must both leave nothing shown;
        // the check after the pair covers both at once.
        push("{\"text\": {\"shortmsg\": \"Sale\", \"extras\": \"OTHER\", \"content\": \"For another company\"}}");
        push("not json");
        assertTrue(notifications().isEmpty());
        push("{\"text\": {\"shortmsg\": \"Sale\", \"extras\": \"DEMO\", \"content\": \"<b>Sale</b> today\"}}");
        assertEquals(1, notifications().size());
        List<Intent> sent = shadowOf(app()).getBroadcastIntents();
        // The newest broadcast must be limited to the app's own package.
        assertEquals(app().getPackageName(), sent.get(sent.size() - 1).getPackage());
        Notification shown = notifications().get(0);
        assertEquals("Sale today", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The shadow of the notification's PendingIntent gives back the Intent it wraps, so the
        // extras the tapped notification will open with can be checked.
        Intent open = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals("<b>Sale</b> today", open.getStringExtra("content"));
        assertEquals("Push Notification", open.getStringExtra("title"));
    }

    @Test
    public void newTokenIsRegisteredForTheStoredCompany() {
        StubServer server = server();
        storeLogin();
        String token = FirebaseInstanceId.getInstance().getToken();
        assertEquals(token, FirebaseInstanceId.getInstance().getToken());
        Intent started = shadowOf(app()).getNextStartedService();
        assertEquals("com.google.firebase.INSTANCE_ID_EVENT", started.getAction());
        // Exactly one service start must be pending, with the INSTANCE_ID_EVENT action.
        assertNull(shadowOf(app()).getNextStartedService());

        Robolectric.buildService(MyFirebaseInstanceIDService.class, started).create().startCommand(0, 1);
        // Registration reaches the StubServer over HTTP, hence waitFor. The server keeps a device
        // only when its companyCode is a known company and its deviceid is non-empty.
        waitFor(() -> server.devices.stream().anyMatch(d -> d.get("deviceid").getAsString().equals(token)));
    }
}
