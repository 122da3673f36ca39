package org.welsalor.base.activity.base;

public interface OnSelectSegmentListener {
	void onSelectSegement(int index);
}
