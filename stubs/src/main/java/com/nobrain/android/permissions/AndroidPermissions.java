// Stand-in for the nobrain AndroidPermissions helper (not served by any registry).
package com.nobrain.android.permissions;

import android.app.Activity;

public class AndroidPermissions {

    public static Checker check(Activity activity) {
        return new Checker(activity);
    }
}
