package org.welsalor.base.widget.segmentbar;

public class SegmentedHost extends android.view.View {
	public SegmentedHost(android.content.Context context) { super(context); }
	public void setAdapter(SegmentedAdapter adapter, int selected) { throw new UnsupportedOperationException("gap"); }
}
