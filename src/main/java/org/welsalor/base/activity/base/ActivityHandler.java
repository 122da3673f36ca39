package org.welsalor.base.activity.base;

public interface ActivityHandler {
	void initSegment(String[] titles, int selected, OnSelectSegmentListener listener);
	android.widget.TabHost getTabHost();
}
