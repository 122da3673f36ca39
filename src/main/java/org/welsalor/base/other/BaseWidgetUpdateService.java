/*
 * Gives widget list services a factory base that keeps one cursor: each data change closes the old
 * cursor and takes a new one from getCursor, and the row count follows it.
 */
package org.welsalor.base.other;

import android.database.Cursor;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

/**
 * The list service of a widget: its rows come from a cursor, read again on every data change.
 */
public abstract class BaseWidgetUpdateService extends RemoteViewsService {
	protected abstract class BaseCursorRemoteViewsFactory implements RemoteViewsService.RemoteViewsFactory {
		private Cursor mCursor;

		protected abstract Cursor getCursor();

		@Override
		public void onCreate() {
		}

		@Override
		public void onDataSetChanged() {
			// Closing through onDestroy first keeps only one cursor open at a time; a null from
			// getCursor gives a count of 0.
			onDestroy();
			mCursor = getCursor();
		}

		@Override
		public void onDestroy() {
			if (mCursor != null) {
				mCursor.close();
				mCursor = null;
			}
		}

		@Override
		public int getCount() {
			return mCursor == null ? 0 : mCursor.getCount();
		}

		@Override
		public RemoteViews getLoadingView() {
			// null keeps the system's default loading row
			return null;
		}

		@Override
		public int getViewTypeCount() {
			return 1;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public boolean hasStableIds() {
			return false;
		}
	}
}
