/*
 * Shows one screen's content in a WebView or an image view, chosen by the navigation code:
 * URL_VIEW loads the content as a URL, IMAGE_VIEW shows the content image URL, and every other
 * code renders the content as HTML.
 */
package norlelio.com.beasmart.Fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import norlelio.com.beasmart.BLL.AppCommon;
import norlelio.com.beasmart.BLL.Model.LoginObj.ViewScreenObj;
import norlelio.com.beasmart.R;

import com.app.library.Utils.ImageViewFit;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * A page: HTML_VIEW and SINGLE_VIEW show the screen's HTML content, URL_VIEW loads the URL in its
 * content, IMAGE_VIEW shows its content image.
 */
public class FragSingleView extends Fragment {
    ViewScreenObj ScreenData;
    WebView mWebView;
    ImageViewFit imageContent;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.frag_single_view, container, false);
        mWebView = (WebView) v.findViewById(R.id.web);
        imageContent = (ImageViewFit) v.findViewById(R.id.imageContent);
        ScreenData = (ViewScreenObj) getArguments().getSerializable("ScreenData");
        switch (ScreenData.getNavigationCode()) {
            case "URL_VIEW":
                // JavaScript is enabled only for loaded URLs, never for the inline HTML.
                mWebView.getSettings().setJavaScriptEnabled(true);
                // A plain WebViewClient keeps followed links inside this WebView instead of
                // handing them to another app.
                mWebView.setWebViewClient(new WebViewClient());
                mWebView.loadUrl(ScreenData.getContent());
                break;
            case "IMAGE_VIEW":
                mWebView.setVisibility(View.GONE);
                imageContent.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(ScreenData.getContentImageURL(), imageContent, AppCommon.InitializeImageLoader(getContext()));
                break;
            default:
                // The inline style caps images and text blocks at the view width and sets their
                // font size; the asset base URL lets relative references in the HTML resolve to
                // the app's assets.
                mWebView.loadDataWithBaseURL("file:///android_asset/", "<style type='text/css'>img {max-width: 100%;height:initial;} div,p,span,a {max-width: 100%;} div,p,span,a {font-size:17px;} </style>" + ScreenData.getContent(), "text/html", "UTF-8", null);
                break;
        }
        return v;
    }
}
