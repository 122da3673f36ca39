package com.timqi.sectorprogressview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for timqi's SectorProgressView: a circle whose filled sector shows a percentage.
 */
public class SectorProgressView extends View {
	private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private float mPercent;

	public SectorProgressView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setPercent(float percent) {
		mPercent = Math.max(0, Math.min(100, percent));
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		RectF oval = new RectF(0, 0, getWidth(), getHeight());
		// Colours and start angle are fixed here; the library takes bgColor, fgColor and
		// startAngle from XML attributes.
		mPaint.setColor(0xFFE0E0E0);
		canvas.drawOval(oval, mPaint);
		mPaint.setColor(0xFF43A047);
		canvas.drawArc(oval, -90, 360 * mPercent / 100, true, mPaint);
	}
}
