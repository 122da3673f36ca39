package org.welsalor.base.activity.base;

import android.app.Activity;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CursorAdapter;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.shehabic.droppy.DroppyClickCallbackInterface;
import com.shehabic.droppy.DroppyMenuItem;
import com.shehabic.droppy.DroppyMenuPopup;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import org.welsalor.base.ActivityHelper;
import org.welsalor.base.Config;
import org.welsalor.base.R;
import org.welsalor.base.adapter.BaseCursorAdapter;
import org.welsalor.base.event.RefreshListEvent;
import org.welsalor.tlw.dao.TaskDao;

/**
 * A list screen: the layout's android:id/list shows the adapter over getDataCursor(), which is
 * queried again each time the screen comes to the front.
 */
public class ListActivityWrapper extends ActivityWrapper {
	protected BaseAdapter mAdapter;
	protected long mCurrentSelectId;
	protected String mCurrentSelectName;
	protected int mCurrentSelectPos;
	protected View mFloatingActionButton;

	/** Long-press keys of the portal menu; subclasses keep clear of them. */
	private static final int MENU_ADD_TO_PORTAL = 10;
	private static final int MENU_REMOVE_FROM_PORTAL = 11;

	public ListActivityWrapper(Activity activity) {
		super(activity);
	}

	@Override
	public void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		getListView().setEmptyView(findViewById(android.R.id.empty));
		getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				onListItemClick((ListView) parent, v, position, id);
			}
		});
		initListViewDivider();
	}

	@Override
	public void onResume() {
		super.onResume();
		refresh();
	}

	public AbsListView getListView() {
		return (AbsListView) findViewById(android.R.id.list);
	}

	public ListAdapter getListAdapter() {
		return getListView().getAdapter();
	}

	public void setListAdapter(ListAdapter adapter) {
		getListView().setAdapter(adapter);
	}

	/**
	 * None for a list that sets its own adapter in refresh().
	 */
	protected BaseAdapter createAdapter() {
		return null;
	}

	/**
	 * The rows of a list whose adapter is a CursorAdapter; none for the others.
	 */
	protected Cursor getDataCursor() {
		return null;
	}

	protected Cursor getManagedDataCursor() {
		Cursor cursor = BaseCursorAdapter.withRowId(getDataCursor());
		startManagingCursor(cursor);
		return cursor;
	}

	protected void updateAdapter() {
		if (mAdapter instanceof CursorAdapter) {
			((CursorAdapter) mAdapter).changeCursor(getManagedDataCursor());
		} else {
			mAdapter = createAdapter();
			if (mAdapter != null) {
				setListAdapter(mAdapter);
			}
		}
	}

	public void onEventMainThread(RefreshListEvent e) {
		refresh();
	}

	/** The list screen's own empty text, where it has one, replaces the wrapper's. */
	public void refresh() {
		updateAdapter();
		if (mActivity instanceof BaseListActivity && ((BaseListActivity) mActivity).getListEmptyMessage() != null) {
			((TextView) findViewById(R.id.emptyMessage)).setText(((BaseListActivity) mActivity).getListEmptyMessage());
		}
		if (enableBK()) {
			refreshBK();
		}
	}

	/**
	 * The chosen background: the picked photo, else an image of the helper's list, else the chosen color.
	 */
	protected void refreshBK() {
		View root = findViewById(android.R.id.content);
		int index = Config.me().getBkImage();
		List<ActivityHelper.BkImage> images = ActivityHelper.me().getBkImageList();
		String gallery = Config.me().getBkImageFromGallery();
		if (gallery != null) {
			try (InputStream in = mActivity.getContentResolver().openInputStream(Uri.parse(gallery))) {
				root.setBackground(Drawable.createFromStream(in, gallery));
			} catch (IOException e) {
				// the photo is gone: the theme's background stays
			}
		} else if (index >= 0 && index < images.size()) {
			root.setBackgroundResource(images.get(index).resId);
		} else {
			root.setBackgroundColor(Config.me().getBkColor());
		}
	}

	protected boolean enableBK() {
		return false;
	}

	/**
	 * With the portal menu, a row's long-press menu puts the task among the portal's focus items
	 * (toPortal) or takes it out.
	 */
	protected boolean enablePortalMenu() {
		return false;
	}

	protected boolean ignoreRestart() {
		return false;
	}

	protected void initListViewDivider() {
		((ListView) getListView()).setDividerHeight(1);
	}

	/**
	 * A round "+" button floating over the bottom right of the list.
	 */
	protected void initFloatingActionButton(View.OnClickListener listener) {
		float density = getResources().getDisplayMetrics().density;
		int size = (int) (56 * density);
		TextView button = new TextView(getActivity());
		button.setText("+");
		button.setTextSize(28);
		button.setTextColor(0xFFFFFFFF);
		button.setGravity(Gravity.CENTER);
		GradientDrawable round = new GradientDrawable();
		round.setShape(GradientDrawable.OVAL);
		round.setColor(0xFF1E88E5);
		button.setBackground(round);
		button.setOnClickListener(listener);
		// "setting_new_button_pos": 0 right, 1 middle, 2 left
		int[] pos = {Gravity.END, Gravity.CENTER_HORIZONTAL, Gravity.START};
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(size, size, Gravity.BOTTOM | pos[Config.me().getInt("setting_new_button_pos", 0)]);
		lp.setMargins(size / 3, 0, size / 3, size / 3);
		((ViewGroup) findViewById(android.R.id.content)).addView(button, lp);
		mFloatingActionButton = button;
	}

	/** The text shown while the list is empty; null for none. */
	public CharSequence getListEmptyMessage() {
		return null;
	}

	public void onListItemClick(ListView l, View v, int position, long id) {
	}

	/** The rows and the tab counts are read again without the deleted row. */
	public void onListItemDeleted() {
		refresh();
		ActivityHelper.me().requireUpdateCount(false);
	}

	/**
	 * A long press on a row opens a popup menu filled by onCreateContextMenu; the chosen item's
	 * key goes to onClickContextMenu.
	 */
	public void registerForContextMenu(View view) {
		((AdapterView) view).setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View v, int position, long id) {
				DroppyMenuPopup.Builder builder = new DroppyMenuPopup.Builder(getActivity(), v);
				if (!onCreateContextMenu(builder, position)) {
					return false;
				}
				builder.setOnClick(new DroppyClickCallbackInterface() {
					@Override
					public void call(View item, int key) {
						onClickContextMenu(key);
					}
				}).build().show();
				return true;
			}
		});
	}

	protected boolean onCreateContextMenu(DroppyMenuPopup.Builder builder, int position) {
		if (enablePortalMenu()) {
			boolean inPortal = false;
			Cursor c = TaskDao.me().getToPortalTask();
			while (c.moveToNext()) {
				inPortal |= c.getLong(0) == mCurrentSelectId;
			}
			c.close();
			addContextMenu(builder, inPortal ? MENU_REMOVE_FROM_PORTAL : MENU_ADD_TO_PORTAL, R.drawable.list,
					inPortal ? R.string.remove_from_focus : R.string.add_to_focus);
		}
		return true;
	}

	protected void addContextMenu(DroppyMenuPopup.Builder builder, int key, int iconRes, int titleRes) {
		DroppyMenuItem item = new DroppyMenuItem(getString(titleRes), iconRes);
		item.setId(key);
		builder.addMenuItem(item);
	}

	public void onClickContextMenu(int key) {
		if (key == MENU_ADD_TO_PORTAL || key == MENU_REMOVE_FROM_PORTAL) {
			TaskDao.me().updateToPortal(mCurrentSelectId, key == MENU_ADD_TO_PORTAL);
		}
	}

	/**
	 * The platform's context menu, for a list its activity registers for it.
	 */
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
	}

	public boolean onContextItemSelected(MenuItem item) {
		return false;
	}
}
