/*
 * Operations a scrollable view offers: attaching callbacks and a touch-interception parent,
 * scrolling to a vertical offset and reporting the current one.
 */
package com.app.library.Utils.observablescrollview;

import android.view.ViewGroup;

public interface Scrollable {
    void setTouchInterceptionViewGroup(ViewGroup viewGroup);

    void setScrollViewCallbacks(ObservableScrollViewCallbacks listener);

    void scrollVerticallyTo(int y);

    int getCurrentScrollY();
}
