/*
 * Sizes itself in onMeasure from the drawable's aspect ratio. FIT_XY then stretches the image to
 * exactly that box, so the image fills the width without cropping or letterboxing.
 */
package com.app.library.Utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView that takes its width from the layout and a height that keeps the image's ratio.
 */
public class ImageViewFit extends ImageView {

    public ImageViewFit(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_XY);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable drawable = getDrawable();
        // Drawables such as colors report no intrinsic width; these fall back to normal measuring,
        // which also avoids dividing by zero.
        if (drawable == null || drawable.getIntrinsicWidth() <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Example: a 400x300 image in a width of 1080 gets a height of 1080*300/400 = 810.
        setMeasuredDimension(width, width * drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth());
    }
}
