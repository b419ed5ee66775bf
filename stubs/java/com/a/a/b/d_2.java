// Stand-in for the image loader's ImageLoader, handing on to Universal Image Loader 1.9.5.
package com.a.a.b;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public class d_2 {
    private static final d_2 instance = new d_2();
    private final ImageLoader loader = ImageLoader.getInstance();

    public static d_2 a() {
        return instance;
    }

    public void a(e_2 configuration) {
        loader.init(configuration.configuration);
    }

    public void b() {
        loader.clearMemoryCache();
    }

    public void c() {
        loader.stop();
    }

    public void a(String uri, ImageView view, c_2 options, com.a.a.b.a.c listener) {
        loader.displayImage(uri, view, options.options, adapt(listener));
    }

    public void a(String uri, com.a.a.b.a.c listener) {
        loader.loadImage(uri, adapt(listener));
    }

    private static ImageLoadingListener adapt(final com.a.a.b.a.c listener) {
        return new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String uri, View view) {
                listener.a(uri, view);
            }

            @Override
            public void onLoadingFailed(String uri, View view, FailReason reason) {
                listener.a(uri, view, new com.a.a.b.a.a_2(reason));
            }

            @Override
            public void onLoadingComplete(String uri, View view, Bitmap bitmap) {
                listener.a(uri, view, bitmap);
            }

            @Override
            public void onLoadingCancelled(String uri, View view) {
                listener.b(uri, view);
            }
        };
    }
}
