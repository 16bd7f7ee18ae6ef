/*
 * Reads YouTube Data API JSON. getToken joins the contentDetails.videoId values of an items array
 * into one comma-separated string. Parser maps each item of a video response, with its snippet and
 * statistics, to a SocialObj with a title, description, date, thumbnail and watch link.
 */
package norlelio.com.beasmart.BLL.Parsers;

import android.content.Context;
import android.graphics.Color;

import norlelio.com.beasmart.BLL.AppPreferences;
import norlelio.com.beasmart.BLL.Model.LoginModel;
import norlelio.com.beasmart.BLL.Model.SocialObj;
import norlelio.com.beasmart.BLL.Model.YoutubeObj;

import com.app.library.Utils.UtilsDateTime;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ParserYoutube {

    /**
     * Returning from finally means the ids gathered before any failure are always returned and any
     * exception is dropped. Example: ids a and b build "a,b,", and cutting the last comma gives
     * "a,b"; no items give "". An item lacking a videoId adds an empty id, as in "a,,b".
     */
    public static String getToken(String result) {
        List<String> VideosIDs = new ArrayList<>();
        try {
            JSONObject json = new JSONObject(result);
            JSONArray items = json.getJSONArray("items");
            for (int i = 0; i < items.length(); i++) {
                JSONObject j = items.getJSONObject(i);
                VideosIDs.add(j.getJSONObject("contentDetails").optString("videoId", ""));
            }
        } catch (Exception ex) {
            ex.getMessage();
        } finally {
            String txt = "";
            for (String id : VideosIDs) {
                txt += id + ",";
            }
            // strip the trailing comma, if any
            return txt.isEmpty() ? txt : txt.substring(0, txt.length() - 1);
        }
    }

    /**
     * Works in two passes: all items are read into YoutubeObj first, then mapped. Because one try
     * covers both passes, a single item missing snippet, thumbnails or statistics throws, and the
     * result is an empty list rather than a partial one.
     */
    public static List<SocialObj> Parser(String result, Context context) {
        List<SocialObj> SocialList = new ArrayList<>();
        try {
            List<YoutubeObj> Videos = new ArrayList<>();
            JSONObject json = new JSONObject(result);
            JSONArray items = json.getJSONArray("items");
            for (int i = 0; i < items.length(); i++) {
                JSONObject j = items.getJSONObject(i);
                YoutubeObj obj = new YoutubeObj();
                obj.setId(j.optString("id", ""));
                JSONObject snippet = j.getJSONObject("snippet");
                obj.setPublishedAt(snippet.optString("publishedAt", ""));
                obj.setTitle(snippet.optString("title", ""));
                obj.setDescription(snippet.optString("description", ""));
                JSONObject thumbnails = snippet.getJSONObject("thumbnails");
                // Prefers the standard thumbnail and falls back to high; an item with neither
                // throws.
                if (thumbnails.has("standard")) {
                    JSONObject standard = thumbnails.getJSONObject("standard");
                    obj.setThumbnail(standard.optString("url", ""));
                } else {
                    JSONObject high = thumbnails.getJSONObject("high");
                    obj.setThumbnail(high.optString("url", ""));
                }
                // Tags are optional; without them, setTags is not called.
                if (snippet.has("tags")) {
                    JSONArray tags = snippet.getJSONArray("tags");
                    List<String> tagList = new ArrayList<>();
                    for (int t = 0; t < tags.length(); t++) {
                        tagList.add(tags.get(t).toString());
                    }

                    obj.setTags(tagList);
                }
                JSONObject statistics = j.getJSONObject("statistics");
                // optInt also converts numeric strings such as "1500"; absent or non-numeric
                // counts become 0.
                obj.setViewCount(statistics.optInt("viewCount", 0));
                obj.setLikeCount(statistics.optInt("likeCount", 0));
                obj.setDislikeCount(statistics.optInt("dislikeCount", 0));
                Videos.add(obj);
            }
            LoginModel model = AppPreferences.ReturnAppSettings(context);
            for (YoutubeObj video : Videos) {
                SocialObj obj = new SocialObj();
                obj.setTitle(video.getTitle());
                obj.setContent(video.getDescription());
                obj.setDateTime(UtilsDateTime.ParseYouTubeDate(video.getPublishedAt()));
                obj.setColorPrimary(Color.parseColor(model.getSettings().getPrimaryColour()));
                obj.setColorPrimaryDark(Color.parseColor(model.getSettings().getPrimaryDarkcolour()));
                obj.setPicUrl(video.getThumbnail());
                // The watch link and feed ID both come from the item's id, so an item without an
                // id gets a link ending in "v=".
                obj.setLink("https://www.youtube.com/watch?v=" + video.getId());
                obj.setType(SocialObj.Types.YouTubeFeed);
                obj.setFeedID(video.getId());
                SocialList.add(obj);
            }
        } catch (Exception ex) {
            ex.getMessage();
        }
        return SocialList;
    }
}
