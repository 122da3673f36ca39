/*
 * Adapts cursors for list views whose queries name the row id "id" instead of the "_id" that
 * CursorAdapter needs. Both the constructor and swapCursor pass the cursor through withRowId
 * first, so every cursor the adapter holds answers "_id". Subclasses keep the context and inflater
 * and build their rows themselves.
 */
package org.welsalor.base.adapter;

import android.content.Context;
import android.database.Cursor;
import android.database.CursorWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;

/**
 * A CursorAdapter that keeps its context and a layout inflater for its rows.
 */
public class BaseCursorAdapter extends CursorAdapter {
	protected Context mContext;
	protected LayoutInflater mInflater;
	public BaseCursorAdapter(Context context, Cursor c) {
		super(context, withRowId(c));
		mContext = context;
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public Cursor swapCursor(Cursor newCursor) {
		return super.swapCursor(withRowId(newCursor));
	}

	/**
	 * CursorAdapter reads the row id from "_id"; this app's queries name it "id". The lists hand
	 * the drag-sort TaskAdapter its cursors through this too (ListActivityWrapper.getManagedDataCursor,
	 * the search of TaskListActivityWrapper).
	 */
	public static Cursor withRowId(Cursor c) {
		// A null cursor is returned unwrapped, and so is one that already has an "_id" column,
		// such as a table query that selects _id.
		if (c == null || c.getColumnIndex("_id") >= 0) {
			return c;
		}
		return new CursorWrapper(c) {
			@Override
			public int getColumnIndexOrThrow(String columnName) {
				// Only the OrThrow lookup is mapped, because that is the call CursorAdapter uses
				// to find the row id column; getColumnIndex("_id") on the wrapper still gives -1.
				return super.getColumnIndexOrThrow("_id".equals(columnName) ? "id" : columnName);
			}
		};
	}

	// the subclasses build their rows in getView, so CursorAdapter never asks for these
	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		return null;
	}

	@Override
	public void bindView(View view, Context context, Cursor cursor) {
	}
}
