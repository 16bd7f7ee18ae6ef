/*
 * Robolectric tests for start-up and login. MainActivity sends a user with no stored company to
 * LoginActivity. The login screen sends the typed code to the stub backend and shows its refusal.
 * An accepted login stores the company, registers the device and opens MainActivity. Because the
 * stub never answers with success, the tests hand a success Bundle straight to the receivers
 * through TestApp. The drawer, title, analytics and log-out checks then build on that logged-in
 * state.
 */
package norlelio.com.beasmart.Activities;

import android.content.Intent;
import android.os.Bundle;

import norlelio.com.beasmart.BLL.AppCommon;
import norlelio.com.beasmart.BLL.AppController;
import norlelio.com.beasmart.BLL.AppPreferences;
import norlelio.com.beasmart.Fragments.FragSingleView;
import norlelio.com.beasmart.R;

import com.afollestad.materialdialogs.MaterialDialog;
import com.app.library.Utils.UtilsAnalytics;
import com.app.library.Volley.VolleyInstance;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import stubserver.StubServer;

import static norlelio.com.beasmart.Activities.TestApp.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppFlowTest {

    @After
    public void tearDown() {
        stopNetwork();
    }

    /**
     * Peeks at the next started activity without removing it, so several checks in one test see
     * the same intent. Returns its class name, or null when nothing was started.
     */
    private static String nextActivity() {
        Intent next = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void startWithoutCompanyOpensLogin() {
        // This guards the other tests: the stub listens on the host the app calls, and the Volley
        // singleton exists once the Application is up.
        assertEquals("http://localhost:8089/json/", AppController.HostName);
        assertNotNull(VolleyInstance.getInstance());
        Robolectric.buildActivity(MainActivity.class).setup();
        // With no company stored, MainActivity starts LoginActivity during its own setup.
        assertEquals(LoginActivity.class.getName(), nextActivity());
    }

    @Test
    public void loginIsRefusedWithTheBackendsMessage() {
        server();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.EtxInput.setText("DEMO");
        login.BtnLogin.performClick();
        String refused = login.getString(R.string.txt_error_2_Authorization);
        // The dialog only appears after the network reply. The looper therefore runs until the
        // latest dialog is a MaterialDialog showing exactly the authorization-error text.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog
                && refused.equals(((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText().toString()));
        // A refused login stores no company key and starts no activity.
        assertNull(AppPreferences.ReturnCompanyKey(login));
        assertNull(nextActivity());
    }

    @Test
    public void emptyCodeSendsNothing() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // A code made only of spaces counts as empty: no dialog is shown and the button stays
        // enabled for another try.
        login.EtxInput.setText("   ");
        login.BtnLogin.performClick();
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(login.BtnLogin.isEnabled());
    }

    @Test
    public void acceptedLoginSavesCompanyRegistersDeviceAndOpensMain() {
        StubServer server = server();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.EtxInput.setText("DEMO");
        login.BtnLogin.performClick();
        // The stub refuses every package: its answer is dropped, the test hands in the success.
        VolleyInstance.getInstance().getRequestQueue().cancelAll("json_obj_req");
        Bundle bu = success(company());
        // The typed code goes along under "txtInput", next to the company under "data".
        bu.putString("txtInput", "DEMO");
        // With this tag the action becomes the package name plus .UPDATE_ACTIVITY.LoginActivity.
        deliver("LoginActivity", bu);

        assertEquals("DEMO", AppPreferences.ReturnCompanyKey(login));
        // The accent colour comes from the stub's company data, which shows that the whole
        // settings object was saved.
        assertEquals("#e65100", AppPreferences.ReturnAppSettings(login).getSettings().getAccentcolour());
        assertEquals(MainActivity.class.getName(), nextActivity());
        assertTrue(login.isFinishing());
        // The stub server records each device that registers. Registration finishes on its own
        // time, so the test waits for a device with code DEMO and then checks the last one's type.
        waitFor(() -> server.devices.stream().anyMatch(d -> d.get("companyCode").getAsString().equals("DEMO")));
        assertEquals("Android", server.devices.get(server.devices.size() - 1).get("deviceType").getAsString());
    }

    @Test
    public void mainScreenBuildsTheDrawerAndOpensTheFirstEntry() {
        MainActivity main = mainBehindLogin();
        // 13 enabled screens (one is disabled), then Messages, Credits and Settings.
        assertEquals(16, main.drawerFragment.adapter.getGroupCount());
        assertEquals("Home", main.getSupportActionBar().getTitle());
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("home") instanceof FragSingleView);
        assertNotNull(main.utilsAnalytics);
        // The permission request has to contain exactly the entries of the activity's permissions
        // field.
        assertArrayEquals(main.permissions, shadowOf(main).getLastRequestedPermission().requestedPermissions);
        // Beacon actions sync in the background after login, and the demo company has two of them.
        waitFor(() -> AppPreferences.ReturnBeaconActions(main).size() == 2);
    }

    @Test
    public void refusedLoginOnMainReturnsToLogin() {
        // Here MainActivity's own login is left running. The stub refuses it, and once the reply
        // arrives the activity goes back to LoginActivity.
        server();
        storeLogin();
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> LoginActivity.class.getName().equals(nextActivity()));
    }

    @Test
    public void drawerTapSwapsFragmentSetsTitleAndTracksScreen() {
        MainActivity main = mainBehindLogin();
        // Opening "terms" replaces the home fragment rather than stacking on top of it, and sets
        // the title to Terms.
        assertTrue(open(main, "terms") instanceof FragSingleView);
        assertNull(main.getSupportFragmentManager().findFragmentByTag("home"));
        assertEquals("Terms", main.getSupportActionBar().getTitle());
        // The last hit the analytics tracker recorded belongs to this tap, and its screenName is
        // the new title.
        Map<String, String> hit = UtilsAnalytics.tracker.getHits().get(UtilsAnalytics.tracker.getHits().size() - 1);
        assertEquals("Terms", hit.get("screenName"));
    }

    @Test
    public void logOutForgetsTheCompany() {
        storeLogin();
        // LogOut reports success, leaves an empty company key and drops the stored settings.
        // MainActivity then sends the user to login again.
        assertTrue(AppCommon.LogOut(app()));
        assertEquals("", AppPreferences.ReturnCompanyKey(app()));
        assertNull(AppPreferences.ReturnAppSettings(app()));
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(LoginActivity.class.getName(), nextActivity());
    }
}
