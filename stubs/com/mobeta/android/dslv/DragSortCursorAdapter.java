package com.mobeta.android.dslv;

import android.content.Context;
import android.database.Cursor;
import android.widget.CursorAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for DragSortListView's DragSortCursorAdapter (com.mobeta): a CursorAdapter whose rows
 * a drop reorders; list positions then map to other cursor rows until a new cursor comes.
 */
public abstract class DragSortCursorAdapter extends CursorAdapter {
	private final List<Integer> mOrder = new ArrayList<Integer>();

	public DragSortCursorAdapter(Context context, Cursor c, boolean autoRequery) { super(context, c, autoRequery); }

	public int getCursorPosition(int position) {
		return position < mOrder.size() ? mOrder.get(position) : position;
	}

	/** Moves the row at list position from to list position to. */
	public void drop(int from, int to) {
		while (mOrder.size() < getCount()) {
			mOrder.add(mOrder.size());
		}
		mOrder.add(to, mOrder.remove(from));
		notifyDataSetChanged();
	}

	@Override
	public Object getItem(int position) { return super.getItem(getCursorPosition(position)); }

	@Override
	public long getItemId(int position) { return super.getItemId(getCursorPosition(position)); }

	@Override
	public Cursor swapCursor(Cursor newCursor) {
		mOrder.clear();
		return super.swapCursor(newCursor);
	}
}
