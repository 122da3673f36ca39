package com.mobeta.android.dslv;

import android.database.Cursor;
import android.database.CursorWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for mobeta's DragSortCursorAdapter: a CursorAdapter whose list positions map to cursor
 * rows; a drop reorders them, and a new cursor starts with each row in its own place.
 */
public abstract class DragSortCursorAdapter extends android.widget.CursorAdapter {
	private final List<Integer> mListMapping = new ArrayList<Integer>();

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
		return position < mListMapping.size() ? mListMapping.get(position) : position;
	}

	/** Moves the row at list position from to list position to. */
	public void drop(int from, int to) {
		while (mListMapping.size() < getCount()) {
			mListMapping.add(mListMapping.size());
		}
		mListMapping.add(to, mListMapping.remove(from));
		notifyDataSetChanged();
	}

	@Override
	public Object getItem(int position) { return super.getItem(getCursorPosition(position)); }

	@Override
	public long getItemId(int position) { return super.getItemId(getCursorPosition(position)); }
}
