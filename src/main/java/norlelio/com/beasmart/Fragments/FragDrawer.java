/*
 * Drives the navigation drawer's expandable list and its logo image. onCreateView inflates the
 * layout and keeps the list and image views, and buildDrawer later fills them from a bundle
 * holding the login model under "data" and the menu items under "NavDrawerList". A tap on a group
 * hands the selected item to drawerListener, closes the drawer and marks that row checked.
 */
package norlelio.com.beasmart.Fragments;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import norlelio.com.beasmart.Adapters.AdapterNavDrawer;
import norlelio.com.beasmart.BLL.AppCommon;
import norlelio.com.beasmart.BLL.Model.LoginModel;
import norlelio.com.beasmart.BLL.Model.NavDrawerObj;
import norlelio.com.beasmart.R;

import com.app.library.Abstracts.NavigationDrawer;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;

import java.util.List;

public class FragDrawer extends NavigationDrawer implements ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupClickListener {
    public AdapterNavDrawer adapter;
    public ExpandableListView ExpandList;
    ImageView imageContent;

    public FragDrawer() {}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.frag_navigation_drawer, container, false);
        this.ExpandList = (ExpandableListView) v.findViewById(R.id.lvExp);
        this.imageContent = (ImageView) v.findViewById(R.id.imageContent);
        return v;
    }

    /**
     * Must run after onCreateView, since it uses the views found there. A bundle without a
     * LoginModel, or one without settings, throws here, and nothing catches it.
     */
    public void buildDrawer(Bundle bundle) {
        LoginModel loginModel = (LoginModel) bundle.getSerializable("data");
        // With no logo URL the image is hidden; otherwise it is hidden only when loading fails or
        // is cancelled.
        if (TextUtils.isEmpty(loginModel.getSettings().getLogoImageUrl())) {
            this.imageContent.setVisibility(View.GONE);
        } else {
            ImageLoader.getInstance().displayImage(loginModel.getSettings().getLogoImageUrl(), this.imageContent, AppCommon.InitializeImageLoader(getContext()), new ImageLoadingListener() {
                public void onLoadingStarted(String imageUri, View view) {}
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    imageContent.setVisibility(View.GONE);
                }
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    imageContent.setImageBitmap(loadedImage);
                }
                public void onLoadingCancelled(String imageUri, View view) {
                    imageContent.setVisibility(View.GONE);
                }
            }, new ImageLoadingProgressListener() {
                public void onProgressUpdate(String imageUri, View view, int current, int total) {}
            });
        }
        // The raw List cast lets the serialized list go to the adapter without a type check; its
        // items are read as NavDrawerObj in onGroupClick.
        adapter = new AdapterNavDrawer(getActivity(), (List) bundle.getSerializable("NavDrawerList"));
        ExpandList.setAdapter(adapter);
        ExpandList.setOnChildClickListener(this);
        ExpandList.setOnGroupClickListener(this);
    }

    /**
     * Returning false leaves child clicks to the list's default handling.
     */
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        return false;
    }

    /**
     * Returning true, even after an exception, marks the click as handled, so the list does not
     * expand or collapse the group itself.
     */
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        try {
            NavDrawerObj Item = (NavDrawerObj) this.adapter.getGroup(groupPosition);
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", Item);
            drawerListener.onDrawerItemSelected(bundle);
            this.mDrawerLayout.closeDrawer(containerView);
            // setItemChecked takes a flat list position, so the group index is first packed and
            // then converted.
            parent.setItemChecked(parent.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(groupPosition)), true);
        } catch (Exception e) {
            e.getMessage();
        }
        return true;
    }
}
