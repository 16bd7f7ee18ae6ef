/*
 * A plain card model with getters and setters. Each service's parser fills the same fields, so one
 * list can mix Facebook, Twitter, RSS and YouTube entries. type records which service a card came
 * from.
 */
package norlelio.com.beasmart.BLL.Model;

import java.io.Serializable;
import java.util.Date;

/**
 * One feed card, whatever service it came from.
 */
public class SocialObj implements Serializable {

    /**
     * Java serialization stores an enum constant by name, so renaming a constant stops saved cards
     * of that type from being read back.
     */
    public enum Types {
        FacebookFeed, TwitterFeed, RssFeed, YouTubeFeed
    }

    String title;
    String content;
    String link;
    String picUrl;
    int defaultPic;
    /**
     * Held as a Date, apart from the text in dates; nothing here requires it to be set, so it may
     * be null.
     */
    Date dateTime;
    int colorPrimary;
    int colorPrimaryDark;
    /**
     * dates and feedID have setters but no getter here.
     */
    String dates;
    String feedID;
    /**
     * null until setType is called.
     */
    Types type;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public int getDefaultPic() {
        return defaultPic;
    }

    public void setDefaultPic(int defaultPic) {
        this.defaultPic = defaultPic;
    }

    public Date getDateTime() {
        return dateTime;
    }

    public void setDateTime(Date dateTime) {
        this.dateTime = dateTime;
    }

    public int getColorPrimary() {
        return colorPrimary;
    }

    public void setColorPrimary(int colorPrimary) {
        this.colorPrimary = colorPrimary;
    }

    public int getColorPrimaryDark() {
        return colorPrimaryDark;
    }

    public void setColorPrimaryDark(int colorPrimaryDark) {
        this.colorPrimaryDark = colorPrimaryDark;
    }

    public void setDates(String dates) {
        this.dates = dates;
    }

    public void setFeedID(String feedID) {
        this.feedID = feedID;
    }

    public Types getType() {
        return type;
    }

    public void setType(Types type) {
        this.type = type;
    }
}
