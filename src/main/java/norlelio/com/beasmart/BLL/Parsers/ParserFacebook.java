/*
 * Turns Facebook feed posts into SocialObj items for a shared social list. Parser reads the app
 * colours once, then for each post builds a title and content from fallbacks, parses the date and
 * picks a picture. Posts whose title ends up empty are dropped.
 */
package norlelio.com.beasmart.BLL.Parsers;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import norlelio.com.beasmart.BLL.AppPreferences;
import norlelio.com.beasmart.BLL.Model.FacebookFeedObj;
import norlelio.com.beasmart.BLL.Model.LoginModel;
import norlelio.com.beasmart.BLL.Model.SocialObj;
import norlelio.com.beasmart.R;

import com.app.library.Utils.UtilsDateTime;

import java.util.ArrayList;
import java.util.List;

public class ParserFacebook {
    /**
     * An exception on any post, such as a colour that cannot be parsed, ends the loop. The posts
     * already converted are still returned, so a failure gives a short or empty list rather than
     * an error.
     */
    public static List<SocialObj> Parser(List<FacebookFeedObj> FacebookList, Context context) {
        List<SocialObj> SocialList = new ArrayList<>();
        try {
            LoginModel model = AppPreferences.ReturnAppSettings(context);
            for (FacebookFeedObj feed : FacebookList) {
                SocialObj obj = new SocialObj();
                obj.setType(SocialObj.Types.FacebookFeed);
                obj.setColorPrimary(Color.parseColor(model.getSettings().getPrimaryColour()));
                obj.setColorPrimaryDark(Color.parseColor(model.getSettings().getPrimaryDarkcolour()));
                // Trimming here means a title made only of spaces counts as empty, and the post is
                // skipped below.
                obj.setTitle(getTitle(feed).trim());
                obj.setLink(feed.getLink());
                obj.setDateTime(UtilsDateTime.ParseFacebookDate(feed.getCreatedTime()));
                // Posts without a full picture show the launcher icon instead.
                if (feed.getFullPicture() != null) {
                    obj.setPicUrl(feed.getFullPicture());
                } else {
                    obj.setDefaultPic(R.mipmap.ic_launcher);
                }
                obj.setContent(getContent(feed));
                if (!TextUtils.isEmpty(obj.getTitle()))
                    SocialList.add(obj);
            }
        } catch (Exception e) {
            e.getMessage();
        }
        return SocialList;
    }

    /**
     * Uses the post's name if it is non-empty, else its message, else an empty string. For
     * example, name "" and message "Hello" gives "Hello".
     */
    public static String getTitle(FacebookFeedObj obj) {
        String Title = "";
        switch (obj.getType()) {
            case "status":
                break;
            case "link":
                break;
            case "photo":
                break;
            case "video":
                break;
            default:
                break;
        }
        if (!TextUtils.isEmpty(obj.getName()))
            Title = obj.getName();
        else if (!TextUtils.isEmpty(obj.getMessage()))
            Title = obj.getMessage();
        return Title;
    }

    /**
     * Works like getTitle but prefers the description over the message, so a post with only a
     * message gets that message as both its title and its content.
     */
    public static String getContent(FacebookFeedObj obj) {
        String Content = "";
        switch (obj.getType()) {
            case "status":
                break;
            case "link":
                break;
            case "photo":
                break;
            case "video":
                break;
            default:
                break;
        }
        if (!TextUtils.isEmpty(obj.getDescription()))
            Content = obj.getDescription();
        else if (!TextUtils.isEmpty(obj.getMessage()))
            Content = obj.getMessage();
        return Content;
    }
}
