/*
 * UI tests that log in through mainBehindLogin(), open each screen by its code and check, by
 * reading fragment fields directly, what it shows from the StubServer's data at BASE. layout()
 * runs pending main-looper work and gives the view tree a real size so list rows exist and can be
 * clicked. shows() searches a view tree for visible text, and nextActivity() takes the next Intent
 * the app tried to start. Error cases change a fragment's ScreenData and call bind_Data() again so
 * it reloads against an id the server does not know.
 */
package norlelio.com.beasmart.Fragments;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import norlelio.com.beasmart.Activities.ActivityAlbum;
import norlelio.com.beasmart.Activities.ArticleActivity;
import norlelio.com.beasmart.Activities.MainActivity;
import norlelio.com.beasmart.BLL.AppController;
import norlelio.com.beasmart.BLL.AppPreferences;
import norlelio.com.beasmart.BLL.Model.BeaconActionObj;
import norlelio.com.beasmart.BLL.Model.FbGalleryObj;
import norlelio.com.beasmart.BLL.Model.SocialObj;
import norlelio.com.beasmart.R;

import com.app.library.Enum.Observers;
import com.app.library.Observers.ObserverMethods;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stubserver.StubServer;

import static norlelio.com.beasmart.Activities.TestApp.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    /**
     * Must equal the address the StubServer writes in place of "${base}" in its data, since
     * expected URLs are built from it.
     */
    static final String BASE = "http://localhost:8089";

    @After
    public void tearDown() {
        stopNetwork();
    }

    private static void layout(View view) {
        // Lets main-looper tasks posted up to 100 ms ahead run before measuring.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Without an EXACTLY measure and a layout, a RecyclerView under Robolectric creates no
        // child rows, and the row click in the feed test would have nothing to click.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /** Whether a shown TextView under view has this text. */
    static boolean shows(View view, String text) {
        // isShown() also requires every ancestor to be visible, so text inside a hidden panel does
        // not count.
        if (view instanceof android.widget.TextView && view.isShown() && ((android.widget.TextView) view).getText().toString().equals(text)) {
            return true;
        }
        // Depth-first over the children. The instanceof test in the loop condition ends the loop
        // at once for a view that is not a ViewGroup.
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            if (shows(((android.view.ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    private static Intent nextActivity() {
        // Each call removes the Intent it returns, so successive calls give successive starts, and
        // null once none is left.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void pageScreensShowHtmlUrlAndImage() {
        MainActivity main = mainBehindLogin();
        FragSingleView home = (FragSingleView) main.getSupportFragmentManager().findFragmentByTag("home");
        // The home page is loaded as data; only its end is compared, so whatever the fragment puts
        // before the page's HTML is left unchecked.
        assertTrue(shadowOf(home.mWebView).getLastLoadDataWithBaseURL().data.endsWith("<h2>Welcome</h2><p>News of the demo company.</p>"));
        FragSingleView about = (FragSingleView) open(main, "about");
        assertEquals(BASE + "/page/about.html", shadowOf(about.mWebView).getLastLoadedUrl());
        FragSingleView poster = (FragSingleView) open(main, "poster");
        // An image page hides its WebView; the picture arrives over HTTP, so its drawable is
        // awaited.
        assertEquals(View.GONE, poster.mWebView.getVisibility());
        waitFor(() -> poster.imageContent.getDrawable() != null);
    }

    @Test
    public void feedScreensListEachServicesItemsAndTapOpensTheArticle() {
        MainActivity main = mainBehindLogin();
        String[] codes = {"facebook", "twitter", "rss", "youtube"};
        // Expected item counts, paired by index with codes. The top adapter holds at most three,
        // so Math.min gives 3 for twitter's 3 and 2 for each feed of 2.
        int[] counts = {2, 3, 2, 2};
        for (int i = 0; i < codes.length; i++) {
            FragSocialView feed = (FragSocialView) open(main, codes[i]);
            waitFor(() -> feed.adapter != null);
            assertEquals(counts[i], feed.adapter.getItemCount());
            assertEquals(Math.min(3, counts[i]), feed.adapterTop.getItemCount());
        }
        // Fragments are found by their screen code as tag, the same code passed to open().
        FragSocialView youtube = (FragSocialView) main.getSupportFragmentManager().findFragmentByTag("youtube");
        assertEquals("Shop tour", youtube.adapter.mItemsfiltert.get(0).getTitle());
        layout(youtube.getView());
        // Row 1 is the second item, so the started ArticleActivity must carry "Meet the team" as
        // its "feed" extra, not the first item "Shop tour".
        youtube.list.getChildAt(1).performClick();
        Intent article = nextActivity();
        assertEquals(ArticleActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("Meet the team", ((SocialObj) article.getSerializableExtra("feed")).getTitle());
    }

    @Test
    public void tweetLinksAreMediaThenUrlThenTextAndSearchFilters() {
        MainActivity main = mainBehindLogin();
        FragSocialView twitter = (FragSocialView) open(main, "twitter");
        waitFor(() -> twitter.adapter != null);
        // The three tweets cover the three link cases: the first links to its URL, the second to
        // its media image, and the third, having neither, uses its own text as link.
        assertEquals(BASE + "/page/about.html", twitter.adapter.mItemsfiltert.get(0).getLink());
        assertEquals(BASE + "/img/photo2.png", twitter.adapter.mItemsfiltert.get(1).getLink());
        assertEquals("Getting ready for tomorrow", twitter.adapter.mItemsfiltert.get(2).getLink());
        ((EditText) twitter.getView().findViewById(R.id.txtSearch)).setText("PHOTO");
        // "PHOTO" matches "A photo from the opening" only because case is ignored.
        waitFor(() -> twitter.adapter.getItemCount() == 1);
        assertEquals("A photo from the opening", twitter.adapter.mItemsfiltert.get(0).getContent());
        // Added while a filter is active: at the end of the unfiltered data.
        SocialObj later = new SocialObj();
        twitter.adapter.addAll(java.util.Collections.singletonList(later));
        // Index 3 comes after the three loaded tweets.
        assertSame(later, twitter.adapter.data.get(3));
        ((EditText) twitter.getView().findViewById(R.id.txtSearch)).setText("");
        // Clearing the search shows all four items, the added one included.
        waitFor(() -> twitter.adapter.getItemCount() == 4);
        // With no filter the visible list is data itself: an item is added once.
        twitter.adapter.addAll(java.util.Collections.singletonList(new SocialObj()));
        assertEquals(5, twitter.adapter.getItemCount());
    }

    @Test
    public void feedWithWrongTokenShowsTheErrorView() {
        MainActivity main = mainBehindLogin();
        FragSocialView facebook = (FragSocialView) open(main, "facebook");
        waitFor(() -> facebook.adapter != null);
        // The content is the page id sent to the Graph route. "nosuchpage" is not among the
        // StubServer's pages, so it answers 404, and the fragment must show the connection message
        // in its progress view and hide the list.
        facebook.ScreenData.setContent("nosuchpage");
        facebook.bind_Data();
        waitFor(() -> shows(facebook.progressActivity, main.getString(R.string.msg_internet_connection)));
        assertFalse(facebook.list.isShown());
    }

    @Test
    public void galleriesListAlbumsAndTapOpensTheAlbum() {
        MainActivity main = mainBehindLogin();
        FragGalleryView facebook = (FragGalleryView) open(main, "fbgallery");
        waitFor(() -> facebook.adapter != null);
        // The first album of the Facebook gallery is "Shop photos", out of two.
        assertEquals("Shop photos", facebook.adapter.getItem(0).getName());
        assertEquals(2, facebook.adapter.getCount());
        facebook.ScreenData.setContent("nosuchpage");
        facebook.bind_Data();
        waitFor(() -> shows(facebook.progressActivity, main.getString(R.string.msg_internet_connection)));
        FragGalleryView albums = (FragGalleryView) open(main, "albums");
        waitFor(() -> albums.adapter != null);
        assertEquals(2, albums.adapter.getCount());
        // Clicks position 1 with id 1, the second album, whose id is "al2". The ScreenData is
        // passed along with the album.
        albums.gallery.performItemClick(null, 1, 1);
        Intent album = nextActivity();
        assertEquals(ActivityAlbum.class.getName(), album.getComponent().getClassName());
        assertEquals("al2", ((FbGalleryObj) album.getSerializableExtra("photoAlbum")).getId());
        assertNotNull(album.getSerializableExtra("ScreenData"));
    }

    @Test
    public void contestShowsFlaggedFieldsAndSendsTheEntry() {
        StubServer server = server();
        MainActivity main = mainBehindLogin();
        FragContestView contest = (FragContestView) open(main, "contest");
        waitFor(() -> contest.contest_name.getText().length() > 0);
        assertEquals("Summer draw", contest.contest_name.getText().toString());
        // The contest's flags decide which inputs are shown: email is asked for, telephone is not.
        assertEquals(View.VISIBLE, contest.contest_email_panel.getVisibility());
        assertEquals(View.GONE, contest.contest_telephone_panel.getVisibility());

        contest.edit_contest_firstName.setText("Ana");
        // With the last name and email still empty, the send is refused with a toast.
        contest.contest_send.performClick();
        assertEquals(main.getString(R.string.contest_empty_field), ShadowToast.getTextOfLatestToast());

        contest.edit_contest_lastName.setText("Diaz");
        contest.edit_contest_email.setText("ana@example.com");
        contest.contest_send.performClick();
        // The StubServer stores the entry only when every flagged field is filled, and answers
        // with the contest's success message, which the screen shows.
        waitFor(() -> contest.contest_message.getText().toString().equals("Thanks, you are in the draw!"));
        // The last stored entry is the one this test sent.
        JsonObject entry = server.contestEntries.get(server.contestEntries.size() - 1);
        assertEquals("Diaz", entry.get("LastName").getAsString());
        // Telephone is not asked for, so the sent entry has no Telephone key at all rather than an
        // empty one.
        assertFalse(entry.has("Telephone"));
    }

    @Test
    public void contestOutsideItsDatesShowsTheExpiryMessage() {
        MainActivity main = mainBehindLogin();
        FragContestView contest = (FragContestView) open(main, "contest");
        waitFor(() -> contest.contest_name.getText().length() > 0);
        // Loads contest c0 in place of the current one; "Spring draw" is outside its dates, so the
        // ended message is shown and the send button hidden.
        contest.beasmartContest.getContest("c0", false);
        waitFor(() -> contest.contest_name.getText().toString().equals("Spring draw"));
        assertEquals("This contest has ended.", contest.contest_message.getText().toString());
        assertEquals(View.GONE, contest.contest_send.getVisibility());
    }

    @Test
    public void placesListEveryCategorysPlaces() {
        MainActivity main = mainBehindLogin();
        FragPlacesView places = (FragPlacesView) open(main, "places");
        waitFor(() -> places.adapter.getItemCount() > 0);
        // Places from all categories are merged into one list of four, in order, and the third is
        // "Main street shop".
        assertEquals(4, places.adapter.getItemCount());
        assertEquals("Main street shop", places.adapter.PlaceList.get(2).getName());
    }

    @Test
    public void messagesAreNewestFirstAndReloadWhenNotified() {
        MainActivity main = mainBehindLogin();
        // Saved with times 1000 and 2000 so that ordering by TimeNotify is observable: "Newer"
        // must come first.
        saveMessage("Older", 1000L);
        saveMessage("Newer", 2000L);
        FragMessage messages = (FragMessage) open(main, "message");
        assertEquals("Newer", messages.adapter.data.get(0).getNotificationTitle());
        saveMessage("Newest", 3000L);
        // Notifying MESSAGES_NOTIFY reloads the list at once; the count is read without waiting.
        ObserverMethods.notifyAllObservers(Observers.MESSAGES_NOTIFY, null);
        assertEquals(3, messages.adapter.getItemCount());
        assertEquals("Newest", messages.adapter.data.get(0).getNotificationTitle());
    }

    private static void saveMessage(String title, long time) {
        BeaconActionObj action = new BeaconActionObj();
        action.setActionId(title);
        action.setNotificationTitle(title);
        action.setTimeNotify(time);
        action.save();
    }

    @Test
    public void creditsShowTheVersionAndMapOpensThem() {
        MainActivity main = mainBehindLogin();
        // The "map" code opens the credits screen.
        assertTrue(open(main, "map") instanceof FragCredits);
        FragCredits credits = (FragCredits) open(main, "Credits");
        // The credits view is itself a TextView, whose text starts with the app's version.
        assertTrue(((android.widget.TextView) credits.getView()).getText().toString().startsWith("Version 3.1."));
    }

    @Test
    public void settingsSwitchesSaveTheNotificationChoices() {
        MainActivity main = mainBehindLogin();
        FragSettings settings = (FragSettings) open(main, "settings");
        // The switches start from the stored defaults: push on, beacon off.
        assertTrue(settings.switch_PushNotif.isChecked());
        assertFalse(settings.switch_Beacon.isChecked());
        settings.switch_PushNotif.setChecked(false);
        settings.switch_Beacon.setChecked(true);
        // Toggling saves at once; the array is [push, beacon], read back with no save step.
        boolean[] saved = AppPreferences.ReturnNotifications(main);
        assertFalse(saved[0]);
        assertTrue(saved[1]);
    }
}
