/*
 * Stands in for another Drawable by forwarding drawing, bounds, intrinsic size, opacity, alpha,
 * color filter, dither and bitmap filtering to it. Every forwarder checks for a null wrapped
 * drawable and then does nothing or returns a neutral value.
 */
package com.syvalio.lovehdwallpaper;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class DrawableWrapper extends Drawable {

	private Drawable wrappedDrawable;

	public DrawableWrapper(Drawable wrapped) {
		this.wrappedDrawable = wrapped;
	}

	public Drawable getWrappedDrawable() {
		return this.wrappedDrawable;
	}

	@Override
	public void draw(Canvas canvas) {
		if (this.wrappedDrawable != null) {
			this.wrappedDrawable.draw(canvas);
		}
	}

	/**
	 * Bounds must be copied over because draw() passes the canvas straight through, and the inner
	 * drawable paints only within its own bounds.
	 */
	@Override
	protected void onBoundsChange(Rect bounds) {
		if (this.wrappedDrawable != null) {
			this.wrappedDrawable.setBounds(bounds);
		}
	}

	@Override
	public int getIntrinsicHeight() {
		// -1 is the Drawable convention for having no intrinsic size, used when nothing is
		// wrapped.
		return this.wrappedDrawable != null ? this.wrappedDrawable
				.getIntrinsicHeight() : -1;
	}

	@Override
	public int getIntrinsicWidth() {
		return this.wrappedDrawable != null ? this.wrappedDrawable
				.getIntrinsicWidth() : -1;
	}

	@Override
	public int getOpacity() {
		// An empty wrapper draws nothing, hence TRANSPARENT.
		return this.wrappedDrawable != null ? this.wrappedDrawable.getOpacity()
				: PixelFormat.TRANSPARENT;
	}

	@Override
	public void setAlpha(int alpha) {
		if (this.wrappedDrawable != null) {
			this.wrappedDrawable.setAlpha(alpha);
		}
	}

	@Override
	public void setColorFilter(ColorFilter cf) {
		if (this.wrappedDrawable != null) {
			this.wrappedDrawable.setColorFilter(cf);
		}
	}

	@Override
	public void setDither(boolean dither) {
		if (this.wrappedDrawable != null) {
			this.wrappedDrawable.setDither(dither);
		}
	}

	@Override
	public void setFilterBitmap(boolean filter) {
		if (this.wrappedDrawable != null) {
			this.wrappedDrawable.setFilterBitmap(filter);
		}
	}
}
