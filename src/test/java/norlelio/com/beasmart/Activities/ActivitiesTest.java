/*
 * Robolectric tests for the article, album, full-screen gallery and notification screens. Each
 * test stores the demo login through TestApp and builds the activity from an intent that carries
 * its extras. It then drives the activity with clicks or direct calls and reads back the intents
 * it started from the application's shadow. The album tests also start the stub server and run the
 * main looper until the photo list has arrived. After every test the Volley queue is stopped, so
 * no request keeps running past its test.
 */
package norlelio.com.beasmart.Activities;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.View;

import norlelio.com.beasmart.BLL.Model.FbGalleryObj;
import norlelio.com.beasmart.BLL.Model.LoginObj.ViewScreenObj;
import norlelio.com.beasmart.BLL.Model.SocialObj;
import norlelio.com.beasmart.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Date;

import static norlelio.com.beasmart.Activities.TestApp.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ActivitiesTest {

    @After
    public void tearDown() {
        stopNetwork();
    }

    /**
     * Removes and returns the oldest intent started through the application, or null once none is
     * left, so each call uses up one intent.
     */
    private static Intent nextActivity() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Fills every field the article screen reads. The link points at the stub server's host, so
     * the read-more and share checks can compare it exactly.
     */
    private static SocialObj feed(SocialObj.Types type) {
        SocialObj feed = new SocialObj();
        feed.setType(type);
        feed.setTitle("Shop tour");
        feed.setContent("<p>A walk through the shop.</p>");
        feed.setLink("http://localhost:8089/page/about.html");
        feed.setDateTime(new Date());
        feed.setDefaultPic(R.mipmap.ic_launcher);
        feed.setColorPrimary(Color.BLUE);
        feed.setColorPrimaryDark(Color.BLUE);
        return feed;
    }

    @Test
    public void articleShowsTheItemAndItsReadMoreLink() {
        storeLogin();
        // The item travels as the "feed" extra, so SocialObj has to be Parcelable or Serializable
        // for this putExtra call to compile.
        Intent intent = new Intent(app(), ArticleActivity.class).putExtra("feed", feed(SocialObj.Types.RssFeed));
        // setup() runs create, start, resume and visible, so the layout is inflated before
        // findViewById is called.
        ArticleActivity article = Robolectric.buildActivity(ArticleActivity.class, intent).setup().get();
        assertEquals("Shop tour", ((android.widget.TextView) article.findViewById(com.klinker.android.sliding.R.id.large_title)).getText().toString());
        // The web view's shadow records the HTML passed to loadDataWithBaseURL. The check pins
        // only the end: the bold title heading, two breaks, then the content. Anything placed in
        // front of it may change freely.
        assertTrue(shadowOf(article.content).getLastLoadDataWithBaseURL().data.endsWith("<h1><strong>Shop tour</strong></h1><br/><br/><p>A walk through the shop.</p>"));
        assertEquals(View.VISIBLE, article.buttonReadMore.getVisibility());
        // The read-more click has to start ACTION_VIEW with the feed's link as its exact data.
        article.buttonReadMore.performClick();
        Intent view = nextActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse("http://localhost:8089/page/about.html"), view.getData());

        // On an RSS item the floating button starts a chooser. The real share intent is wrapped
        // inside it as EXTRA_INTENT, so it is unwrapped before its text is checked.
        article.findViewById(com.klinker.android.sliding.R.id.fab).performClick();
        Intent share = nextActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("http://localhost:8089/page/about.html", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void youTubeArticlePlaysTheVideo() {
        storeLogin();
        Intent intent = new Intent(app(), ArticleActivity.class).putExtra("feed", feed(SocialObj.Types.YouTubeFeed));
        ArticleActivity article = Robolectric.buildActivity(ArticleActivity.class, intent).setup().get();
        // On a YouTube item the same floating button starts a plain ACTION_VIEW intent instead of
        // a share chooser.
        article.findViewById(com.klinker.android.sliding.R.id.fab).performClick();
        assertEquals(Intent.ACTION_VIEW, nextActivity().getAction());
    }

    /** An album opened from a gallery screen of the given navigation code, with its photos loaded. */
    private static ActivityAlbum album(String id, String navigationCode) {
        // The photos come from the stub server, so it has to be listening before the activity asks
        // for them.
        server();
        storeLogin();
        FbGalleryObj album = new FbGalleryObj();
        album.setId(id);
        album.setName(id);
        ViewScreenObj screen = new ViewScreenObj();
        // The navigation code tells the activity which kind of gallery screen it was opened from.
        // The two tests pass PHOTOALBUM_VIEW and FACEBOOK_GALLERY_VIEW.
        screen.setNavigationCode(navigationCode);
        Intent intent = new Intent(app(), ActivityAlbum.class).putExtra("photoAlbum", album).putExtra("ScreenData", screen);
        ActivityAlbum activity = Robolectric.buildActivity(ActivityAlbum.class, intent).setup().get();
        // Loading is asynchronous, and the test treats a set adapter as the sign that the photos
        // are in. waitFor idles the looper until then, or fails after 15 s.
        waitFor(() -> activity.mRecyclerView.getAdapter() != null);
        return activity;
    }

    @Test
    public void albumShowsItsPhotosAndTapOpensTheFullScreenGallery() {
        ActivityAlbum activity = album("al1", "PHOTOALBUM_VIEW");
        // The stub album holds two photos. imagesUrls keeps them in order, so index 1 is the
        // second one.
        assertEquals(2, activity.mRecyclerView.getAdapter().getItemCount());
        assertEquals("http://localhost:8089/img/photo2.png", activity.imagesUrls.get(1));

        // Tapping position 1 has to start the full-screen gallery. The started intent is then
        // built into the real activity so its pager can be checked.
        activity.onImageClick(1);
        Intent gallery = nextActivity();
        assertEquals(ActivityFullScreenGallery.class.getName(), gallery.getComponent().getClassName());
        ActivityFullScreenGallery full = Robolectric.buildActivity(ActivityFullScreenGallery.class, gallery).setup().get();
        ViewPager pager = (ViewPager) full.findViewById(R.id.pager);
        assertEquals(2, pager.getAdapter().getCount());
        // The pager holds all of the album's photos and opens on the tapped index rather than on
        // 0.
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void facebookAlbumComesFromTheGraph() {
        ActivityAlbum activity = album("fa1", "FACEBOOK_GALLERY_VIEW");
        // The Facebook path has to produce the same two stub photos, in the same order, as plain
        // URLs.
        assertEquals(new ArrayList<>(java.util.Arrays.asList("http://localhost:8089/img/photo1.png", "http://localhost:8089/img/photo2.png")), activity.imagesUrls);
    }

    @Test
    public void notificationScreenShowsTextOrImage() {
        storeLogin();
        // Title and content arrive as extras. Content that is not a URL ends up as HTML data in
        // the web view.
        Intent text = new Intent(app(), ActivityNotifications_tem2.class).putExtra("title", "Push Notification").putExtra("content", "<b>Sale</b> today");
        ActivityNotifications_tem2 shown = Robolectric.buildActivity(ActivityNotifications_tem2.class, text).setup().get();
        assertEquals("Push Notification", shown.txtSticky.getText().toString());
        assertTrue(shadowOf(shown.mWebView).getLastLoadDataWithBaseURL().data.endsWith("<b>Sale</b> today"));

        // The web view's shadow loads nothing; example.com is a reserved name.
        Intent url = new Intent(app(), ActivityNotifications_tem2.class).putExtra("title", "Location Notification").putExtra("content", "http://www.example.com/offer");
        shown = Robolectric.buildActivity(ActivityNotifications_tem2.class, url).setup().get();
        // Content that is a URL is loaded as a page instead of as data.
        assertEquals("http://www.example.com/offer", shadowOf(shown.mWebView).getLastLoadedUrl());

        // Only an image URL is given and no title or content, so the scrolling text area must be
        // gone.
        Intent image = new Intent(app(), ActivityNotifications_tem2.class).putExtra("imgURL", "http://localhost:8089/img/photo2.png");
        shown = Robolectric.buildActivity(ActivityNotifications_tem2.class, image).setup().get();
        assertEquals(View.GONE, shown.sticky_scroll.getVisibility());
    }
}
