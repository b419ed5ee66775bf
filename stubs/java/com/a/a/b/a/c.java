// Stand-in for the image loader's ImageLoadingListener (Universal Image Loader 1.9.5).
package com.a.a.b.a;

import android.graphics.Bitmap;
import android.view.View;

public interface c {
    void a(String uri, View view);

    void a(String uri, View view, a_2 failReason);

    void a(String uri, View view, Bitmap bitmap);

    void b(String uri, View view);
}
