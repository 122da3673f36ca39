package org.welsalor.base.view.page;

public class PagedView extends android.view.View {
	public PagedView(android.content.Context context) { super(context); }
	public interface OnPagedViewChangeListener {
		void onStartTracking(PagedView pagedView);
		void onStopTracking(PagedView pagedView);
		void onPageChanged(PagedView pagedView, int previousPage, int newPage);
	}
	public void setOnPageChangeListener(OnPagedViewChangeListener listener) { throw new UnsupportedOperationException("gap"); }
	public void setAdapter(PagedAdapter adapter, int initialPage) { throw new UnsupportedOperationException("gap"); }
	public int getCurrentPage() { throw new UnsupportedOperationException("gap"); }
	public void scrollToPage(int page) { throw new UnsupportedOperationException("gap"); }
}
