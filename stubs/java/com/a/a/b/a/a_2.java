// Stand-in for the image loader's FailReason, handing on to Universal Image Loader 1.9.5.
package com.a.a.b.a;

import com.nostra13.universalimageloader.core.assist.FailReason;

public class a_2 {
    private final FailReason reason;

    public a_2(FailReason reason) {
        this.reason = reason;
    }

    public FailReason.FailType a() {
        return reason.getType();
    }
}
