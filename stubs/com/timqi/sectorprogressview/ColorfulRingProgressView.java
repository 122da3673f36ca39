package com.timqi.sectorprogressview;

public class ColorfulRingProgressView extends android.view.View {
	public ColorfulRingProgressView(android.content.Context context) { super(context); }
	public void setPercent(float mPercent) { throw new UnsupportedOperationException("gap"); }
}
