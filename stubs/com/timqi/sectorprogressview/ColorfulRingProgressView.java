package com.timqi.sectorprogressview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for com.timqi:sectorprogressview's ColorfulRingProgressView: a ring whose drawn arc is
 * the given percent of a full circle.
 */
public class ColorfulRingProgressView extends View {
	private float mPercent;
	private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public ColorfulRingProgressView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mPaint.setStyle(Paint.Style.STROKE);
		// The stroke is fixed at 12 pixels of white and no XML attributes are read; the library
		// draws a gradient ring from its colour and width attributes.
		mPaint.setStrokeWidth(12);
		mPaint.setColor(Color.WHITE);
	}

	public void setPercent(float percent) {
		mPercent = percent;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawArc(8, 8, getWidth() - 8, getHeight() - 8, -90, 360 * mPercent / 100, false, mPaint);
	}
}
