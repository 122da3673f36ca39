/*
 * Draws mDotCount circles across its width. Each setter stores its value and invalidates, and
 * onDraw works out all the geometry from the current size.
 */
package org.welsalor.base.view.page;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A centred row of dots, one a page; the active page's dot is drawn solid.
 */
public class PageIndicator extends View {
	private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int mDotSpacing;
	private int mDotCount;
	private int mActiveDot;

	public PageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setDotSpacing(int dotSpacing) {
		mDotSpacing = dotSpacing;
		invalidate();
	}

	public void setDotCount(int count) {
		mDotCount = count;
		invalidate();
	}

	public void setActiveDot(int index) {
		mActiveDot = index;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The dot radius is a quarter of the height, so each dot is half as tall as the view.
		float r = getHeight() / 4f;
		float step = 2 * r + mDotSpacing;
		// The row is count times step minus one trailing spacing. Example: width 200, height 20, 3
		// dots, spacing 10 gives r = 5, step = 20 and a 50-pixel row. The first centre is at (200
		// - 60 + 10) / 2 + 5 = 80, then 100 and 120.
		float x = (getWidth() - step * mDotCount + mDotSpacing) / 2f + r;
		for (int i = 0; i < mDotCount; i++, x += step) {
			// An active index outside 0..count-1 leaves every dot grey.
			mPaint.setColor(i == mActiveDot ? Color.WHITE : Color.GRAY);
			canvas.drawCircle(x, getHeight() / 2f, r, mPaint);
		}
	}
}
