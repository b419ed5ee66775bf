/*
 * Draws a field of falling hearts. onSizeChanged rebuilds the flakes for the new size: each is an
 * AnimatedDrawable that pairs the shared heart drawable with its own endless TranslateAnimation,
 * and each gets a random start column just above the top edge. onDraw paints every flake at that
 * base position and calls invalidate, so frames keep coming.
 */
package com.syvalio.lovehdwallpaper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class SnowFallView extends View {
    private int flakeCount = 10;
    private int[][] positions;
    private final List<Drawable> flakeDrawables = new ArrayList<Drawable>();
    private final Drawable snowflake;


    public SnowFallView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFocusable(true);
        setFocusableInTouchMode(true);
        snowflake = context.getResources().getDrawable(R.drawable.snowheart);
        snowflake.setBounds(0, 0, snowflake.getIntrinsicWidth(), snowflake.getIntrinsicHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {

        for (int i = 0; i < flakeCount; ++i) {
            Drawable d = flakeDrawables.get(i);

            canvas.save();
            canvas.translate(positions[i][0], positions[i][1]);
            d.draw(canvas);
            canvas.restore();
        }

        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        Random rnd = new Random();
        LinearInterpolator lin = new LinearInterpolator();
        // One flake per 20 pixels of the longer side, e.g. 96 for 1080 by 1920; the nextInt calls
        // below need w over 30 and h of at least 5.
        flakeCount = Math.max(w, h) / 20;
        positions = new int[flakeCount][];
        flakeDrawables.clear();
        for (int i = 0; i < flakeCount; ++i) {
            // Drift spans h/10 - (h/5 - 1) to h/10, e.g. -191 to 192 for h = 1920, and the fall of
            // h + 30 clears the bottom edge.
            TranslateAnimation anim = new TranslateAnimation(0, h / 10 - rnd.nextInt(h / 5), 0, h + 30);
            // Duration runs from 10h to 15h - 1 ms, 19200 to 28799 for h = 1920.
            anim.setDuration(h * 10 + rnd.nextInt(h * 5));
            anim.setRepeatCount(Animation.INFINITE);
            anim.initialize(10, 10, 10, 10);
            anim.setInterpolator(lin);

            positions[i] = new int[]{rnd.nextInt(w - 30), -30};

            flakeDrawables.add(new AnimatedDrawable(snowflake, anim));
            anim.setStartOffset(rnd.nextInt(h * 20));
            anim.startNow();
        }
    }


}
