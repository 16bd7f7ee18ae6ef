/*
 * Subclasses are fragments shown inside a drawer. The host activity calls setUp once the fragment
 * is attached, because getActivity() must be non-null to find the container view. setUp stores the
 * layout and listener in public fields for subclasses to use. It then attaches an
 * ActionBarDrawerToggle so that the toolbar icon opens and closes the drawer.
 */
package com.app.library.Abstracts;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;

/**
 * Base of a navigation drawer fragment: setUp ties it to its DrawerLayout and puts the drawer
 * toggle on the toolbar. A selection is reported to drawerListener.
 */
public abstract class NavigationDrawer extends Fragment {
    public FragmentDrawerListener drawerListener;
    public DrawerLayout mDrawerLayout;
    public android.view.View containerView;
    ActionBarDrawerToggle mDrawerToggle;

    public void setUp(int fragmentId, DrawerLayout drawerLayout, FragmentDrawerListener listener, Toolbar toolbar) {
        containerView = getActivity().findViewById(fragmentId);
        mDrawerLayout = drawerLayout;
        drawerListener = listener;
        mDrawerToggle = new ActionBarDrawerToggle(getActivity(), drawerLayout, toolbar, norlelio.com.beasmart.R.string.drawer_open, norlelio.com.beasmart.R.string.drawer_close);
        // Registering the toggle as a drawer listener lets the toolbar icon follow the drawer as
        // it slides open and shut.
        mDrawerLayout.addDrawerListener(mDrawerToggle);
        // Brings the icon in line with the drawer's current open or closed state, which setUp may
        // meet either way.
        mDrawerToggle.syncState();
    }

    public interface FragmentDrawerListener {
        void onDrawerItemSelected(Bundle bundle);
    }
}
