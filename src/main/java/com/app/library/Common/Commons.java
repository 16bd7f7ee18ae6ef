/*
 * Static helpers that hide the soft keyboard and read the application's manifest meta-data.
 */
package com.app.library.Common;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;

public class Commons {

    public static void hideKeyboard(Activity activity) {

        try {

            InputMethodManager imm = (InputMethodManager)activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            // Uses the decor view's window token, so no focused view is needed; any failure is
            // caught and logged.
            imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
            Log.d("execute imm","ok");
        } catch(Exception e) {
           e.getMessage();
            Log.d("execute imm",e.getMessage());
        }
    }

    public static Bundle getMetaData(Context context) {
        Bundle bundle;
        try {
            // metaData is null when the manifest declares no meta-data; an empty Bundle is
            // returned only when the package lookup fails.
            ApplicationInfo app = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            bundle = app.metaData;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            bundle = new Bundle();
        }
        return bundle;
    }
}
