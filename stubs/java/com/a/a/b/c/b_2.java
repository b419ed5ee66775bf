// Stand-in for the image loader's FadeInBitmapDisplayer (Universal Image Loader 1.9.5).
package com.a.a.b.c;

import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

public class b_2 extends FadeInBitmapDisplayer {
    public b_2(int durationMillis) {
        super(durationMillis);
    }
}
