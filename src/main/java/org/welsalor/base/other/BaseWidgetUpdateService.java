package org.welsalor.base.other;

public abstract class BaseWidgetUpdateService extends android.widget.RemoteViewsService {
	protected abstract class BaseCursorRemoteViewsFactory implements android.widget.RemoteViewsService.RemoteViewsFactory {
		protected abstract android.database.Cursor getCursor();
		@Override public void onCreate() { throw new UnsupportedOperationException("gap"); }
		@Override public void onDataSetChanged() { throw new UnsupportedOperationException("gap"); }
		@Override public void onDestroy() { throw new UnsupportedOperationException("gap"); }
		@Override public int getCount() { throw new UnsupportedOperationException("gap"); }
		@Override public android.widget.RemoteViews getLoadingView() { throw new UnsupportedOperationException("gap"); }
		@Override public int getViewTypeCount() { throw new UnsupportedOperationException("gap"); }
		@Override public long getItemId(int position) { throw new UnsupportedOperationException("gap"); }
		@Override public boolean hasStableIds() { throw new UnsupportedOperationException("gap"); }
	}
}
