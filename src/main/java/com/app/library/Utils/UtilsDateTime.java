/*
 * Each parser passes its service's pattern to parse, which builds a SimpleDateFormat with an
 * English locale so that month and day names read the same on any device. The display formatters
 * use the device locale instead. Formats are created per call, so no instance is shared between
 * threads.
 */
package com.app.library.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Reads the dates that the feed services send, and formats dates for display. A date that cannot
 * be read gives null.
 */
public class UtilsDateTime {

    /** Graph API, e.g. 2016-05-01T10:00:00+0000. */
    public static Date ParseFacebookDate(String date) {
        return parse(date, "yyyy-MM-dd'T'HH:mm:ssZ");
    }

    /** Twitter, e.g. Sun May 01 10:00:00 +0000 2016. */
    public static Date ParseTwitterDate(String date) {
        return parse(date, "EEE MMM dd HH:mm:ss Z yyyy");
    }

    /** RSS pubDate (RFC 822), e.g. Sun, 01 May 2016 10:00:00 GMT. */
    public static Date ParseRssDate(String date) {
        return parse(date, "EEE, dd MMM yyyy HH:mm:ss Z");
    }

    /** YouTube (ISO 8601), e.g. 2016-05-01T10:00:00.000Z; the fraction of a second is dropped. */
    public static Date ParseYouTubeDate(String date) {
        // Example: 2016-05-01T10:00:00.000Z becomes 2016-05-01T10:00:00Z, which the X pattern
        // reads as UTC.
        return date == null ? null : parse(date.replaceAll("\\.\\d+", ""), "yyyy-MM-dd'T'HH:mm:ssX");
    }

    public static String formattedTime(Date date) {
        return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(date);
    }

    public static String formattedDate(Date date) {
        return new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(date);
    }

    private static Date parse(String date, String pattern) {
        try {
            // trim matters because leading whitespace would make parse fail.
            return new SimpleDateFormat(pattern, Locale.ENGLISH).parse(date.trim());
        } catch (ParseException | NullPointerException e) {
            return null;
        }
    }
}
