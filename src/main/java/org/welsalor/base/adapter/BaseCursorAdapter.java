package org.welsalor.base.adapter;

/**
 * A CursorAdapter that keeps its context and a layout inflater for its rows.
 */
public class BaseCursorAdapter extends android.widget.CursorAdapter {
	protected android.content.Context mContext;
	protected android.view.LayoutInflater mInflater;
	public BaseCursorAdapter(android.content.Context context, android.database.Cursor c) {
		super(context, withRowId(c));
		mContext = context;
		mInflater = android.view.LayoutInflater.from(context);
	}

	@Override
	public android.database.Cursor swapCursor(android.database.Cursor newCursor) {
		return super.swapCursor(withRowId(newCursor));
	}

	/**
	 * CursorAdapter reads the row id from "_id"; this app's queries name it "id".
	 */
	private static android.database.Cursor withRowId(android.database.Cursor c) {
		if (c == null || c.getColumnIndex("_id") >= 0) {
			return c;
		}
		return new android.database.CursorWrapper(c) {
			@Override
			public int getColumnIndexOrThrow(String columnName) {
				return super.getColumnIndexOrThrow("_id".equals(columnName) ? "id" : columnName);
			}
		};
	}

	// the subclasses build their rows in getView, so CursorAdapter never asks for these
	@Override public android.view.View newView(android.content.Context context, android.database.Cursor cursor, android.view.ViewGroup parent) { return null; }
	@Override public void bindView(android.view.View view, android.content.Context context, android.database.Cursor cursor) {}
}
