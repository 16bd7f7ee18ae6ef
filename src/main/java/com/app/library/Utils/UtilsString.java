/*
 * Static helpers for cleaning feed text before display.
 */
package com.app.library.Utils;

public class UtilsString {

    /**
     * Readies feed HTML for a short preview: images and frames are dropped, line breaks in the
     * source become spaces and runs of spaces become one, so the text splits into words on " ".
     */
    public static String StyleContent1(String html) {
        // (?is) matches tag names in any case and across line breaks; a closing iframe tag right
        // after its opening tag is dropped too.
        return html.replaceAll("(?is)<(img|iframe)[^>]*>(</iframe>)?", "")
                .replaceAll("[\\r\\n\\t]+", " ")
                .replaceAll(" {2,}", " ")
                .trim();
    }
}
