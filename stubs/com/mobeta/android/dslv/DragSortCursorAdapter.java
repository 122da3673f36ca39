package com.mobeta.android.dslv;

import android.content.Context;
import android.database.Cursor;
import android.widget.CursorAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for mobeta's DragSortCursorAdapter: a CursorAdapter whose list positions map to cursor
 * rows; a drop reorders them, and a new cursor starts with each row in its own place.
 */
public abstract class DragSortCursorAdapter extends CursorAdapter {
	private final List<Integer> mListMapping = new ArrayList<Integer>();

	public DragSortCursorAdapter(Context context, Cursor c, boolean autoRequery) {
		super(context, c, autoRequery);
	}

	@Override
	public Cursor swapCursor(Cursor newCursor) {
		mListMapping.clear();
		return super.swapCursor(newCursor);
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

	/**
	 * Only getItem and getItemId go through the drop order; getView is inherited, so rows are
	 * still bound in cursor order, whereas the library's adapter maps getView too.
	 */
	@Override
	public Object getItem(int position) {
		return super.getItem(getCursorPosition(position));
	}

	@Override
	public long getItemId(int position) {
		return super.getItemId(getCursorPosition(position));
	}
}
