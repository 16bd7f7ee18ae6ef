/*
 * Lists photo albums in a grid and opens the tapped one in ActivityAlbum. The navigation code
 * picks the source: FACEBOOK_GALLERY_VIEW fetches by the page id in the content, any other code
 * fetches the feed of the view screen id. Answers arrive through the receiver methods; a failure
 * offers a retry that reruns bind_Data, while an empty answer shows the same error view without
 * one.
 */
package norlelio.com.beasmart.Fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import norlelio.com.beasmart.Activities.ActivityAlbum;
import norlelio.com.beasmart.Adapters.AdapterGallery;
import norlelio.com.beasmart.BLL.AppCommon;
import norlelio.com.beasmart.BLL.Model.FbGalleryObj;
import norlelio.com.beasmart.BLL.Model.LoginObj.ViewScreenObj;
import norlelio.com.beasmart.BLL.Responses.BeasmartGalleriesResponses;
import norlelio.com.beasmart.R;

import com.app.library.Abstracts.AppBroadcast;
import com.app.library.Utils.ProgressActivity;

import java.util.List;

/**
 * The albums of a Facebook page (FACEBOOK_GALLERY_VIEW, page id in the content) or of the
 * company (PHOTOALBUM_VIEW); a tap opens the album.
 */
public class FragGalleryView extends Fragment implements AppBroadcast.IReceiverListener, AdapterView.OnItemClickListener {
    ViewScreenObj ScreenData;
    BeasmartGalleriesResponses beasmartGalleries;
    ProgressActivity progressActivity;
    GridView gallery;
    AdapterGallery adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.frag_gallery_view, container, false);
        ScreenData = (ViewScreenObj) getArguments().getSerializable("ScreenData");
        progressActivity = (ProgressActivity) v.findViewById(R.id.progressActivity);
        gallery = (GridView) v.findViewById(R.id.gallery);
        gallery.setOnItemClickListener(this);
        // The broadcast tag joins the class name and the screen code, so two gallery screens open
        // at once each hear only their own answers.
        beasmartGalleries = new BeasmartGalleriesResponses(getActivity(), this, FragGalleryView.class.getSimpleName() + ScreenData.getCode());
        bind_Data();
        return v;
    }

    /**
     * Shared by the first load and the retry button; each call shows loading again before the
     * request.
     */
    void bind_Data() {
        progressActivity.showLoading();
        if (ScreenData.getNavigationCode().equals("FACEBOOK_GALLERY_VIEW")) {
            beasmartGalleries.FacebookGallery(ScreenData.getContent(), true);
        } else {
            beasmartGalleries.GalleryFeed(ScreenData.getVewScreenId(), true);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getActivity(), ActivityAlbum.class);
        intent.putExtra("photoAlbum", adapter.getItem(position));
        intent.putExtra("ScreenData", ScreenData);
        startActivity(intent);
    }

    @Override
    public void SuccessReceiver(Bundle bu) {
        // Each success replaces the adapter rather than updating it, so after a retry only the
        // latest list is shown.
        adapter = new AdapterGallery(getActivity(), (List<FbGalleryObj>) bu.getSerializable("data"));
        gallery.setAdapter(adapter);
        progressActivity.showContent();
    }

    @Override
    public void ErrorReceiver(Bundle bu) {
        AppCommon.ShowError(progressActivity, getContext(), bu, new View.OnClickListener() {
            public void onClick(View v) {
                bind_Data();
            }
        });
    }

    @Override
    public void EmptyReceiver(Bundle bu) {
        AppCommon.ShowError(progressActivity, getContext(), bu, null);
    }

    @Override
    public void onDestroyView() {
        beasmartGalleries.onDestroy();
        super.onDestroyView();
    }
}
