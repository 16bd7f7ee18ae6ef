/*
 * Receives updates tagged with an Observers key and a bundle of details.
 */
package com.app.library.Observers;

import android.os.Bundle;

import com.app.library.Enum.Observers;

public interface Observer {
    void update(Observers key, Bundle bu);
}
