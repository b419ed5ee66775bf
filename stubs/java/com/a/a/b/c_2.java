// Stand-in for the image loader's DisplayImageOptions, handing on to Universal Image Loader 1.9.5.
package com.a.a.b;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;

public class c_2 {
    final DisplayImageOptions options;

    c_2(DisplayImageOptions options) {
        this.options = options;
    }

    public static class a_2 {
        private final DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();

        public a_2 a(int loadingImage) { builder.showImageOnLoading(loadingImage); return this; }
        public a_2 b(int failImage) { builder.showImageOnFail(failImage); return this; }
        public a_2 a() { builder.cacheInMemory(true); return this; }
        public a_2 b() { builder.resetViewBeforeLoading(true); return this; }
        public a_2 c() { builder.cacheOnDisk(true); return this; }
        public a_2 a(com.a.a.b.a.d scaleType) { builder.imageScaleType(scaleType.type); return this; }
        public a_2 a(Bitmap.Config config) { builder.bitmapConfig(config); return this; }
        public a_2 a(BitmapDisplayer displayer) { builder.displayer(displayer); return this; }
        public c_2 d() { return new c_2(builder.build()); }
    }
}
