// Stand-in for the support library's ViewCompat, handing on to the framework's ViewPropertyAnimator.
package android.support.v4.view;

import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.Interpolator;

public class s {
    public static a k(View view) {
        return new a(view.animate());
    }

    public static class a {
        private final ViewPropertyAnimator animator;

        a(ViewPropertyAnimator animator) {
            this.animator = animator;
        }

        public a c(float rotation) { animator.rotation(rotation); return this; }
        public a d() { animator.withLayer(); return this; }
        public a a(long duration) { animator.setDuration(duration); return this; }
        public a a(Interpolator interpolator) { animator.setInterpolator(interpolator); return this; }
        public void c() { animator.start(); }
    }
}
