/*
 * A FrameLayout holding one centred ImageView. setImageResource paints the view's own background
 * as a filled oval in the given color and sets the icon on top of it.
 */
package com.app.library.Utils;

import android.content.Context;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * A round badge: an icon drawn on a filled circle.
 */
public class CircularContactView extends FrameLayout {
    private final ImageView imageView;

    public CircularContactView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        // WRAP_CONTENT keeps the icon at its own size, centred rather than stretched to the
        // circle.
        addView(imageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setImageResource(int drawable, int backgroundColor) {
        // OvalShape fills the view's bounds, so the badge is a true circle only when the view is
        // square.
        ShapeDrawable circle = new ShapeDrawable(new OvalShape());
        circle.getPaint().setColor(backgroundColor);
        setBackground(circle);
        imageView.setImageResource(drawable);
    }
}
