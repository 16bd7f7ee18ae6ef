// Stand-in for FastImageLoader's TargetImageView (not served by any registry): an ImageView that
// loads a URL with a spec's options through Universal Image Loader.
package com.theartofdev.fastimageloader.target;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.theartofdev.fastimageloader.FastImageLoader;

public class TargetImageView extends ImageView {

    public TargetImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadImage(String url, String specKey) {
        ImageLoader.getInstance().displayImage(url, this, FastImageLoader.getSpec(specKey));
    }
}
