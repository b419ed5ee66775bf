// Stand-in for the image loader's ImageLoaderConfiguration, handing on to Universal Image Loader 1.9.5.
package com.a.a.b;

import android.content.Context;

import com.nostra13.universalimageloader.cache.memory.MemoryCache;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class e_2 {
    final ImageLoaderConfiguration configuration;

    e_2(ImageLoaderConfiguration configuration) {
        this.configuration = configuration;
    }

    public static e_2 a(Context context) {
        return new e_2(ImageLoaderConfiguration.createDefault(context));
    }

    public static class a_2 {
        private final ImageLoaderConfiguration.Builder builder;

        public a_2(Context context) {
            builder = new ImageLoaderConfiguration.Builder(context);
        }

        public a_2 a(MemoryCache cache) { builder.memoryCache(cache); return this; }
        public a_2 a() { builder.denyCacheImageMultipleSizesInMemory(); return this; }
        public e_2 b() { return new e_2(builder.build()); }
    }
}
