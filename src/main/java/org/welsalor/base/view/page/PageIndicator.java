package org.welsalor.base.view.page;

public class PageIndicator extends android.view.View {
	public PageIndicator(android.content.Context context) { super(context); }
	public void setDotSpacing(int dotSpacing) { throw new UnsupportedOperationException("gap"); }
	public void setDotCount(int count) { throw new UnsupportedOperationException("gap"); }
	public void setActiveDot(int index) { throw new UnsupportedOperationException("gap"); }
}
