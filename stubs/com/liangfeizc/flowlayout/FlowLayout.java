package com.liangfeizc.flowlayout;

public class FlowLayout extends android.view.ViewGroup {
	public FlowLayout(android.content.Context context) { super(context); }
	public FlowLayout(android.content.Context context, android.util.AttributeSet attrs) { super(context, attrs); }
	@Override protected void onLayout(boolean changed, int l, int t, int r, int b) { throw new UnsupportedOperationException("gap"); }
}
