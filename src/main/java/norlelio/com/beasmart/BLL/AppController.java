/*
 * Application class that sets up process-wide services once per launch before any screen runs. It
 * fills the static host names that API builds request URLs from, choosing between development
 * values from the raw config file and live values where the main host comes from Firebase Remote
 * Config. It then starts a remote config fetch, Volley, Joda time zones, the Sugar database,
 * FastImageLoader with one named spec, and the Universal Image Loader.
 */
package norlelio.com.beasmart.BLL;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.multidex.MultiDex;
import android.util.Log;

import norlelio.com.beasmart.R;

import com.app.library.Volley.VolleyInstance;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.newrelic.agent.android.NewRelic;
import com.orm.SugarContext;
import com.theartofdev.fastimageloader.FastImageLoader;

import net.danlew.android.joda.JodaTimeAndroid;

public class AppController extends Application {
    // Log tag
    String TAG = AppController.class.getSimpleName();
    FirebaseRemoteConfig mFirebaseRemoteConfig;
    public static String NorlelioHostName;
    public static String UnicHostName;
    public static String HostName;
    /**
     * Fixed to false here, so only the live branch runs unless this value is changed.
     */
    boolean DeveloperMode = false;
    /**
     * Seconds that fetched remote values are cached; 0 in developer mode forces a fresh fetch.
     */
    long cacheExpiration = 3600;

    FirebaseRemoteConfigSettings configSettings;
    @Override
    public void onCreate() {
        super.onCreate();
        // All setup shares one try, so an exception at any step skips every step after it and is
        // only logged.
        try {
            mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();

            mFirebaseRemoteConfig.setDefaults(R.xml.remote_config_defaults);
            if (DeveloperMode) {
                HostName = AppCommon.getProperty("Host_Dev",AppController.this);
                UnicHostName = AppCommon.getProperty("Host_Unic_Dev", AppController.this);
                NorlelioHostName = AppCommon.getProperty("Host_Norlelio_Dev", AppController.this);

                configSettings = new FirebaseRemoteConfigSettings.Builder()
                        .setDeveloperModeEnabled(true)
                        .build();
                cacheExpiration = 0;
            } else {

                configSettings = new FirebaseRemoteConfigSettings.Builder()
                        .build();

                NewRelic.withApplicationToken(
                        getResources().getString(R.string.NewRelicId)
                ).start(this);
                // Read before the fetch below completes, so this takes the defaults or values
                // activated on an earlier launch; newly fetched values only apply from the next
                // launch.
                HostName = FirebaseRemoteConfig.getInstance().getString("Host_Live");

                UnicHostName = AppCommon.getProperty("Host_Unic_Live", AppController.this);
                NorlelioHostName = AppCommon.getProperty("Host_Norlelio_Live", AppController.this);

            }
            FirebaseRemoteConfigSetup();
            // Initializing Volley
            new VolleyInstance(this);
            // Joda needs this before AppCommon.isPackageActive parses expiry dates.
            JodaTimeAndroid.init(this);
            SugarContext.init(this);
            FastImageLoader.init(this);
            FastImageLoader.buildSpec("ImgIXImage")
                    .setDimensionByResource(R.dimen.imageWidth, R.dimen.imageHeight)
                    .setPixelConfig(Bitmap.Config.RGB_565)
                    .build();

            AppCommon.InitializeImageLoader(getApplicationContext());// init imageloader
        }

        catch(Exception ex)
        {

            Log.d(TAG,ex.getMessage());
        }
    }
    private void FirebaseRemoteConfigSetup()
    {
        mFirebaseRemoteConfig.setConfigSettings(configSettings);
        // The fetch runs asynchronously and onCreate does not wait for it.
        mFirebaseRemoteConfig.fetch(cacheExpiration)
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        if (task.isSuccessful()) {
                            Log.d(TAG, "Fetch Succeeded");

                            // Once the config is successfully fetched it must be
                            // activated before newly fetched values are returned.
                            mFirebaseRemoteConfig.activateFetched();
                        } else {
                            Log.d(TAG, "Fetch failed");
                        }

                    }
                });
    }
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installs the extra dex files before onCreate so classes in them can load during setup.
        MultiDex.install(this);
    }

}
