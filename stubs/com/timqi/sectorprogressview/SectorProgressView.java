// Stand-in for com.timqi:sectorprogressview (SectorProgressView): a filled sector that is the given
// percent of a circle.
package com.timqi.sectorprogressview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class SectorProgressView extends View {
	private float mPercent;
	private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public SectorProgressView(Context context) {
		this(context, null);
	}

	public SectorProgressView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mPaint.setColor(Color.GRAY);
	}

	public void setPercent(float percent) {
		mPercent = percent;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawArc(0, 0, getWidth(), getHeight(), -90, 360 * mPercent / 100, true, mPaint);
	}
}
