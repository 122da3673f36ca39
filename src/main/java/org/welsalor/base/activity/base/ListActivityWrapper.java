package org.welsalor.base.activity.base;

import android.database.Cursor;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.shehabic.droppy.DroppyMenuItem;
import com.shehabic.droppy.DroppyMenuPopup;

public class ListActivityWrapper extends ActivityWrapper {
	protected BaseAdapter mAdapter;
	protected long mCurrentSelectId;
	protected String mCurrentSelectName;
	protected int mCurrentSelectPos;
	protected View mFloatingActionButton;

	public ListActivityWrapper(android.app.Activity activity) { super(activity); }

	public AbsListView getListView() { throw new UnsupportedOperationException("gap"); }
	public ListAdapter getListAdapter() { throw new UnsupportedOperationException("gap"); }
	public void setListAdapter(ListAdapter adapter) { throw new UnsupportedOperationException("gap"); }
	protected BaseAdapter createAdapter() { throw new UnsupportedOperationException("gap"); }
	protected Cursor getDataCursor() { throw new UnsupportedOperationException("gap"); }
	protected Cursor getManagedDataCursor() { throw new UnsupportedOperationException("gap"); }
	protected void updateAdapter() { throw new UnsupportedOperationException("gap"); }
	public void refresh() { throw new UnsupportedOperationException("gap"); }
	protected void refreshBK() { throw new UnsupportedOperationException("gap"); }
	protected boolean enableBK() { throw new UnsupportedOperationException("gap"); }
	protected boolean enablePortalMenu() { throw new UnsupportedOperationException("gap"); }
	protected boolean ignoreRestart() { throw new UnsupportedOperationException("gap"); }
	protected void initListViewDivider() { throw new UnsupportedOperationException("gap"); }
	protected void initFloatingActionButton(View.OnClickListener listener) { throw new UnsupportedOperationException("gap"); }
	public CharSequence getListEmptyMessage() { throw new UnsupportedOperationException("gap"); }
	public void onListItemClick(ListView l, View v, int position, long id) { throw new UnsupportedOperationException("gap"); }
	public void onListItemDeleted() { throw new UnsupportedOperationException("gap"); }
	/**
	 * A long press on a row opens a Droppy menu at the row: onCreateContextMenu fills it, and the
	 * key of the chosen item goes to onClickContextMenu.
	 */
	@Override
	public void registerForContextMenu(View view) {
		((AbsListView) view).setOnItemLongClickListener((parent, row, position, id) -> {
			DroppyMenuPopup.Builder builder = new DroppyMenuPopup.Builder(getActivity(), row);
			if (onCreateContextMenu(builder, position)) {
				builder.setOnClick((v, key) -> onClickContextMenu(key)).build().show();
			}
			return true;
		});
	}

	protected boolean onCreateContextMenu(DroppyMenuPopup.Builder builder, int position) {
		return true;
	}
	protected void addContextMenu(DroppyMenuPopup.Builder builder, int key, int iconRes, int titleRes) {
		builder.addMenuItem(new DroppyMenuItem(getString(titleRes), iconRes).setId(key));
	}
	public void onClickContextMenu(int key) {
		// the base menu has no items of its own
	}
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) { throw new UnsupportedOperationException("gap"); }
	public boolean onContextItemSelected(MenuItem item) { throw new UnsupportedOperationException("gap"); }
}
