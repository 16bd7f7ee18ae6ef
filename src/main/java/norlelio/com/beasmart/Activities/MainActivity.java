/*
 * Starts the app by making sure a company key exists, then asks the server for that company's
 * configuration through BeasmartLoginResponses and builds the screen from the reply. The reply
 * arrives in SuccessReceiver or ErrorReceiver. On success the settings are saved, the drawer is
 * filled from InitializeNavigation and its first entry is opened, then colours, analytics, beacon
 * actions and location permissions are handled. Choosing a drawer entry later swaps that entry's
 * fragment into the content area. An error either sends the user to LoginActivity or shows a retry
 * view that repeats the request.
 */
package norlelio.com.beasmart.Activities;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;

import norlelio.com.beasmart.BLL.API;
import norlelio.com.beasmart.BLL.AppCommon;
import norlelio.com.beasmart.BLL.AppPreferences;
import norlelio.com.beasmart.BLL.BeaconDiscovery;
import norlelio.com.beasmart.BLL.Model.LoginModel;
import norlelio.com.beasmart.BLL.Model.LoginObj.ViewScreenObj;
import norlelio.com.beasmart.BLL.Model.NavDrawerObj;
import norlelio.com.beasmart.BLL.Responses.BeasmartLoginResponses;
import norlelio.com.beasmart.Fragments.FragContestView;
import norlelio.com.beasmart.Fragments.FragCredits;
import norlelio.com.beasmart.Fragments.FragDrawer;
import norlelio.com.beasmart.Fragments.FragGalleryView;
import norlelio.com.beasmart.Fragments.FragMessage;
import norlelio.com.beasmart.Fragments.FragPlacesView;
import norlelio.com.beasmart.Fragments.FragSettings;
import norlelio.com.beasmart.Fragments.FragSingleView;
import norlelio.com.beasmart.Fragments.FragSocialView;
import norlelio.com.beasmart.R;

import com.app.library.Abstracts.AppBroadcast;
import com.app.library.Abstracts.NavigationDrawer;
import com.app.library.Common.Commons;
import com.app.library.Utils.ProgressActivity;
import com.app.library.Utils.UtilsAnalytics;
import com.nobrain.android.permissions.AndroidPermissions;
import com.nobrain.android.permissions.Checker;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the listener for the login reply (the three Receiver methods) and for the drawer's
 * item choices.
 */
public class MainActivity extends AppCompatActivity implements AppBroadcast.IReceiverListener, NavigationDrawer.FragmentDrawerListener {

    /**
     * A new one is created on every bind_Data call, and its onDestroy is called from this
     * activity's onDestroy.
     */
    BeasmartLoginResponses beasmartLogin;
    ProgressActivity progressActivity;
    FragDrawer drawerFragment;

    /**
     * Created only when the server settings enable Google Analytics, so it can stay null for the
     * life of the activity.
     */
    UtilsAnalytics utilsAnalytics;
    /**
     * Company key sent with the login and beacon-action requests. It comes from preferences, or
     * from the bundled CompanyCode string when the package name differs.
     */
    String CompanyCode;
    /**
     * Both location permissions must be granted before SuccessReceiver starts beacon discovery.
     */
    String[] permissions = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        progressActivity = (ProgressActivity) findViewById(R.id.progressActivity);
        CompanyCode = AppPreferences.ReturnCompanyKey(this);
        // With no stored key, the main package name goes to LoginActivity to get one. Any other
        // package name saves its bundled key and carries on. finishAffinity closes this activity
        // and those below it in the task, so Back cannot return here without a key.
        if (TextUtils.isEmpty(CompanyCode)) {
            if (getPackageName().equals("norlelio.com.beasmart")) {
                startActivity(new Intent(this, LoginActivity.class));
                finishAffinity();
            } else {
                AppPreferences.SaveCompanyKey(getApplicationContext(), getString(R.string.CompanyCode));
                CompanyCode = getString(R.string.CompanyCode);
                bind_Data();
                CheckLanguage();
            }

        } else {
            bind_Data();
            CheckLanguage();

        }

    }

    /**
     * Retries from the error view also come through here, so each call replaces the previous
     * request object and shows the loading state again.
     */
    public void bind_Data() {
        beasmartLogin = new BeasmartLoginResponses(this, this, MainActivity.class.getSimpleName());
        beasmartLogin.BeasmartLogin(CompanyCode, true);
        progressActivity.showLoading();

    }

    /**
     * The stored index must be a valid position in R.array.language_codes; for example, 0 saves
     * its first code.
     */
    private void CheckLanguage() {


        String[] language = getResources().getStringArray(R.array.language_codes);
        int x = AppPreferences.ReturnUserLanguagePref(this);

        AppCommon.SaveLanguage(this, language[x]);

    }

    /**
     * Both fields are checked for null because the login branch of onCreate finishes before
     * bind_Data runs, and analytics exists only when it is enabled.
     */
    @Override
    protected void onDestroy() {
        if (beasmartLogin != null) {
            beasmartLogin.onDestroy();
        }
        if (utilsAnalytics != null) {
            utilsAnalytics.onStop();
        }
        super.onDestroy();
    }

    /**
     * Reads the LoginModel under "data" in the reply bundle and stores the built list back in that
     * same bundle as "NavDrawerList" before buildDrawer reads it. The last step clicks group 0 in
     * code so the first entry's fragment shows without any user action.
     */
    private void DrawerSetUp(Bundle result) {
        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        drawerFragment = (FragDrawer) getSupportFragmentManager().findFragmentById(R.id.fragment_navigation_drawer);
        drawerFragment.setUp(R.id.fragment_navigation_drawer, (DrawerLayout) findViewById(R.id.drawer_layout), this, mToolbar);

        result.putSerializable("NavDrawerList", (Serializable) InitializeNavigation((LoginModel) result.getSerializable("data")));
        drawerFragment.buildDrawer(result);
        drawerFragment.ExpandList.performItemClick(drawerFragment.adapter.getGroupView(0, false, null, null), 0, drawerFragment.adapter.getGroupId(0));

    }

    /**
     * The order matters: settings are saved and the content shown before the drawer is built.
     * Colours, analytics, beacon actions and the permission check come after the drawer. Any
     * exception, such as one from a null settings object, is swallowed by the catch, and the
     * remaining steps are skipped without notice.
     */
    @Override
    public void SuccessReceiver(Bundle result) {

        try {


            LoginModel loginModel = (LoginModel) result.getSerializable("data");
            AppPreferences.SaveAppSettings(getApplicationContext(), loginModel);

            progressActivity.showContent();
            DrawerSetUp(result);

            AppCommon.SetToolbarColors(this, loginModel.getSettings().getPrimaryColour(),
                    loginModel.getSettings().getPrimaryDarkcolour());

            if (loginModel.getSettings().getGoogleAnalytics().isGoogleAnalyticsEnable()) {
                utilsAnalytics = new UtilsAnalytics(this,
                        loginModel.getSettings().getGoogleAnalytics().getAPPtrackingId());

            }

            // Beacon actions are requested only when beacon scanning is enabled, using the same
            // company key as the login.
            if (loginModel.getSettings().isBeaconScan()) {
                // Check Beacons Actions

                API api = new API(getApplicationContext());
                api.getBeaconActions(CompanyCode);

            }

            // Runs whatever the beacon-scan setting is. If both location permissions are held, the
            // shared BeaconDiscovery instance starts at once; otherwise the system permission
            // dialog opens with request code 69.
            AndroidPermissions.check(this)
                    .permissions(permissions)
                    .hasPermissions(new Checker.Action0() {
                        @Override
                        public void call(String[] permissions) {

                            BeaconDiscovery beaconDiscovery = BeaconDiscovery.getInstance(getApplicationContext());
                            beaconDiscovery.onStart();

                        }
                    })
                    .noPermissions(new Checker.Action1() {
                        @Override
                        public void call(String[] permissions) {

                            ActivityCompat.requestPermissions(MainActivity.this, permissions, 69);

                        }
                    })
                    .check();




        } catch (Exception e) {
            e.getMessage();
        }


    }

    /**
     * With the main package name, a failed login returns to LoginActivity. Otherwise the error
     * view shows the bundle's "message" string and a Try Again button that calls
     * errorClickListener.
     */
    @Override
    public void ErrorReceiver(Bundle result) {
        if (getPackageName().equals("norlelio.com.beasmart")) {
            startActivity(new Intent(this, LoginActivity.class));
            finishAffinity();
        } else {
            progressActivity.showError(getResources().getDrawable(R.drawable.ic_error),
                    getResources().getString(R.string.md_error_label), result.getString("message"), "Try Again", errorClickListener);

        }
    }

    /**
     * An empty reply changes nothing, so the loading view from bind_Data stays on screen.
     */
    @Override
    public void EmptyReceiver(Bundle result) {


    }

    /**
     * Retries by repeating the whole login request.
     */
    View.OnClickListener errorClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            bind_Data();

        }
    };

    /**
     * Gives the chosen entry's own fragment instance that entry's bundle as its arguments, then
     * swaps it into container_body, tagged with the entry code. After that, the toolbar title, the
     * keyboard and the analytics screen name follow the new entry.
     */
    @Override
    public void onDrawerItemSelected(Bundle bundle) {

        NavDrawerObj screen = (NavDrawerObj) bundle.getSerializable("data");
        Fragment fragment = screen.getFragment();
        fragment.setArguments(screen.getBundle());
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.container_body, fragment, screen.getCode());
        fragmentTransaction.commit();
        // set the toolbar title
        getSupportActionBar().setTitle(screen.getTitle());

        Commons.hideKeyboard(this);

        // Set Google Analytics to Track Pages

        UtilsAnalytics.SendTrackScreen(screen.getTitle());
    }

    /**
     * Turns each server screen whose status is ENABLE into one drawer entry, in server order.
     * HTML_VIEW, URL_VIEW, SINGLE_VIEW and IMAGE_VIEW use FragSingleView, and MAP_VIEW uses
     * FragCredits. The social codes use FragSocialView and the two gallery codes use
     * FragGalleryView. CONTEST_VIEW and PLACES_VIEW use their own fragments. Any other code, or
     * any other status, adds nothing.
     */
    public List<NavDrawerObj> InitializeNavigation(LoginModel LoginObj) {

        List<NavDrawerObj> data = new ArrayList<>();

        try {


            for (ViewScreenObj _Item : LoginObj.getViewScreens()) {

                // Each server entry carries its ViewScreenObj under "ScreenData", and this bundle
                // becomes the fragment's arguments when the entry is selected.
                Bundle mBundle = new Bundle();
                mBundle.putSerializable("ScreenData", _Item);
                if ((_Item.getNavigationCode().equals("HTML_VIEW") || _Item.getNavigationCode().equals("URL_VIEW")) && _Item.getStatus().equals("ENABLE")) {

                    data.add(new NavDrawerObj(_Item.getMenuName(), 0, true, "0",
                            _Item.getCode(),
                            new ArrayList<NavDrawerObj>(), new FragSingleView(),
                            mBundle));
                } else if (_Item.getNavigationCode().equals("MAP_VIEW") && _Item.getStatus().equals("ENABLE")) {
                    data.add(new NavDrawerObj(_Item.getMenuName(), 0, true, "0",
                            _Item.getCode(),
                            new ArrayList<NavDrawerObj>(), new FragCredits(),
                            mBundle));

                } else if (_Item.getNavigationCode().equals("FACEBOOK_VIEW") && _Item.getStatus().equals("ENABLE")) {
                    data.add(new NavDrawerObj(_Item.getMenuName(), 0, true, "0",
                            _Item.getCode(),
                            new ArrayList<NavDrawerObj>(), new FragSocialView(),
                            mBundle));

                } else if (_Item.getNavigationCode().equals("TWITTER_VIEW") && _Item.getStatus().equals("ENABLE")) {
                    data.add(new NavDrawerObj(_Item.getMenuName(), 0, true, "0",
                            _Item.getCode(),
                            new ArrayList<NavDrawerObj>(), new FragSocialView(),
                            mBundle));

                } else if (_Item.getNavigationCode().equals("RSS_VIEW") && _Item.getStatus().equals("ENABLE")) {
                    data.add(new NavDrawerObj(_Item.getMenuName(), 0, true, "0",
                            _Item.getCode(),
                            new ArrayList<NavDrawerObj>(), new FragSocialView(),
                            mBundle));

                } else if (_Item.getNavigationCode().equals("YOUTUBE_VIEW") && _Item.getStatus().equals("ENABLE")) {
                    data.add(new NavDrawerObj(_Item.getMenuName(), 0, true, "0",
                            _Item.getCode(),
                            new ArrayList<NavDrawerObj>(), new FragSocialView(),
                            mBundle));

                } else if ((_Item.getNavigationCode().equals("SINGLE_VIEW") || _Item.getNavigationCode().equals("IMAGE_VIEW")) && _Item.getStatus().equals("ENABLE")) {
                    data.add(new NavDrawerObj(_Item.getMenuName(), 0, true, "0",
                            _Item.getCode(),
                            new ArrayList<NavDrawerObj>(), new FragSingleView(),
                            mBundle));

                } else if ((_Item.getNavigationCode().equals("FACEBOOK_GALLERY_VIEW") || _Item.getNavigationCode().equals("PHOTOALBUM_VIEW")) && _Item.getStatus().equals("ENABLE")) {


                    data.add(new NavDrawerObj(_Item.getMenuName(), 0, true, "0",
                            _Item.getCode(),
                            new ArrayList<NavDrawerObj>(), new FragGalleryView(),
                            mBundle));


                } else if (_Item.getNavigationCode().equals("CONTEST_VIEW") && _Item.getStatus().equals("ENABLE")) {
                    data.add(new NavDrawerObj(_Item.getMenuName(), 0, true, "0",
                            _Item.getCode(),
                            new ArrayList<NavDrawerObj>(), new FragContestView(),
                            mBundle));

                } else if (_Item.getNavigationCode().equals("PLACES_VIEW") && _Item.getStatus().equals("ENABLE")) {
                    data.add(new NavDrawerObj(_Item.getMenuName(), 0, true, "0",
                            _Item.getCode(),
                            new ArrayList<NavDrawerObj>(), new FragPlacesView(),
                            mBundle));


                }



            }
            // Fixed entries go after the server screens, each with a null bundle: Messages only
            // when beacon scanning is on, then Credits and Settings. Example: an enabled URL_VIEW
            // plus a disabled MAP_VIEW, with scanning off, give three entries: the URL screen,
            // Credits and Settings.
            if(LoginObj.getSettings().isBeaconScan()){
                data.add(new NavDrawerObj(getResources().getString(R.string.title_messages), 0, true, "0",
                        "message",
                        new ArrayList<NavDrawerObj>(), new FragMessage(),
                        null));

            }



            data.add(new NavDrawerObj(getResources().getString(R.string.sub_credits), 0, true, "0",
                    "Credits",
                    new ArrayList<NavDrawerObj>(), new FragCredits(),
                    null));


            data.add(new NavDrawerObj(getResources().getString(R.string.action_settings), 0, true, "0",
                    "settings",
                    new ArrayList<NavDrawerObj>(), new FragSettings(),
                    null));










        } catch (final Exception e) {

            // An exception ends the build early, but the entries added before it are still
            // returned.
            e.getMessage();
        }

        return data;


    }


}
