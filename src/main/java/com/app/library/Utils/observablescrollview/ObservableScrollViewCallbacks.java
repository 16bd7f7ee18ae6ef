/*
 * Callbacks a scrollable view sends for scroll position changes, for touch down, and for touch up
 * or cancel.
 */
package com.app.library.Utils.observablescrollview;

public interface ObservableScrollViewCallbacks {
    void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging);

    void onDownMotionEvent();

    void onUpOrCancelMotionEvent(ScrollState scrollState);
}
