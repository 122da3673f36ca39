package com.timqi.sectorprogressview;

public class SectorProgressView extends android.view.View {
	public SectorProgressView(android.content.Context context) { super(context); }
	public void setPercent(float percent) { throw new UnsupportedOperationException("gap"); }
}
