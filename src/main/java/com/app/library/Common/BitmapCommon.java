/*
 * Loads an image from the app's assets folder as a Bitmap.
 */
package com.app.library.Common;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

public class BitmapCommon {
    /**
     * Returns null when the asset cannot be opened or decoded. The stream is closed whenever it
     * was opened, and errors while closing are ignored.
     */
    public static Bitmap getBitmapFromAsset(Context context, String strName) {
        AssetManager assetManager = context.getAssets();
        InputStream istr = null;
        Bitmap bitmap = null;
        try {
            istr = assetManager.open(strName);
            bitmap = BitmapFactory.decodeStream(istr);
        } catch (IOException e) {
        } finally {
            try {
                if (istr != null) {
                    istr.close();
                }
            } catch (IOException e) {
            }
        }
        return bitmap;
    }
}
