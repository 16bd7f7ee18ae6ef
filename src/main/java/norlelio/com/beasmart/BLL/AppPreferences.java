/*
 * Static get and save pairs over three SharedPreferences files named from the package:
 * "_preferences" for user settings, company key and login settings, "_notifications" for the two
 * notification switches, and "_beaconActions" for the cached beacon action list. Objects are
 * stored as Gson JSON strings and rebuilt on read. Each save uses commit, so it writes
 * synchronously on the calling thread. Missing values fall back to per-key defaults: sound and
 * vibration on, language 0, severities, company key and settings null, push notifications on,
 * beacon notifications off, beacon actions an empty list.
 */
package norlelio.com.beasmart.BLL;

import android.content.Context;
import android.content.SharedPreferences;

import norlelio.com.beasmart.BLL.Model.BeaconActionObj;
import norlelio.com.beasmart.BLL.Model.LoginModel;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@SuppressWarnings("ALL")
public class AppPreferences {
//region UserVibrationPref
 public static boolean ReturnUserVibrationPref(Context ctx)
 {
     String prefName = ctx.getPackageName() + "_preferences";
     SharedPreferences UserVibrationPref = ctx.getSharedPreferences(prefName, Context.MODE_PRIVATE);
     // Defaults to true when the user never changed it.
     return UserVibrationPref.getBoolean("User_Vibration_pref", true);
 }
    public static void SaveUserVibrationPef(Context ctx, boolean SoundEnable)
    {
        SharedPreferences.Editor settingsEditor = ctx.getSharedPreferences(ctx.getPackageName()+"_preferences", Context.MODE_PRIVATE).edit();
        settingsEditor.putBoolean("User_Vibration_pref", SoundEnable);
        settingsEditor.commit();
    }
//endregion

    //region User Sound Pref
    public static boolean ReturnUserSoundPref(Context ctx)
    {
        String prefName = ctx.getPackageName() + "_preferences";
        SharedPreferences UserSoundPref = ctx.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        return UserSoundPref.getBoolean("User_Sound_pref", true);
    }


    public static void SaveUserSoundPref(Context ctx, boolean SoundEnable)
    {
        SharedPreferences.Editor settingsEditor = ctx.getSharedPreferences(ctx.getPackageName()+"_preferences", Context.MODE_PRIVATE).edit();
        settingsEditor.putBoolean("User_Sound_pref", SoundEnable);
        settingsEditor.commit();
    }
    //endregion

    /*region User Language Pref*/
    public static Integer ReturnUserLanguagePref(Context ctx)
    {
        String prefName = ctx.getPackageName() + "_preferences";
        SharedPreferences UserLanguagePref = ctx.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        // 0 is returned when no language was saved.
        return UserLanguagePref.getInt("User_Language_pref", 0);
    }


    public static void SaveUserLanguagePref(Context ctx, Integer language)
    {
        SharedPreferences.Editor settingsEditor = ctx.getSharedPreferences(ctx.getPackageName()+"_preferences", Context.MODE_PRIVATE).edit();
        settingsEditor.putInt("User_Language_pref", language);
        settingsEditor.commit();
    }
    /*endregion*/

    /*region User Severities Preferences*/
    public static Set<String> ReturnUserSeveritiesPref(Context ctx)
    {
        String prefName = ctx.getPackageName() + "_preferences";
        SharedPreferences UserSeveritiesPref = ctx.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        // Returns null when unset; a returned set must not be modified, as SharedPreferences
        // requires.
        return UserSeveritiesPref.getStringSet("pref_severities",null);
    }
    /*endregion*/
    //region Company Key
    public static String ReturnCompanyKey(Context ctx)
    {
        String prefName = ctx.getPackageName() + "_preferences";
        SharedPreferences CompanyKeyPref = ctx.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        // Null before any save, and "" after AppCommon.LogOut.
        return CompanyKeyPref.getString("CompanyKey",null);
    }
    public static void SaveCompanyKey(Context ctx, String companyKey)
    {
        SharedPreferences.Editor settingsEditor = ctx.getSharedPreferences(ctx.getPackageName()+"_preferences", Context.MODE_PRIVATE).edit();
        settingsEditor.putString("CompanyKey", companyKey);
        settingsEditor.commit();
    }
    //endregion

    //region Settings
    public static LoginModel ReturnAppSettings(Context ctx)
    {
        String prefName = ctx.getPackageName() + "_preferences";
        SharedPreferences Pref = ctx.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        String data_json = Pref.getString("settings",null);
        Gson gson = new Gson();
        // Gson returns null both for a missing entry and for the "null" text saved after logout,
        // so callers must handle a null model.
        return gson.fromJson(data_json, LoginModel.class);
    }
    public static void SaveAppSettings(Context ctx, LoginModel data)
    {
        Gson gson = new Gson();
        // The whole model, nested settings included, is serialised; a null model is written as
        // "null".
        String json = gson.toJson(data);
        SharedPreferences.Editor settingsEditor = ctx.getSharedPreferences(ctx.getPackageName()+"_preferences", Context.MODE_PRIVATE).edit();
        settingsEditor.putString("settings", json);
        settingsEditor.commit();
    }

    //endregion
    public static boolean[] ReturnNotifications(Context ctx)
    {
        String prefName = ctx.getPackageName() + "_notifications";
        SharedPreferences Pref = ctx.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        boolean PushNotification = Pref.getBoolean("PushNotification",true);
        boolean BeaconNotification = Pref.getBoolean("BeaconNotification",false);
        // Index 0 is push notifications and index 1 is beacon notifications; push defaults on and
        // beacon off.
        boolean[] Notifications={PushNotification, BeaconNotification} ;
        return  Notifications;
    }

    public static void SaveNotifications(Context context, boolean pushNotification, boolean beaconNotification)
    {
        SharedPreferences.Editor settingsEditor = context.getSharedPreferences(context.getPackageName()+"_notifications", Context.MODE_PRIVATE).edit();

        settingsEditor.putBoolean("PushNotification", pushNotification);
        settingsEditor.putBoolean("BeaconNotification", beaconNotification);
        settingsEditor.commit();
    }

    public static List<BeaconActionObj> ReturnBeaconActions(Context ctx)
    {
        String prefName = ctx.getPackageName() + "_beaconActions";
        SharedPreferences Pref = ctx.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        String data_json = Pref.getString("beaconActions",null);
        Gson gson = new Gson();
        Type listType = new TypeToken<List<BeaconActionObj>>() {}.getType();
        List<BeaconActionObj> myModel = gson.fromJson(data_json,listType);
        // A missing entry parses to null, which is replaced by an empty list so callers can
        // iterate without a null check.
        if (myModel == null)
        {
            myModel = new ArrayList<>();
        }
        return  myModel;
    }
    public static void SaveBeaconActions(Context ctx, List<BeaconActionObj> data)
    {
        Gson gson = new Gson();
        // The list replaces the whole cached set each time; nothing is merged with earlier
        // actions.
        String json = gson.toJson(data);
        SharedPreferences.Editor settingsEditor = ctx.getSharedPreferences(ctx.getPackageName()+"_beaconActions", Context.MODE_PRIVATE).edit();
        settingsEditor.putString("beaconActions", json);
        settingsEditor.commit();
    }
}
