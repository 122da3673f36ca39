package org.welsalor.base.adapter;

/**
 * A CursorAdapter that keeps its context and a layout inflater for its rows.
 */
public class BaseCursorAdapter extends android.widget.CursorAdapter {
	protected android.content.Context mContext;
	protected android.view.LayoutInflater mInflater;
	public BaseCursorAdapter(android.content.Context context, android.database.Cursor c) {
		super(context, c);
		mContext = context;
		mInflater = android.view.LayoutInflater.from(context);
	}

	@Override public android.view.View newView(android.content.Context context, android.database.Cursor cursor, android.view.ViewGroup parent) { throw new UnsupportedOperationException("gap"); }
	@Override public void bindView(android.view.View view, android.content.Context context, android.database.Cursor cursor) { throw new UnsupportedOperationException("gap"); }
}
