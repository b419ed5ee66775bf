// Stand-in for the image loader's ImageScaleType, handing on to Universal Image Loader 1.9.5.
package com.a.a.b.a;

import com.nostra13.universalimageloader.core.assist.ImageScaleType;

public enum d {
    EXACTLY(ImageScaleType.EXACTLY), IN_SAMPLE_INT(ImageScaleType.IN_SAMPLE_INT);

    public final ImageScaleType type;

    d(ImageScaleType type) {
        this.type = type;
    }
}
