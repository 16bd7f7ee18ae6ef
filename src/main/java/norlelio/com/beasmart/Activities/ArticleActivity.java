/*
 * Shows one social feed item, passed as the "feed" extra, inside a SlidingActivity, whose init
 * replaces the usual onCreate. init sets the relative timestamp, the colours from the feed, the
 * HTML body, the title and the header image, and shows a read-more button when the item has a
 * link. Steps that depend on the feed run inside one try block, so a failure skips the rest of
 * them. The floating action button is rebound on every onResume: a play action for YouTube items
 * and a share action otherwise. The WebView sends tel: and mailto: links to other apps, loads
 * other links in place, and hands downloads to an external viewer.
 */
package norlelio.com.beasmart.Activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import norlelio.com.beasmart.BLL.AppCommon;
import norlelio.com.beasmart.BLL.AppPreferences;
import norlelio.com.beasmart.BLL.Model.SocialObj;
import norlelio.com.beasmart.R;

import com.github.curioustechizen.ago.RelativeTimeTextView;
import com.klinker.android.sliding.SlidingActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

public class ArticleActivity extends SlidingActivity implements View.OnClickListener {
    SocialObj feed;
    WebView content;
    RelativeTimeTextView time;
    Button buttonReadMore;


    @Override
    public void init(Bundle savedInstanceState) {
        setContent(R.layout.activity_article);

        feed = (SocialObj)getIntent().getSerializableExtra("feed");
        time = (RelativeTimeTextView)findViewById(R.id.time);
        content = (WebView) findViewById(R.id.txtcontent);
        buttonReadMore =(Button) findViewById(R.id.buttonReadMore);

        try {
            // Uses the feed date in milliseconds as the reference for the "time ago" text.
            time.setReferenceTime(feed.getDateTime().getTime());
            setPrimaryColors(feed.getColorPrimary(), feed.getColorPrimaryDark());
            SetContentWebView();
            setTitle(feed.getTitle());
            Bind_Image();
            // The button is made visible only when the link is non-empty. The click listener below
            // is attached either way.
            if(!TextUtils.isEmpty(feed.getLink())){
                buttonReadMore.setVisibility(View.VISIBLE);
            }
            buttonReadMore.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   String url = feed.getLink();
                   Intent i = new Intent(Intent.ACTION_VIEW);
                   i.setData(Uri.parse(url));
                   startActivity(i);
               }
           });
        }
        catch(Exception ex){ex.getMessage();}
    }

    /**
     * An empty or invalid picture URL falls back to the feed's default picture. A valid URL is
     * loaded asynchronously and set as the header image on completion.
     */
    private void Bind_Image(){

        try {
            if( !TextUtils.isEmpty(feed.getPicUrl())){
                if(URLUtil.isValidUrl(feed.getPicUrl())){
                    ImageLoader.getInstance().loadImage(feed.getPicUrl(), AppCommon.InitializeImageLoader(ArticleActivity.this), new SimpleImageLoadingListener() {
                        @Override
                        public void onLoadingComplete(String imageUri, View view, final Bitmap loadedImage) {
                            // Skips setting the image if the activity is already closing by the
                            // time the download completes.
                            if(!isFinishing())
                                setImage(loadedImage);
                        }
                    });
                }
                else{
                    setImage(feed.getDefaultPic());
                }

            }
            else{
                setImage(feed.getDefaultPic());
            }
        }
        catch(Exception ex){ex.getMessage();}
    }

    private void Bind_Fab() {

        // The feed type decides the button's icon and action. Both variants use the saved accent
        // colour.
        if (feed.getType() == SocialObj.Types.YouTubeFeed) {
            setFab(Color.parseColor(AppPreferences.ReturnAppSettings(this).getSettings().getAccentcolour()), R.mipmap.ic_play, new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(feed.getLink())));
                    // The listener removes itself after one tap, so the button acts once until
                    // onResume binds it again.
                    v.setOnClickListener(null);
                }
            });
        } else {
            setFab(Color.parseColor(AppPreferences.ReturnAppSettings(this).getSettings().getAccentcolour()), R.mipmap.ic_share, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra(Intent.EXTRA_TEXT, feed.getLink());
                    // The share analytics event is sent before the chooser opens, whether or not
                    // the user completes the share.
                    AppCommon.SendAnalytics(feed,"Share");
                    startActivity(Intent.createChooser(shareIntent, "Share feed using"));
                    v.setOnClickListener(null);
                }
            });
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The button is bound here rather than in init, so its one-shot listener is restored each
        // time the user returns from the app it opened.
        Bind_Fab();
    }

    @Override
    public void onClick(View v) {

    }

    private void SetContentWebView(){
        try {
            content.getSettings().setJavaScriptEnabled(true);
            content.setWebViewClient(new WebViewClient() {
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                }

                public boolean shouldOverrideUrlLoading(WebView view, String url) {

                    // Matching is by substring anywhere in the URL, not only the scheme prefix,
                    // and tel: is checked before mailto:.
                    if (url.indexOf("tel:") > -1){
                        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(url)));
                    }
                    else if (url.indexOf("mailto:") > -1) {
                        startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse(url)));
                    }
                    else {
                        view.loadUrl(url);
                    }
                    // Returning true for every URL means the WebView never navigates by itself.
                    // Non-dial, non-mail links are loaded explicitly via loadUrl.
                    return true;
                }
            });

            // Downloads are not handled in the WebView. The URL is handed to whatever app handles
            // ACTION_VIEW.
            content.setDownloadListener(new DownloadListener() {
                @Override
                public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(url));
                    startActivity(i);
                }
            });

            // The trimmed title is wrapped in a bold h1, followed by two breaks and the raw feed
            // content, all after a style block that limits widths and sets a 17px font.
            content.loadDataWithBaseURL("file:///android_asset/","<style type='text/css'>img {max-width: 100%;height:initial;} div,p,span,a {max-width: 100%;} div,p,span,a {font-size:17px;} </style><h1><strong>" + feed.getTitle().trim() + "</strong></h1><br/><br/>" + feed.getContent(), "text/html", "UTF-8", null);


        }
        catch(Exception ex){
            ex.getMessage();
        }
    }


}
