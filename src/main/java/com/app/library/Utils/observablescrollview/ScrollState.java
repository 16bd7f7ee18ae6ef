package com.app.library.Utils.observablescrollview;

/**
 * Value passed to onUpOrCancelMotionEvent when a touch ends.
 */
public enum ScrollState {
    STOP,  // Indicates a previous user scroll is over
    UP,
    DOWN
}
