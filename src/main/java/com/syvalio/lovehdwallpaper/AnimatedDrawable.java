/*
 * Wraps another drawable and, on each draw, applies the animation's transformation for the current
 * animation time as a canvas matrix before delegating, so a still image can move, scale or rotate.
 */
package com.syvalio.lovehdwallpaper;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;

public class AnimatedDrawable extends DrawableWrapper {

    private Animation animation;

    private Transformation transformation = new Transformation();

    public AnimatedDrawable(Drawable wrapped, Animation animation) {
        super(wrapped);
        this.animation = animation;
    }

    @Override
    public void draw(Canvas canvas) {
        Drawable wrapped = getWrappedDrawable();
        if (wrapped != null) {
            // Saving first and restoring to this count afterwards keeps the animation matrix from
            // affecting anything drawn later on the same canvas.
            int saveCount = canvas.save();
            if (animation != null) {
                animation.getTransformation(AnimationUtils.currentAnimationTimeMillis(), transformation);
                canvas.concat(transformation.getMatrix());
            }
            wrapped.draw(canvas);
            canvas.restoreToCount(saveCount);
        }
    }
}
