/*
 * Tests of the app's rules outside any screen: package activity checks, string joining, preference
 * defaults and round trips, the RSS and JSON parsers, and AdapterSocial's search filter.
 * Robolectric supplies the Context these calls need. model() takes the company() LoginModel and
 * overrides only validity, the expiry flag and the expiration date, so each isPackageActive case
 * differs from the others in one input. stubFile() reads the same data files the StubServer
 * serves, with "${base}" filled in as the server would fill it, so the parsers see what the app
 * would download.
 */
package norlelio.com.beasmart.BLL;

import norlelio.com.beasmart.Adapters.AdapterSocial;
import norlelio.com.beasmart.BLL.Model.FbGalleryObj;
import norlelio.com.beasmart.BLL.Model.LoginModel;
import norlelio.com.beasmart.BLL.Model.PhotoAlbumObj;
import norlelio.com.beasmart.BLL.Model.SocialObj;
import norlelio.com.beasmart.BLL.Parsers.ParserGalleries;
import norlelio.com.beasmart.BLL.Parsers.ParserPhotos;
import norlelio.com.beasmart.BLL.Parsers.ParserRss;
import norlelio.com.beasmart.BLL.Parsers.ParserTwitter;
import norlelio.com.beasmart.BLL.Parsers.ParserYoutube;
import norlelio.com.beasmart.R;

import com.app.library.Enum.BroadcastResponse;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import static norlelio.com.beasmart.Activities.TestApp.*;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    @After
    public void tearDown() {
        stopNetwork();
    }

    /**
     * Boolean is boxed so a case can pass null for valid; the last isPackageActive check does so.
     */
    private static LoginModel model(Boolean valid, Boolean expired, String expiration) {
        LoginModel model = company();
        model.setValid(valid);
        model.setExpired(expired);
        model.getSettings().setExpirationDate(expiration);
        return model;
    }

    @Test
    public void packageIsActiveOnlyWhenValidNotExpiredAndInDate() {
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.ENGLISH);
        String today = format.format(new Date());
        // 86400000 ms is 24 hours, so yesterday is exactly one day before now, in the same
        // "dd/MM/yyyy HH:mm:ss" pattern as today.
        String yesterday = format.format(new Date(System.currentTimeMillis() - 86400000L));
        int success = BroadcastResponse.DATA_SUCCESS.ordinal();
        int error = BroadcastResponse.ERROR_CONNECTION.ordinal();
        String auth = app().getString(R.string.txt_error_2_Authorization);

        // Valid, not expired and dated today gives DATA_SUCCESS. Each following case changes one
        // input: invalid gives the authorization message, the expired flag gives the expiration
        // message, and yesterday gives ERROR_CONNECTION with the authorization message.
        assertEquals(success, AppCommon.isPackageActive(app(), model(true, false, today)).getStatus());
        assertEquals(auth, AppCommon.isPackageActive(app(), model(false, false, today)).getMessage());
        assertEquals(app().getString(R.string.txt_error_3_ExpirationDate), AppCommon.isPackageActive(app(), model(true, true, today)).getMessage());
        assertEquals(error, AppCommon.isPackageActive(app(), model(true, false, yesterday)).getStatus());
        assertEquals(auth, AppCommon.isPackageActive(app(), model(true, false, yesterday)).getMessage());
        // A date not in the expected pattern ("2030-12-31") and a null valid flag both end in
        // msg_crash instead of an exception.
        assertEquals(app().getString(R.string.msg_crash), AppCommon.isPackageActive(app(), model(true, false, "2030-12-31")).getMessage());
        assertEquals(app().getString(R.string.msg_crash), AppCommon.isPackageActive(app(), model(null, false, today)).getMessage());
    }

    @Test
    public void concatStringSkipsBlankAndNullItems() {
        // The separator "," comes back followed by a space, so {"a","b","c"} gives "a, b, c". A
        // blank " " and the literal text "null" are dropped, and an empty array gives "".
        assertEquals("a, b, c", AppCommon.ConcatString(new String[]{"a", "b", "c"}, ","));
        assertEquals("a", AppCommon.ConcatString(new String[]{"a"}, ","));
        assertEquals("a, b", AppCommon.ConcatString(new String[]{"a", " ", "null", "b"}, ","));
        assertEquals("", AppCommon.ConcatString(new String[]{}, ","));
    }

    @Test
    public void preferencesDefaultsAndRoundTrips() {
        // Robolectric resets app state between tests, so these are the defaults on empty
        // preferences: push on, beacon off, no company key, no settings, no beacon actions,
        // language 0, sound and vibration on.
        assertArrayEquals(new boolean[]{true, false}, AppPreferences.ReturnNotifications(app()));
        assertNull(AppPreferences.ReturnCompanyKey(app()));
        assertNull(AppPreferences.ReturnAppSettings(app()));
        assertTrue(AppPreferences.ReturnBeaconActions(app()).isEmpty());
        assertEquals(0, (int) AppPreferences.ReturnUserLanguagePref(app()));
        assertTrue(AppPreferences.ReturnUserSoundPref(app()));
        assertTrue(AppPreferences.ReturnUserVibrationPref(app()));

        AppPreferences.SaveNotifications(app(), false, true);
        assertArrayEquals(new boolean[]{false, true}, AppPreferences.ReturnNotifications(app()));
        AppPreferences.SaveUserLanguagePref(app(), 1);
        assertEquals(1, (int) AppPreferences.ReturnUserLanguagePref(app()));
        AppPreferences.SaveUserSoundPref(app(), false);
        assertFalse(AppPreferences.ReturnUserSoundPref(app()));
        AppPreferences.SaveUserVibrationPef(app(), false);
        assertFalse(AppPreferences.ReturnUserVibrationPref(app()));
        storeLogin();
        // App settings exist only once a login is stored, and the first screen of the demo company
        // is "Home".
        assertEquals("Home", AppPreferences.ReturnAppSettings(app()).getViewScreens().get(0).getMenuName());
    }

    private static String stubFile(String name) throws Exception {
        try (InputStream in = RulesTest.class.getResourceAsStream("/stubdata/" + name)) {
            // The fixed address must equal ScreensTest.BASE and the StubServer's port, or the
            // picture URL expected from the RSS item would not match.
            return new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("${base}", "http://localhost:8089");
        }
    }

    @Test
    public void rssParserReadsItemsAndFallsBack() throws Exception {
        storeLogin();
        List<SocialObj> items = ParserRss.Parser(stubFile("rss/news.xml"), app());
        assertEquals(2, items.size());
        assertEquals("<p>From June we open <b>from nine to nine</b>.</p>", items.get(0).getContent());
        assertEquals("http://localhost:8089/img/photo1.png", items.get(0).getPicUrl());
        assertEquals(1462183200000L, items.get(0).getDateTime().getTime());
        assertEquals("Three new products arrived.", items.get(1).getContent());
        // The second item has no picture of its own, so it falls back to the launcher icon as its
        // default picture.
        assertEquals(R.mipmap.ic_launcher, items.get(1).getDefaultPic());
        // Truncated XML yields an empty list instead of throwing.
        assertTrue(ParserRss.Parser("<rss><channel><item><title>cut", app()).isEmpty());
    }

    @Test
    public void jsonParsersSkipWhatIsMalformed() {
        storeLogin();
        // getToken joins videoIds with commas and keeps an empty slot for an item without one,
        // giving "a,,c" instead of "a,c". The StubServer's videos route splits that list on commas
        // and skips ids it does not know.
        assertEquals("a,,c", ParserYoutube.getToken("{\"items\": [{\"contentDetails\": {\"videoId\": \"a\"}}, {\"contentDetails\": {}}, {\"contentDetails\": {\"videoId\": \"c\"}}]}"));
        assertEquals("", ParserYoutube.getToken("{}"));
        // An item with only an id gives no SocialObj at all.
        assertTrue(ParserYoutube.Parser("{\"items\": [{\"id\": \"v\"}]}", app()).isEmpty());

        // Album 1 has no photos and is dropped. Album 2 has photos x then y, and its cover is "y",
        // the last one.
        List<FbGalleryObj> albums = ParserGalleries.FacebookParser("{\"albums\": {\"data\": [{\"id\": \"1\", \"name\": \"No photos\"},"
                + " {\"id\": \"2\", \"name\": \"Two\", \"photos\": {\"data\": [{\"images\": [{\"source\": \"x\"}]}, {\"images\": [{\"source\": \"y\"}]}]}}]}}");
        assertEquals(1, albums.size());
        assertEquals("y", albums.get(0).getCoverPic());
        assertTrue(ParserGalleries.BeasmartPhotosParser("{\"other\": 1}").isEmpty());

        // Only one photo comes back, although two of the three entries carry images.
        List<PhotoAlbumObj> photos = ParserPhotos.FacebookParser("{\"id\": \"1\", \"photos\": {\"data\": [{\"images\": [{\"source\": \"x\"}]}, {\"link\": \"no images\"}, {\"images\": [{\"source\": \"z\"}]}]}}");
        assertEquals(1, photos.size());
        // The bare number 5 in PhotosResponce is skipped, and both PhotoURL objects are kept.
        assertEquals(2, ParserPhotos.BeasmartPhotosParser("{\"JSONBeaconGetPhotoPOSTResult\": {\"PhotosResponce\": [{\"PhotoURL\": \"a\"}, 5, {\"PhotoURL\": \"b\"}]}}").size());

        // Empty or null JSON gives null instead of an exception.
        assertNull(ParserTwitter.jsonToTwitter(""));
        assertNull(ParserTwitter.jsonToAuthenticated(null));
    }

    @Test
    public void socialSearchMatchesContentOnlyIgnoringCase() {
        List<SocialObj> data = new ArrayList<>();
        // Both items contain "shop", but only in the second is it in the content; the first has it
        // only in its title.
        for (String[] item : new String[][]{{"Shop tour", "A walk"}, {"News", "The SHOP opens"}}) {
            SocialObj feed = new SocialObj();
            feed.setTitle(item[0]);
            feed.setContent(item[1]);
            data.add(feed);
        }
        AdapterSocial adapter = new AdapterSocial(data);
        // Filter.filter runs its work off the calling thread and publishes later, so the count is
        // awaited instead of read at once.
        adapter.getFilter().filter("shop");
        waitFor(() -> adapter.getItemCount() == 1);
        assertEquals("News", adapter.mItemsfiltert.get(0).getTitle());
        adapter.getFilter().filter("");
        waitFor(() -> adapter.getItemCount() == 2);
        // An empty query restores the very list given to the constructor, not a copy.
        assertSame(data, adapter.mItemsfiltert);
    }
}
