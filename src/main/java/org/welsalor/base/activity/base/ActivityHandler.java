package org.welsalor.base.activity.base;

import android.widget.TabHost;

public interface ActivityHandler {
	void initSegment(String[] titles, int selected, OnSelectSegmentListener listener);
	TabHost getTabHost();
}
