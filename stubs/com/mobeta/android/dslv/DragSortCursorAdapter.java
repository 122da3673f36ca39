package com.mobeta.android.dslv;

import android.database.Cursor;
import android.database.CursorWrapper;
import android.util.SparseIntArray;

/**
 * Stand-in for mobeta's DragSortCursorAdapter: a CursorAdapter whose list positions map to cursor
 * rows; a new cursor starts with each row in its own place.
 */
public abstract class DragSortCursorAdapter extends android.widget.CursorAdapter {
	private final SparseIntArray mListMapping = new SparseIntArray();

	public DragSortCursorAdapter(android.content.Context context, Cursor c, boolean autoRequery) {
		super(context, withRowId(c), autoRequery);
	}

	/**
	 * CursorAdapter reads the row id from "_id"; this app's queries name it "id".
	 */
	private static Cursor withRowId(Cursor c) {
		if (c == null || c.getColumnIndex("_id") >= 0) {
			return c;
		}
		return new CursorWrapper(c) {
			@Override
			public int getColumnIndexOrThrow(String columnName) {
				return super.getColumnIndexOrThrow("_id".equals(columnName) ? "id" : columnName);
			}
		};
	}

	@Override
	public Cursor swapCursor(Cursor newCursor) {
		mListMapping.clear();
		return super.swapCursor(withRowId(newCursor));
	}

	public int getCursorPosition(int position) {
		return mListMapping.get(position, position);
	}

	public void drop(int from, int to) { throw new UnsupportedOperationException("gap"); }
}
