// Stand-in for the nobrain AndroidPermissions checker (not served by any registry): check() asks
// ContextCompat for each permission, then calls hasPermissions' action with all of them when all
// are granted, else noPermissions' action with the ones that are not.
package com.nobrain.android.permissions;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class Checker {
    private final Activity activity;
    private String[] permissions = new String[0];
    private Action0 granted;
    private Action1 denied;

    Checker(Activity activity) {
        this.activity = activity;
    }

    public interface Action0 {
        void call(String[] permissions);
    }

    public interface Action1 {
        void call(String[] permissions);
    }

    public Checker permissions(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    public Checker hasPermissions(Action0 action) {
        granted = action;
        return this;
    }

    public Checker noPermissions(Action1 action) {
        denied = action;
        return this;
    }

    public void check() {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            if (granted != null) granted.call(permissions);
        } else if (denied != null) {
            denied.call(missing.toArray(new String[0]));
        }
    }
}
