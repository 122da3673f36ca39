package com.mobeta.android.dslv;

import android.database.Cursor;
import android.util.SparseIntArray;

/**
 * Stand-in for mobeta's DragSortCursorAdapter: a CursorAdapter whose list positions map to cursor
 * rows; a new cursor starts with each row in its own place.
 */
public abstract class DragSortCursorAdapter extends android.widget.CursorAdapter {
	private final SparseIntArray mListMapping = new SparseIntArray();

	public DragSortCursorAdapter(android.content.Context context, Cursor c, boolean autoRequery) { super(context, c, autoRequery); }

	@Override
	public Cursor swapCursor(Cursor newCursor) {
		mListMapping.clear();
		return super.swapCursor(newCursor);
	}

	public int getCursorPosition(int position) {
		return mListMapping.get(position, position);
	}

	public void drop(int from, int to) { throw new UnsupportedOperationException("gap"); }
}
