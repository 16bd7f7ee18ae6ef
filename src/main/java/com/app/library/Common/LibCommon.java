/*
 * Static helpers shared by the app; here, reading the installed package's version name from the
 * PackageManager.
 */
package com.app.library.Common;

import android.content.Context;
import android.content.pm.PackageManager;

public class LibCommon {

    /**
     * The installed version name, or "" when the package cannot be read.
     */
    public static String getAppVersion(Context context) {
        try {
            // Flags 0 ask for the basic PackageInfo, which already holds versionName.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
