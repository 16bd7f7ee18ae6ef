/*
 * Displays a notification in one of two modes: titled text/web content, or a single image.
 * onCreate reads either title and content or an imgURL from the intent and sends an analytics view
 * event. BindUI wires the views, toolbar, logo and header colour from the saved settings, then
 * calls BindDATA, which picks the mode by whether imgURL is empty. Text mode shows the title in
 * the sticky header and puts the content in the WebView. Image mode loads the picture and hides
 * the scroll area.
 */
package norlelio.com.beasmart.Activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.MenuItem;
import android.view.View;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import norlelio.com.beasmart.BLL.AppCommon;
import norlelio.com.beasmart.BLL.AppPreferences;
import norlelio.com.beasmart.BLL.Model.LoginModel;
import norlelio.com.beasmart.R;

import com.app.library.Utils.ImageViewFit;
import com.app.library.Utils.UtilsAnalytics;
import com.emilsjolander.components.StickyScrollViewItems.StickyScrollView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

public class ActivityNotifications_tem2 extends AppCompatActivity {

    private ImageViewFit imageContent;

    WebView mWebView;
    ImageView imageView;
    StickyScrollView sticky_scroll;
    LinearLayout StickyHeader;
    TextView txtSticky;
    /**
     * All three default to empty. With no extras at all, BindDATA falls into text mode with an
     * empty title and empty content.
     */
    String title ="";
    String content ="";
    String imgURL = "";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notifications_tem2);

        Intent intent = getIntent();
        if(intent.hasExtra("title")){
            title = intent.getStringExtra("title");
            content = intent.getStringExtra("content");
            // The title is compared exactly to choose the analytics category. Any other title
            // sends no event.
            if(title.equals("Push Notification"))
                UtilsAnalytics.SendEvent("Push Notification", "View", content);
            else if(title.equals("Location Notification"))
                UtilsAnalytics.SendEvent("Beacon - Notification", "View", content);
        }
        else if(intent.hasExtra("imgURL")){
            UtilsAnalytics.SendEvent("Beacon - Notification", "View", content);
            imgURL = intent.getStringExtra("imgURL");
        }



        BindUI();
    }

    private void BindUI(){
        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        imageContent = (ImageViewFit) findViewById(R.id.imageContent);
        StickyHeader = (LinearLayout)findViewById(R.id.StickyHeader);
        txtSticky = (TextView)findViewById(R.id.txtSticky);
        mWebView = (WebView) findViewById(R.id.web);
        imageView = (ImageView) findViewById(R.id.img);
        sticky_scroll = (StickyScrollView)findViewById(R.id.sticky_scroll);


        mToolbar.setTitleTextColor(getResources().getColor(R.color.white));
        setSupportActionBar(mToolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.ic_back);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        final LoginModel loginModel = AppPreferences.ReturnAppSettings(this);
        AppCommon.SetToolbarColors(this, loginModel.getSettings().getPrimaryColour(), loginModel.getSettings().getPrimaryDarkcolour());

        // A missing or invalid logo URL shows the launcher icon directly. A valid one is loaded
        // asynchronously and falls back to the same icon if loading fails.
        if (!URLUtil.isValidUrl(loginModel.getSettings().getLogoImageUrl())) {
            imageContent.setImageDrawable(getResources().getDrawable(R.mipmap.ic_launcher));
        }
        else {
            ImageLoader.getInstance().displayImage(loginModel.getSettings().getLogoImageUrl(),
                    imageContent, AppCommon.InitializeImageLoader(getApplicationContext()), new ImageLoadingListener() {
                        @Override
                        public void onLoadingStarted(String imageUri, View view) {

                        }

                        @Override
                        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                            imageContent.setImageDrawable(getApplicationContext().getResources().getDrawable(R.mipmap.ic_launcher));

                        }

                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

                        }

                        @Override
                        public void onLoadingCancelled(String imageUri, View view) {

                        }
                    });

        }

        // The header background comes from the saved primary colour string. Color.parseColor
        // expects a form such as "#RRGGBB" and throws on anything it cannot parse.
        StickyHeader.setBackground(new ColorDrawable(Color.parseColor(AppPreferences.ReturnAppSettings(getApplicationContext()).getSettings().getPrimaryColour())));
        BindDATA();
    }

    private void BindDATA(){
        // An empty imgURL selects text mode. This covers both the title extras and the no-extras
        // case.
        if(TextUtils.isEmpty(imgURL)) {
            txtSticky.setText(title);
            // Content that is entirely a web URL is loaded as a page. A plain WebViewClient keeps
            // links that are followed inside this WebView instead of handing them to a browser.
            if (Patterns.WEB_URL.matcher(content).matches()) {
                mWebView.setWebViewClient(new WebViewClient());
                mWebView.loadUrl(content);
            } else {
                // Any other content is treated as an HTML fragment. The prepended style block caps
                // images and text elements at the view width and sets a 17px font, and the
                // android_asset base URL makes relative references resolve to app assets.
                mWebView.loadDataWithBaseURL("file:///android_asset/", "<style type='text/css'>img {max-width: 100%;height:initial;} div,p,span,a {max-width: 100%;} div,p,span,a {font-size:17px;} </style>" + content, "text/html", "UTF-8", null);
            }
        }
        else{
            ImageLoader.getInstance().displayImage(imgURL,
                    imageView, AppCommon.InitializeImageLoader(getApplicationContext()), new SimpleImageLoadingListener());
            // In image mode the whole text/web section is hidden, so only the picture remains.
            sticky_scroll.setVisibility(View.GONE);
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item is reported as handled. Only home has an effect, which is to close the
        // screen.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        finish();
        super.onBackPressed();
    }
}
