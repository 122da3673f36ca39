/*
 * What a SegmentedHost asks for: how many segments there are, each segment's title, and the
 * content view for a position, which may be null.
 */
package org.welsalor.base.widget.segmentbar;

import android.view.View;
import android.view.ViewGroup;

public abstract class SegmentedAdapter {
	public abstract CharSequence getSegmentTitle(int position);
	public abstract int getCount();
	public abstract View getView(int position, ViewGroup parent);
}
