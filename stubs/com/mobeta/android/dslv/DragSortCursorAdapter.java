package com.mobeta.android.dslv;

public abstract class DragSortCursorAdapter extends android.widget.CursorAdapter {
	public DragSortCursorAdapter(android.content.Context context, android.database.Cursor c, boolean autoRequery) { super(context, c, autoRequery); }
	public int getCursorPosition(int position) { throw new UnsupportedOperationException("gap"); }
	public void drop(int from, int to) { throw new UnsupportedOperationException("gap"); }
}
