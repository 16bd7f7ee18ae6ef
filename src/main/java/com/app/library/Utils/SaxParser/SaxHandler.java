/*
 * The parser calls startElement, characters and endElement in document order, and one RssFeedObj
 * is built per item. startElement opens an item and takes image URLs from attributes. characters
 * gathers text into a shared buffer. endElement copies the trimmed text into the field named by
 * the tag and, at the end of an item, appends it to the list that getItems returns.
 */
package com.app.library.Utils.SaxParser;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the <item>s of an RSS feed: title, link, pubDate, description, content:encoded,
 * dc:date, and an image from enclosure, media:content or media:thumbnail.
 */
public class SaxHandler extends DefaultHandler {
    private final List<RssFeedObj> items = new ArrayList<>();
    /**
     * The item being read, or null outside any item; channel-level elements such as the feed's own
     * title are thus ignored.
     */
    private RssFeedObj item;
    /**
     * SAX may deliver one element's text across several characters calls, so it is collected here
     * until the end tag.
     */
    private final StringBuilder text = new StringBuilder();

    public List<RssFeedObj> getItems() {
        return items;
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) {
        // Cleared at each start tag so text from an earlier sibling does not leak into this
        // element.
        text.setLength(0);
        if (qName.equals("item")) {
            item = new RssFeedObj();
        } else if (item != null && (qName.equals("enclosure") || qName.equals("media:content") || qName.equals("media:thumbnail"))
                && item.urlImage.isEmpty() && attributes.getValue("url") != null) {
            // The first of these elements that has a url wins; later ones in the same item are
            // skipped because urlImage is no longer empty.
            item.urlImage = attributes.getValue("url");
        }
    }

    @Override
    public void characters(char[] ch, int start, int length) {
        text.append(ch, start, length);
    }

    @Override
    public void endElement(String uri, String localName, String qName) {
        if (item == null) {
            return;
        }
        String value = text.toString().trim();
        // Tags are matched on qName, so prefixed names must appear exactly as content:encoded and
        // dc:date in the feed.
        switch (qName) {
            case "item":
                items.add(item);
                item = null;
                break;
            case "title":
                item.title = value;
                break;
            case "link":
                item.link = value;
                break;
            case "pubDate":
                item.pubDate = value;
                break;
            case "description":
                item.description = value;
                break;
            case "content:encoded":
                item.content = value;
                break;
            case "dc:date":
                item.dates = value;
                break;
        }
        // Cleared after each end tag as well, so a parent's text never includes its children's.
        text.setLength(0);
    }
}
