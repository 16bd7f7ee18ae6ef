/*
 * Values are set only through the constructor and read through getters. children nests the same
 * type, which gives AdapterNavDrawer its groups and rows.
 */
package norlelio.com.beasmart.BLL.Model;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One drawer entry: its title, icon, screen code, children, and the fragment it opens with that
 * fragment's arguments.
 */
public class NavDrawerObj implements Serializable {
    String title;
    int icon;
    boolean isCounterVisible;
    String count;
    String code;
    /**
     * AdapterNavDrawer reads its size, so it should be an empty list rather than null for an entry
     * with no children.
     */
    ArrayList<NavDrawerObj> children;
    /**
     * transient: Java serialization skips the fragment and the bundle, so a deserialized entry has
     * both null and needs them rebuilt.
     */
    transient Fragment fragment;
    transient Bundle bundle;

    public NavDrawerObj(String title, int icon, boolean isCounterVisible, String count, String code,
                        ArrayList<NavDrawerObj> children, Fragment fragment, Bundle bundle) {
        this.title = title;
        this.icon = icon;
        this.isCounterVisible = isCounterVisible;
        this.count = count;
        this.code = code;
        this.children = children;
        this.fragment = fragment;
        this.bundle = bundle;
    }

    public String getTitle() {
        return title;
    }

    public String getCode() {
        return code;
    }

    public ArrayList<NavDrawerObj> getChildren() {
        return children;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public Bundle getBundle() {
        return bundle;
    }
}
