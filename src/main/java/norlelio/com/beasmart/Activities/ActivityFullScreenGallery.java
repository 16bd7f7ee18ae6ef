/*
 * Reads the image URL list and the starting index from the launching intent's "images" and
 * "position" extras. It then pages through them in a ViewPager backed by
 * AdapterFullScreenImageGallery.
 */
package norlelio.com.beasmart.Activities;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import norlelio.com.beasmart.Adapters.AdapterFullScreenImageGallery;
import norlelio.com.beasmart.R;

import java.util.ArrayList;

/**
 * Pages through the album's images full screen, starting at the one that was tapped.
 */
public class ActivityFullScreenGallery extends AppCompatActivity {
    ViewPager mViewPager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fullscreen_gallery);

        ArrayList<String> images = getIntent().getStringArrayListExtra("images");
        mViewPager = (ViewPager) findViewById(R.id.pager);
        mViewPager.setAdapter(new AdapterFullScreenImageGallery(images, this));
        // Set after the adapter so the index refers to a page that exists; a missing extra starts
        // at the first image.
        mViewPager.setCurrentItem(getIntent().getIntExtra("position", 0));
    }
}
