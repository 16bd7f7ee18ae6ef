/*
 * Converts tweets into SocialObj items, and turns raw JSON into Twitter or Authenticated objects
 * with Gson. Parser uses the app colours, picks a link by the fallback order noted below, and
 * takes the first media picture when extended entities exist. The Twitter list that jsonToTwitter
 * returns can be passed straight to Parser, since Twitter is an ArrayList of Tweet.
 */
package norlelio.com.beasmart.BLL.Parsers;

import android.content.Context;
import android.graphics.Color;

import norlelio.com.beasmart.BLL.AppPreferences;
import norlelio.com.beasmart.BLL.Model.LoginModel;
import norlelio.com.beasmart.BLL.Model.SocialObj;
import norlelio.com.beasmart.BLL.Model.TwitterObj.Authenticated;
import norlelio.com.beasmart.BLL.Model.TwitterObj.Tweet;
import norlelio.com.beasmart.BLL.Model.TwitterObj.Twitter;
import norlelio.com.beasmart.R;

import com.app.library.Utils.UtilsDateTime;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class ParserTwitter {

    public static List<SocialObj> Parser(ArrayList<Tweet> twits, Context context) {
        List<SocialObj> SocialList = new ArrayList<>();
        try {
            LoginModel model = AppPreferences.ReturnAppSettings(context);
            for (Tweet twit : twits) {
                SocialObj obj = new SocialObj();
                obj.setType(SocialObj.Types.TwitterFeed);
                obj.setColorPrimary(Color.parseColor(model.getSettings().getPrimaryColour()));
                obj.setColorPrimaryDark(Color.parseColor(model.getSettings().getPrimaryDarkcolour()));
                // The title is always empty; the tweet text goes into the content and, in the
                // fallback cases, into the link.
                obj.setTitle("");
                // The link is the first media item's link, else the first URL, else the tweet
                // text. Any failure while choosing it, such as an empty media list, falls back to
                // the tweet text.
                try {
                    if (twit.getEntities() != null) {
                        if (twit.getExtended_entities() != null && !twit.getExtended_entities().getMedia().get(0).getLink().isEmpty())
                            obj.setLink(twit.getExtended_entities().getMedia().get(0).getLink());
                        else if (!twit.getEntities().getUrls().isEmpty())
                            obj.setLink(twit.getEntities().getUrls().get(0).getUrl());
                        else
                            obj.setLink(twit.getText());
                    } else
                        obj.setLink(twit.getText());
                } catch (Exception ex) {
                    ex.getMessage();
                    obj.setLink(twit.getText());
                }
                obj.setDateTime(UtilsDateTime.ParseTwitterDate(twit.getDateCreated()));
                // Uses the first media item's picture. If extended entities hold no media, get(0)
                // throws here, outside the link's own try, and the outer catch ends the loop with
                // the tweets already converted.
                if (twit.getExtended_entities() != null) {
                    obj.setPicUrl(twit.getExtended_entities().getMedia().get(0).getPic());
                } else {
                    obj.setDefaultPic(R.drawable.titter_logo);
                }
                if (twit.getText() != null) {
                    obj.setContent(twit.getText());
                } else {
                    obj.setContent(twit.getText());
                }
                SocialList.add(obj);
            }
        } catch (Exception e) {
            e.getMessage();
        }
        return SocialList;
    }

    /**
     * Returns null for null or empty input, and when Gson throws IllegalStateException. Other Gson
     * failures, such as JsonSyntaxException, reach the caller.
     */
    public static Twitter jsonToTwitter(String result) {
        Twitter twits = null;
        if (result != null && result.length() > 0) {
            try {
                Gson gson = new Gson();
                twits = gson.fromJson(result, Twitter.class);
            } catch (IllegalStateException ex) {
                ex.getMessage();
            }
        }
        return twits;
    }

    /**
     * Follows the same rules as jsonToTwitter: null for empty input or an IllegalStateException,
     * otherwise the parsed object or a thrown exception.
     */
    public static Authenticated jsonToAuthenticated(String rawAuthorization) {
        Authenticated auth = null;
        if (rawAuthorization != null && rawAuthorization.length() > 0) {
            try {
                Gson gson = new Gson();
                auth = gson.fromJson(rawAuthorization, Authenticated.class);
            } catch (IllegalStateException ex) {
            }
        }
        return auth;
    }
}
