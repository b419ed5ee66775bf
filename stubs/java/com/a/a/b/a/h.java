// Stand-in for the image loader's SimpleImageLoadingListener: every callback does nothing.
package com.a.a.b.a;

import android.graphics.Bitmap;
import android.view.View;

public class h implements c {
    public void a(String uri, View view) {
    }

    public void a(String uri, View view, a_2 failReason) {
    }

    public void a(String uri, View view, Bitmap bitmap) {
    }

    public void b(String uri, View view) {
    }
}
