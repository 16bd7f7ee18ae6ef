/*
 * SaxHandler fills these package-private fields directly. Every field starts as an empty string
 * and the handler only assigns non-null text, so no getter returns null for a parsed item.
 */
package com.app.library.Utils.SaxParser;

import java.io.Serializable;

/**
 * One RSS item as SaxHandler reads it.
 */
public class RssFeedObj implements Serializable {
    String title = "";
    String link = "";
    String pubDate = "";
    String description = "";
    String content = "";
    String urlImage = "";
    String dates = "";

    public String getTitle() {
        return title;
    }

    public String getLink() {
        return link;
    }

    public String getPubDate() {
        return pubDate;
    }

    public String getDescription() {
        return description;
    }

    public String getContent() {
        return content;
    }

    public String getUrlImage() {
        return urlImage;
    }

    /** The item's date as the feed writes it (dc:date, else pubDate). */
    public String getDates() {
        // An item without dc:date keeps dates empty, so its pubDate text is returned instead.
        return dates.isEmpty() ? pubDate : dates;
    }
}
