/*
 * Shows the photos of one album in a grid. onCreate reads the album and the screen descriptor from
 * the intent extras, then builds the response helper with the album id, and this must happen
 * before the UI and the data are bound. bind_Data picks a Facebook or an in-app fetch from the
 * navigation code and shows a loading state. SuccessReceiver then turns the received photo list
 * into URLs, attaches the adapter and shows the content. Tapping a tile opens the full-screen
 * gallery with the same URL list, so grid positions and gallery positions match.
 */
package norlelio.com.beasmart.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import norlelio.com.beasmart.Adapters.AdapterPhoto;
import norlelio.com.beasmart.BLL.AppCommon;
import norlelio.com.beasmart.BLL.AppPreferences;
import norlelio.com.beasmart.BLL.Model.FbGalleryObj;
import norlelio.com.beasmart.BLL.Model.LoginModel;
import norlelio.com.beasmart.BLL.Model.LoginObj.ViewScreenObj;
import norlelio.com.beasmart.BLL.Model.PhotoAlbumObj;
import norlelio.com.beasmart.BLL.Responses.BeasmartAlbumResponses;
import norlelio.com.beasmart.R;

import com.app.library.Abstracts.AppBroadcast;
import com.app.library.Utils.GridSpacesItemDecoration;
import com.app.library.Utils.ProgressActivity;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class ActivityAlbum extends AppCompatActivity implements AdapterPhoto.OnImageClickListener, AppBroadcast.IReceiverListener {
    ProgressActivity progressActivity;

    SuperRecyclerView mRecyclerView;
    /**
     * Flat list of image source URLs. It is shared by the grid adapter and the full-screen
     * gallery, so index N is the same photo in both.
     */
    ArrayList<String> imagesUrls;
    List<PhotoAlbumObj> DataList = new ArrayList<PhotoAlbumObj>();
    FbGalleryObj photoAlbum;
    ViewScreenObj ScreenData;
    BeasmartAlbumResponses beasmartAlbum;

    public ActivityAlbum(){
        imagesUrls = new ArrayList<String>();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recycle);

        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // Both extras must be present: photoAlbum's id goes to the helper at once, and its name
        // becomes the toolbar title.
        photoAlbum = (FbGalleryObj)bundle.getSerializable("photoAlbum");
        ScreenData = (ViewScreenObj) bundle.getSerializable("ScreenData");
        // This activity is passed both as the context and as the IReceiverListener whose
        // Success/Error/Empty callbacks below handle the fetch result.
        beasmartAlbum = new BeasmartAlbumResponses(this,this,photoAlbum.getId());
        // Bind_UI has to run first because bind_Data calls showLoading on the progressActivity
        // that Bind_UI looks up.
        Bind_UI();
        bind_Data();
    }

    private void Bind_UI(){
        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.ic_back);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(photoAlbum.getName());
        progressActivity = (ProgressActivity) findViewById(R.id.progressActivity);
        // The number of Columns

        int numOfColumns;
        // Four columns in landscape and three in portrait. The same count goes to the spacing
        // decoration so the gaps line up with the columns.
        if(AppCommon.isInLandscapeMode(this)){
            numOfColumns = 4;
        }
        else{
            numOfColumns = 3;
        }

        mRecyclerView = (SuperRecyclerView) findViewById(R.id.list);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, numOfColumns));
        // A 2dp gap, converted to pixels for the current screen density.
        mRecyclerView.addItemDecoration(new GridSpacesItemDecoration(AppCommon.dp2px(this, 2), numOfColumns));


        LoginModel loginModel = AppPreferences.ReturnAppSettings(this);
        AppCommon.SetToolbarColors(this, loginModel.getSettings().getPrimaryColour(), loginModel.getSettings().getPrimaryDarkcolour());

    }

    private void bind_Data(){
        // Only these two navigation codes start a fetch. Any other code still reaches showLoading
        // with no request made.
        switch (ScreenData.getNavigationCode()) {
            case "FACEBOOK_GALLERY_VIEW":
                beasmartAlbum.getFbAlbum(photoAlbum.getId(),true);
                break;
            case "PHOTOALBUM_VIEW":
                beasmartAlbum.getBeasmartAlbum(photoAlbum.getId(), true);
                break;
        }
        progressActivity.showLoading();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean out;
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            out = true;}
        else
            out = super.onOptionsItemSelected(item);
        return out;
    }
    @Override
    public void onImageClick(int position) {
        Intent intent = new Intent(this, ActivityFullScreenGallery.class);
        // The whole URL list plus the tapped index lets the gallery open on the chosen photo and
        // page to the others.
        intent.putStringArrayListExtra("images", imagesUrls);
        intent.putExtra("position", position);
        startActivity(intent);
    }

    @Override
    public void SuccessReceiver(Bundle receivedBundle) {
        try {
            // The payload under "data" is expected to be a List of PhotoAlbumObj. Sources are
            // appended in list order, so adapter position equals list index.
            DataList = (List<PhotoAlbumObj>) receivedBundle.getSerializable("data");
            for (PhotoAlbumObj image : DataList) {
                imagesUrls.add(image.getSource());
            }

            AdapterPhoto imageGalleryAdapter = new AdapterPhoto(imagesUrls, this);
            imageGalleryAdapter.setOnImageClickListener(this);
            mRecyclerView.setAdapter(imageGalleryAdapter);
            // The loading state is swapped for the grid only after the adapter is attached.
            progressActivity.showContent();
        }
        catch(Exception ex){
            ex.getMessage();
        }
    }

    @Override
    public void ErrorReceiver(Bundle receivedBundle) {

    }

    @Override
    public void EmptyReceiver(Bundle receivedBundle) {

    }
}
