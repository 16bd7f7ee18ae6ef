/*
 * Static helpers used by the activity and beacon tests. They start the stub server on the app's
 * host, run the main looper until a condition holds, and stop the Volley queue. They also build
 * the demo company from the stub's own data file and store it the way a login does. success and
 * deliver build the broadcast a finished request would send. mainBehindLogin and open chain these
 * helpers to reach a logged-in main screen and one of its drawer fragments.
 */
package norlelio.com.beasmart.Activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;

import norlelio.com.beasmart.BLL.AppController;
import norlelio.com.beasmart.BLL.AppPreferences;
import norlelio.com.beasmart.BLL.Model.LoginModel;
import norlelio.com.beasmart.BLL.Model.NavDrawerObj;

import com.app.library.Enum.BroadcastResponse;
import com.app.library.Volley.VolleyInstance;
import com.google.gson.Gson;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests share: the stub server, the looper run until the network has answered, and the
 * ways in behind the company's package check (the stub backend never passes it).
 */
public final class TestApp {

    /**
     * Starts the stub server on the host the app calls. An IOException is rethrown unchecked, so
     * tests need no throws clause.
     */
    public static StubServer server() {
        try {
            return StubServer.start(AppController.HostName);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static android.app.Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper until the condition holds; fails after 15 s. */
    public static void waitFor(BooleanSupplier condition) {
        // The deadline uses the wall clock, not the looper's clock, because network replies come
        // in on real threads.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // Runs everything queued on the main looper, including callbacks Volley posts there.
            // The short sleep gives background threads time to move on before the condition is
            // checked again.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Ends the request queue of this test's Application. */
    public static void stopNetwork() {
        VolleyInstance.getInstance().getRequestQueue().stop();
    }

    /** The demo company as the stub's data holds it, built by the test itself. */
    public static LoginModel company() {
        // The file is read from the test classpath. If it is missing, getResourceAsStream returns
        // null and the reader constructor throws.
        InputStreamReader data = new InputStreamReader(TestApp.class.getResourceAsStream("/stubdata/data.json"), StandardCharsets.UTF_8);
        String json = JsonParser.parseReader(data).getAsJsonObject().getAsJsonObject("companies").get("DEMO").toString();
        return new Gson().fromJson(json.replace("${base}", AppController.HostName.replace("/json/", "")), LoginModel.class);
    }

    /** Stores settings and key the way a successful login does. */
    public static void storeLogin() {
        AppPreferences.SaveAppSettings(app(), company());
        AppPreferences.SaveCompanyKey(app(), "DEMO");
    }

    public static void deliver(String tag, Bundle bu) {
        // The action is the package name plus .UPDATE_ACTIVITY. plus the tag.
        // LocalBroadcastManager delivers through the main looper, so idling it means the receiver
        // has already run when this returns.
        LocalBroadcastManager.getInstance(app()).sendBroadcast(new Intent(app().getPackageName() + ".UPDATE_ACTIVITY." + tag).putExtras(bu));
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static Bundle success(Object data) {
        Bundle bu = new Bundle();
        // The code is sent as the ordinal of DATA_SUCCESS, not as its name.
        bu.putInt("code", BroadcastResponse.DATA_SUCCESS.ordinal());
        // The cast throws ClassCastException for data that is not Serializable.
        bu.putSerializable("data", (java.io.Serializable) data);
        return bu;
    }

    /** MainActivity with a stored company, its own login stopped and the success handed to its receiver. */
    public static MainActivity mainBehindLogin() {
        server();
        storeLogin();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Stopping the activity's own login keeps the stub's refusal from sending it back to
        // LoginActivity, which refusedLoginOnMainReturnsToLogin shows would happen otherwise.
        main.beasmartLogin.onDestroy();
        // Idling after the handed-in success lets the drawer and the first fragment be built
        // before the activity is returned.
        main.SuccessReceiver(success(company()));
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** Taps the drawer entry with the given screen code and returns the fragment it shows. */
    public static Fragment open(MainActivity main, String code) {
        for (int i = 0; i < main.drawerFragment.adapter.getGroupCount(); i++) {
            if (((NavDrawerObj) main.drawerFragment.adapter.getGroup(i)).getCode().equals(code)) {
                // Clicks the matching group's view the way the list would. The fragment is then
                // looked up by the screen code, which serves as its tag.
                main.drawerFragment.ExpandList.performItemClick(main.drawerFragment.adapter.getGroupView(i, false, null, null), i, i);
                shadowOf(Looper.getMainLooper()).idle();
                return main.getSupportFragmentManager().findFragmentByTag(code);
            }
        }
        throw new AssertionError("no drawer entry " + code);
    }
}
