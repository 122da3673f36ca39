/*
 * Drives a task list screen: onPostCreate reads the filter, status, category, parent, search word
 * and child flag from the launching intent, and getDataCursor turns them into a TaskDao query that
 * createAdapter wraps in a TaskAdapter. When a search word is present, refresh runs SearchTask in
 * the background instead and swaps in an adapter over the text-search results. Row clicks and the
 * context menu share mCurrentSelectId and mCurrentSelectName, which are taken from the touched row
 * and then read by onClickContextMenu's actions. A parent id above zero switches the screen to
 * that parent's children, changing the query, the add button and the menu entries.
 */
package org.welsalor.tlw.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.mobeta.android.dslv.DragSortListView;
import com.shehabic.droppy.DroppyMenuPopup;

import java.util.Calendar;

import org.welsalor.base.ActivityHelper;
import org.welsalor.base.Config;
import org.welsalor.base.adapter.BaseCursorAdapter;
import org.welsalor.base.dao.BaseCategoryDao;
import org.welsalor.base.offer.NeedOffersListener;
import org.welsalor.base.offer.NeedOffersManager;
import org.welsalor.base.util.Utils;
import org.welsalor.tlw.R;
import org.welsalor.tlw.adapter.TaskAdapter;
import org.welsalor.tlw.core.TlConfig;
import org.welsalor.tlw.core.TlWConst;
import org.welsalor.tlw.core.TlWActivityHelper;
import org.welsalor.tlw.dao.TaskDao;
import org.welsalor.tmtw.activity.TomatoActivity;
import org.welsalor.tmtw.dao.TomatoDao;
import org.welsalor.tmtw.dao.TomatoInfo;

public class TaskListActivityWrapper extends BaseTaskListActivityWrapper {
	/**
	 * Keys handed to addContextMenu and matched in onClickContextMenu; each must stay distinct so
	 * a tap maps to one action.
	 */
	private static final int MENU_EDIT = 0;
	private static final int MENU_DELETE = 1;
	private static final int MENU_DETAILS = 2;
	private static final int MENU_SHARE = 3;
	private static final int MENU_ADD_CHILD_TASK = 4;
	private static final int MENU_START_WORK = 5;
	private static final int MENU_COPY = 6;
	private static final int MENU_UPDATE_PARENT = 7;
	private static final int MENU_SET_PARENT = 8;
	private static final int MENU_CLEAR_PARENT = 9;
	private static final int MENU_TOP = 12;
	private static final int MENU_CANCEL_TOP = 13;

	/**
	 * Used by addNewTask; onActivityResult matches it to scroll to the saved task.
	 */
	protected static final int REQUEST_EDIT = 11;

	/**
	 * Defaults from onPostCreate when an extra is absent: -1 for filter, category and parent,
	 * STATUS_ALL, a null search word and false for child inclusion; only a parent id above zero
	 * counts as child mode.
	 */
	private int mFilter;
	private int mStatus;
	private long mCategoryId;
	private long mParentId;
	private String mSearchWord;
	private boolean mIncludeChild;

	public TaskListActivityWrapper(Activity activity) {
		super(activity);
	}

	@Override
	protected BaseAdapter createAdapter() {
		return new TaskAdapter(getActivity(), getManagedDataCursor(), this);
	}

	@Override
	protected Cursor getDataCursor() {
		// Child mode ignores category, filter, status and the sort setting and lists only the
		// parent's children.
		if (mParentId > 0) {
			return TaskDao.me().getChildTasks(mParentId);
		} else {
			int sortType = TlConfig.me().getSortType();
			// In status show mode the finished list is always sorted by finish time, overriding
			// the configured sort type.
			if (TlConfig.me().getShowMode() == TlWConst.SHOW_MODE_STATUS) {
				if (mStatus == TlWConst.STATUS_FINISHED) {
					sortType = TlWConst.SORT_TYPE_FINISH_TIME;
				}
			}
			int status = mStatus;

			// With the hide-finished setting on, an "all" request is narrowed to underway tasks,
			// e.g. an intent without _status_ queries only STATUS_UNDERWAY.
			if (status == TlWConst.STATUS_ALL) {
				if (TlConfig.me().isHideFinishedTask()) {
					status = TlWConst.STATUS_UNDERWAY;
				} else {
					status = TlWConst.STATUS_ALL;
				}
			}
			return TaskDao.me().getTasks(new TaskDao.TaskQueryOptionsBuilder().setIncludeChild(mIncludeChild)
					.setCategoryId(mCategoryId).setFilter(mFilter).setStatus(status).setSortType(sortType).build());
		}
	}

	@Override
	public void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Each extra falls back to the defaults noted on the fields, so a bare intent gives an
		// unfiltered top-level list.
		mFilter = getIntent().getIntExtra("_filter_by_", -1);
		mStatus = getIntent().getIntExtra("_status_", TlWConst.STATUS_ALL);
		mCategoryId = getIntent().getLongExtra("_id_", -1);
		mParentId = getIntent().getLongExtra("_parent_id_", -1);
		mSearchWord = getIntent().getStringExtra("_search_word_");
		mIncludeChild = getIntent().getBooleanExtra("_include_child_", false);
		// The floating button adds a child under the shown parent in child mode, otherwise a
		// top-level task.
		initFloatingActionButton(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mParentId > 0) {
					addChildTask(mParentId);
				} else {
					addNewTask();
				}
			}
		});
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_EDIT) {
			if (resultCode == Activity.RESULT_OK) {
				// The editor's result carries the saved task id; only a positive id triggers
				// scrolling to it.
				long taskId = data.getLongExtra("_id_", -1);
				if (taskId > 0) {
					selectListViewPosition(taskId);
				}
			}
		}
	}

	@Override
	protected void updateAdapter() {
		// A DragSortListView gets a freshly built adapter set on it directly; any other list type
		// uses the base update path.
		ListView lv = (ListView) getListView();
		if (lv instanceof DragSortListView) {
			mAdapter = createAdapter();
			lv.setAdapter(mAdapter);
		} else {
			super.updateAdapter();
		}
	}

	/**
	 * Prefills the editor with the current category and, when a date filter is active, a default
	 * due time.
	 */
	protected void addNewTask() {
		Bundle bd = new Bundle();
		bd.putLong("_category_id_", mCategoryId);
		if (mFilter != -1) {
			// The default is the next whole hour: at 14:35 adding one hour gives 15:35 and zeroing
			// minutes gives 15:00; at 23:35 it rolls to 00:00 the next day. Tomorrow adds one more
			// day, future adds two.
			Calendar cl = Calendar.getInstance();
			cl.add(Calendar.HOUR_OF_DAY, 1);
			cl.set(Calendar.MINUTE, 0);
			if (mFilter == TlWConst.FILTER_BY_TODAY) {
				bd.putLong("_date_", cl.getTimeInMillis());
			}
			if (mFilter == TlWConst.FILTER_BY_TOMMOROW) {
				cl.add(Calendar.DAY_OF_MONTH, 1);
				bd.putLong("_date_", cl.getTimeInMillis());
			}
			if (mFilter == TlWConst.FILTER_BY_FUTURE) {
				cl.add(Calendar.DAY_OF_MONTH, 2);
				bd.putLong("_date_", cl.getTimeInMillis());
			}
		}
		startActivityForResult(ActivityHelper.me().getTaskEditActivityClass(), bd, REQUEST_EDIT);
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);

		// The adapter item is a cursor positioned on the clicked row; its id and title become the
		// shared selection.
		Cursor cursor = (Cursor) mAdapter.getItem(position);
		mCurrentSelectId = cursor.getLong(TlWConst.INDEX_TASK_ID);
		mCurrentSelectName = cursor.getString(TlWConst.INDEX_TASK_TITLE);
		// A task with a started tomato for module 5 reopens TomatoActivity and skips the rest of
		// the click handling.
		TomatoInfo current = TomatoDao.me().getTaskCurrentTomato(mCurrentSelectId, 5);
		if (current != null && current.isStarted()) {
			// 还未完成,显示番茄钟界面
			Intent i = new Intent(getActivity(), TomatoActivity.class);
			i.putExtra("_id_", mCurrentSelectId);
			i.putExtra("_title_", mCurrentSelectName);
			i.putExtra("_module_", 5);
			startActivity(i);
			return;
		}
		// Tasks with children open the child list; leaf tasks open the editor or, by default
		// (setting off), the details screen.
		if (TaskDao.me().getChildCount(mCurrentSelectId) > 0) {
			Intent i = new Intent(getActivity(), ActivityHelper.me().getChildTaskListActivityClass());
			i.putExtra("_parent_id_", cursor.getLong(TlWConst.INDEX_TASK_ID));
			startActivity(i);
		} else {
			if (Config.me().getBoolean("setting_click_item_to_edit", false)) {
				Intent i = new Intent(getActivity(), ActivityHelper.me().getTaskEditActivityClass());
				i.putExtra("_id_", cursor.getLong(TlWConst.INDEX_TASK_ID));
				startActivity(i);
			} else {
				Intent i = new Intent(getActivity(), ActivityHelper.me().getTaskDetailsActivityClass());
				i.putExtra("_id_", cursor.getLong(TlWConst.INDEX_TASK_ID));
				startActivity(i);
			}
		}

	}

	@Override
	protected boolean onCreateContextMenu(DroppyMenuPopup.Builder builder, int position) {
		// The selection is set before the menu is built because onClickContextMenu later acts on
		// these fields, not on the position.
		Cursor cursor = (Cursor) mAdapter.getItem(position);
		mCurrentSelectId = cursor.getLong(TlWConst.INDEX_TASK_ID);
		mCurrentSelectName = cursor.getString(TlWConst.INDEX_TASK_TITLE);
		super.onCreateContextMenu(builder, position);

		// Only unfinished tasks get the tomato entry.
		if (!TaskDao.me().isFinished(mCurrentSelectId)) {
			addContextMenu(builder, MENU_START_WORK, R.drawable.red_tomato_small, R.string.tomato_task);
		}
		// At top level a task may gain children, and only a task with no children is offered a
		// parent; inside a child list the parent can be changed or cleared instead.
		if (mParentId <= 0) {
			addContextMenu(builder, MENU_ADD_CHILD_TASK, R.drawable.add_small, R.string.add_child_task);
			if (TaskDao.me().getChildCount(mCurrentSelectId) == 0) {
				addContextMenu(builder, MENU_SET_PARENT, R.drawable.edit, R.string.set_parent_task);
			}
		} else {
			addContextMenu(builder, MENU_UPDATE_PARENT, R.drawable.edit, R.string.update_parent);
			addContextMenu(builder, MENU_CLEAR_PARENT, R.drawable.unlink, R.string.clear_parent_task);
		}
		addContextMenu(builder, MENU_COPY, R.drawable.copy_menu, R.string.copy);
		// A top flag of 1 offers cancelling; any other value offers pinning.
		if (cursor.getInt(TlWConst.INDEX_TASK_TOP) == 1) {
			addContextMenu(builder, MENU_CANCEL_TOP, R.drawable.on_top, R.string.cancel_on_top);
		} else {
			addContextMenu(builder, MENU_TOP, R.drawable.on_top, R.string.on_top);
		}
		addContextMenu(builder, MENU_DETAILS, R.drawable.file_small, R.string.task_details);
		addContextMenu(builder, MENU_DELETE, R.drawable.red_circle_delete, R.string.delete);
		addContextMenu(builder, MENU_EDIT, R.drawable.edit, R.string.edit);
		addContextMenu(builder, MENU_SHARE, R.drawable.share_small, R.string.share);
		return true;
	}

	@Override
	public void onClickContextMenu(int key) {
		// Every action uses the selection stored by the last onCreateContextMenu call.
		switch (key) {
		case MENU_ADD_CHILD_TASK:
			addChildTask(mCurrentSelectId);
			break;
		case MENU_SHARE:
			Intent shareIntent = new Intent(Intent.ACTION_SEND);
			shareIntent.setType("text/plain");
			shareIntent.putExtra(Intent.EXTRA_SUBJECT, mCurrentSelectName);
			shareIntent.putExtra(Intent.EXTRA_TEXT, mCurrentSelectName);
			startActivity(shareIntent);
			break;
		case MENU_DELETE:
			// The task is deleted only when the yes button of the confirmation dialog is pressed.
			showYesNoDialog(getString(R.string.msg_delete, Utils.getShortDeleteTitle(mCurrentSelectName)),
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int whichButton) {
							TaskDao.me().delete(mCurrentSelectId);
							onListItemDeleted();
						}
					});
			break;
		case MENU_DETAILS: {
			Intent i = new Intent(getActivity(), ActivityHelper.me().getTaskDetailsActivityClass());
			i.putExtra("_id_", mCurrentSelectId);
			startActivity(i);
			break;
		}
		case MENU_EDIT: {
			Intent i = new Intent(getActivity(), ActivityHelper.me().getTaskEditActivityClass());
			i.putExtra("_id_", mCurrentSelectId);
			startActivity(i);
			break;
		}
		case MENU_TOP: {
			TaskDao.me().updateTopFlag(mCurrentSelectId, true);
			break;
		}
		case MENU_CANCEL_TOP: {
			TaskDao.me().updateTopFlag(mCurrentSelectId, false);
			break;
		}
		case MENU_COPY: {
			TlWActivityHelper.me().copyTask(mCurrentSelectId, true);
			refresh();
			break;
		}
		case MENU_START_WORK: {
			Intent i = new Intent(getActivity(), TomatoActivity.class);
			i.putExtra("_id_", mCurrentSelectId);
			i.putExtra("_module_", 5);
			i.putExtra("_title_", mCurrentSelectName);
			startActivity(i);
			break;
		}
		case MENU_UPDATE_PARENT: {
			// The choices come from getChildTasks(0L), with nothing preselected (-1); the
			// listener's parentId is the chosen task's id. Both the new parent and the old
			// parent (mParentId) get updateChildInfo, and the row is then removed from this list.
			ActivityHelper.me().showSingleChoiceDialog(getActivity(), getString(R.string.update_parent), -1,
					TaskDao.me().getChildTasks(0L), 0, 0L, 1,
					new ActivityHelper.OnSingleChoiceSelectedListener() {
						@Override
						public void onSelected(int which, long parentId, String label) {
							TaskDao.me().updateParent(mCurrentSelectId, parentId);
							TaskDao.me().updateChildInfo(parentId);

							TaskDao.me().updateChildInfo(mParentId);
							onListItemDeleted();
							toastShort(R.string.update_parent_success);
						}
					}, false);
			break;
		}
		case MENU_SET_PARENT: {
			// The choices come from top-level tasks, with the selected task's id passed to
			// getChildTasksExclude; the chosen task's child info is updated and the row leaves
			// this list.
			ActivityHelper.me().showSingleChoiceDialog(getActivity(), getString(R.string.set_parent_task), -1,
					TaskDao.me().getChildTasksExclude(0L, mCurrentSelectId), 0, 0L, 1,
					new ActivityHelper.OnSingleChoiceSelectedListener() {
						@Override
						public void onSelected(int which, long parentId, String label) {
							TaskDao.me().updateParent(mCurrentSelectId, parentId);
							TaskDao.me().updateChildInfo(parentId);
							onListItemDeleted();
							toastShort(R.string.set_parent_task_success);
						}
					}, false);
			break;
		}
		case MENU_CLEAR_PARENT: {
			// Parent id 0 makes the task top-level; the old parent's child info is recounted and
			// the row is removed from this child list.
			TaskDao.me().updateParent(mCurrentSelectId, 0L);
			TaskDao.me().updateChildInfo(mParentId);
			onListItemDeleted();
			toastShort(R.string.clear_parent_task_success);
			break;
		}
		}
		// The base class receives every key, including those handled above.
		super.onClickContextMenu(key);
	}

	private void addChildTask(final long id) {
		// Opening the editor goes through the offers manager: isStillFree reports true while
		// TaskDao's overall child count is below 10, so 9 children still count as free, and
		// onOffersGet is where the editor is actually launched.
		ActivityHelper.me()
				.createNeedOffersManager(
						new NeedOffersManager.Params(R.string.add_child_task, "need_offer_add_child", true).setFreeStateInfoProvider(new NeedOffersManager.FreeStateInfoProvider() {
							@Override
							public boolean isStillFree() {
								return TaskDao.me().getChildCount() < 10;
							}
						}))
				.needOffers(getActivity(), 1, new NeedOffersListener() {
					@Override
					public void onOffersGet() {
						addChildTaskHelper(id);
					}
				});
	}

	/**
	 * Started without a request code, so returning from this editor does not scroll to the new
	 * child.
	 */
	private void addChildTaskHelper(long parentId) {
		Intent i = new Intent(getActivity(), ActivityHelper.me().getTaskEditActivityClass());
		i.putExtra("_parent_id_", parentId);
		startActivity(i);
	}

	@Override
	public void onActionBarItemClicked(int itemId) {
		super.onActionBarItemClicked(itemId);
	}
	@Override
	public void refresh() {
		// A non-empty search word skips super.refresh entirely; SearchTask supplies the data
		// instead.
		if (!TextUtils.isEmpty(mSearchWord)) {
			new SearchTask().execute(mSearchWord);
		} else {
			TextView emptyListMessage = (TextView) findViewById(R.id.emptyMessage);
			// In category mode the empty message names the category, falling back to the "all"
			// label when the name is empty, e.g. for category -1.
			if (TlConfig.me().getShowMode() == TlWConst.SHOW_MODE_CATEGORY) {
				String categoryName = BaseCategoryDao.me().getName(mCategoryId);
				if (TextUtils.isEmpty(categoryName)) {
					categoryName = getString(R.string.all);
				}
				emptyListMessage.setText(getString(R.string.no_task_in_category, categoryName));
			} else {
				int msg = R.string.no_task_here;
				if (msg > 0) {
					emptyListMessage.setText(msg);
				}
			}
			super.refresh();
		}
	}

	/**
	 * Runs getTasksByText off the main thread, then shows the results with progress and empty-text
	 * handling done on the main thread.
	 */
	class SearchTask extends AsyncTask<String, Void, Cursor> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showProgress(getString(R.string.searching));
			TextView emptyMessage = (TextView) findViewById(R.id.emptyMessage);
			emptyMessage.setText(getString(R.string.no_search_result));
		}

		@Override
		protected Cursor doInBackground(String... params) {
			return TaskDao.me().getTasksByText(params[0]);
		}

		@Override
		protected void onPostExecute(Cursor result) {
			super.onPostExecute(result);
			hideProgress();
			// Search results replace the adapter directly instead of going through getDataCursor.
			mAdapter = new TaskAdapter(getActivity(), BaseCursorAdapter.withRowId(result), TaskListActivityWrapper.this);
			TaskListActivityWrapper.this.setListAdapter(mAdapter);
			TextView tv = (TextView) findViewById(R.id.emptyMessage);
			tv.setText(R.string.no_search_result);
			// Calls the base refreshBK directly because this class's refresh would start another
			// search.
			TaskListActivityWrapper.super.refreshBK();
			// The add button is hidden while search results are shown.
			mFloatingActionButton.setVisibility(View.GONE);
		}
	}

	public long getCategoryId() {
		return mCategoryId;
	}

	/**
	 * The position is found on a new thread in a fresh run of the list's own query.
	 */
	public void selectListViewPosition(final long taskId) {
		// getDataCursor is run again here off the main thread, so the position reflects the
		// current query; taskId is positive, as checked in onActivityResult.
		new Thread(new Runnable() {
			@Override
			public void run() {
				Cursor c = getDataCursor();
				ActivityHelper.me().selectListViewPosition(getActivity(), (ListView) getListView(), c, taskId);
			}
		}).start();
	}

	@Override
	protected boolean enableBK() {
		return true;
	}

	@Override
	protected boolean enablePortalMenu() {
		return true;
	}

	@Override
	protected boolean ignoreRestart() {
		return true;
	}
}
