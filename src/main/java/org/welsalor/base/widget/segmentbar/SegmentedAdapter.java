package org.welsalor.base.widget.segmentbar;

public abstract class SegmentedAdapter {
	public abstract CharSequence getSegmentTitle(int position);
	public abstract int getCount();
	public abstract android.view.View getView(int position, android.view.ViewGroup parent);
}
