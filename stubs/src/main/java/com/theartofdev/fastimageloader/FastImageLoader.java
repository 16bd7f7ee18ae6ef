// Stand-in for FastImageLoader (not served by any registry): image specs by key; the loading
// itself is handed on to Universal Image Loader, which is served.
package com.theartofdev.fastimageloader;

import android.app.Application;
import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.HashMap;
import java.util.Map;

public class FastImageLoader {
    private static final Map<String, DisplayImageOptions> specs = new HashMap<>();
    /** Universal Image Loader is set up by the app itself. */
    public static void init(Application app) {
    }

    public static SpecBuilder buildSpec(String key) {
        return new SpecBuilder(key);
    }

    /** The options of a spec, or null for an unknown key. */
    public static DisplayImageOptions getSpec(String key) {
        return specs.get(key);
    }

    public static class SpecBuilder {
        private final String key;
        private Bitmap.Config config = Bitmap.Config.ARGB_8888;

        SpecBuilder(String key) {
            this.key = key;
        }

        /** The size comes from the target view when it loads. */
        public SpecBuilder setDimensionByResource(int widthResId, int heightResId) {
            return this;
        }

        public SpecBuilder setPixelConfig(Bitmap.Config config) {
            this.config = config;
            return this;
        }

        public void build() {
            specs.put(key, new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).bitmapConfig(config).build());
        }
    }
}
