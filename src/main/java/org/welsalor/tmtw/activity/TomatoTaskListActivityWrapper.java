/*
 * Shows the task list for one parent task and module, and routes taps and context-menu choices to
 * the edit, history and tomato-run screens. onCreate reads the parent id and module from the
 * launching bundle. refresh then queries tasks through TomatoTaskDao, wraps them in a
 * TomatoTaskListAdapter and updates the title with today's worked hours. The adapter calls back
 * into onStateChanged when a row's checkbox is tapped. mCurrentSelectId and mCurrentSelectName
 * carry the chosen row from the click or menu-building step into the handlers that act on it.
 */
package org.welsalor.tmtw.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.welsalor.base.ActivityHelper;
import org.welsalor.base.activity.base.ListActivityWrapper;
import org.welsalor.base.util.Utils;
import org.welsalor.tmtw.R;
import org.welsalor.tmtw.adapter.TomatoTaskListAdapter;
import org.welsalor.tmtw.core.TMTWActivityHelper;
import org.welsalor.tmtw.core.TMTWConst;
import org.welsalor.tmtw.core.TomatoTaskListener;
import org.welsalor.tmtw.dao.TomatoDao;
import org.welsalor.tmtw.dao.TomatoInfo;
import org.welsalor.tmtw.dao.TomatoTaskDao;

public class TomatoTaskListActivityWrapper extends ListActivityWrapper implements TomatoTaskListener {

	/**
	 * Context-menu item ids; onContextItemSelected matches on them, so they must stay distinct.
	 */
	private static final int MENU_DELETE = 1;
	private static final int MENU_EDIT = 2;
	private static final int MENU_HISTORY = 3;

	/**
	 * Parent task id from the launching bundle; zero or below makes refresh list every task
	 * instead of one parent's children.
	 */
	private long mParentId;
	private TomatoTaskListAdapter mAdapter;
	private int mModuleId;
	
	public TomatoTaskListActivityWrapper(Activity adapted) {
		super(adapted);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    mParentId = bundle().getLong(TMTWConst.DATA_KEY_PARENT_ID);
	    // Module id is read under the literal "_module_" key and forwarded under the same key to
	    // every screen this list opens.
	    mModuleId = bundle().getInt("_module_");
	}

	@Override
	public void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		initFloatingActionButton(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				requestAdd();
			}
		});
	}

	/**
	 * Opens the edit screen with no "_id_" extra, passing parent and module so the new task
	 * belongs to the list being shown.
	 */
	protected void requestAdd() {
		Intent taskEdit = new Intent(getActivity(), ActivityHelper.me().getTomatoTaskEditActivityClass());
		taskEdit.putExtra("_parent_", mParentId);
		taskEdit.putExtra("_module_", mModuleId);
		startActivity(taskEdit);
	}
	
	@Override
	public void refresh(){
		Cursor cursor = null;
		// A positive parent id filters by module and parent; otherwise getAll is used with no
		// module filter.
		if(mParentId > 0){
			cursor = TomatoTaskDao.me().getByParentId(mModuleId, mParentId);
		}else{
			cursor = TomatoTaskDao.me().getAll();
		}
		
		// Hands the cursor's deactivation and closing over to the activity lifecycle.
		startManagingCursor(cursor);

		// A new adapter is built on every refresh and kept in mAdapter, which onListItemClick
		// reads rows from.
		setListAdapter(mAdapter = new TomatoTaskListAdapter(getActivity(), cursor, mModuleId, this));
		
		updateTitle();
		
		super.refresh();
	}
	
	protected void updateTitle(){
		// Milliseconds become hours, e.g. 5,400,000 / 3,600,000 = 1.5; at least 0.1 hour (6
		// minutes) is needed before the hours are appended to the app name.
		float hours = TomatoDao.me().getTomatoTimeToday() / (1000.0f * 60.0f * 60.0f);
		if(hours >= 0.1){
			setTitle(getString(R.string.app_name) + " " + getString(R.string.work_hours_today_label, Utils.getShowIntNum1(hours)));
		}else{
			setTitle(getString(R.string.app_name));
		}
	}
	
	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);

		Cursor cursor = (Cursor) mAdapter.getItem(position);

		// The row's id and name are stored in fields shared with the context-menu handlers.
		mCurrentSelectId = cursor.getLong(TMTWConst.INDEX_TASK_ID);
		mCurrentSelectName = cursor.getString(TMTWConst.INDEX_TASK_NAME);
		
		// A finished task opens its tomato history instead of a run screen.
		if(TomatoTaskDao.me().isFinished(mModuleId, mCurrentSelectId)){
			Intent history = new Intent(getActivity(), ActivityHelper.me().getTomatoHistoryListActivityClass());
			history.putExtra("_id_", mCurrentSelectId);
			history.putExtra("_module_", mModuleId);
			startActivity(history);
		}else{
			TomatoInfo tomato = TomatoDao.me().getCurrentStartedTomato();
			// Only one tomato may run at a time: if a started tomato belongs to another task, a
			// tip is shown and nothing opens; a started tomato of this same task reopens its run
			// screen.
			if(tomato != null && tomato.taskId != mCurrentSelectId){
				toastShort(R.string.tomato_run_tips);
				return;
			}
			Intent tomatoRun = new Intent(getActivity(), TomatoActivity.class);
			tomatoRun.putExtra("_id_", mCurrentSelectId);
			tomatoRun.putExtra("_module_", mModuleId);
			startActivity(tomatoRun);
		}
	}
		
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
	
		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;

		Cursor cursor = (Cursor) getListAdapter().getItem(info.position);

		mCurrentSelectId = cursor.getLong(TMTWConst.INDEX_TASK_ID);
		mCurrentSelectName = cursor.getString(TMTWConst.INDEX_TASK_NAME);
		menu.add(0, MENU_EDIT, 0, R.string.edit);
		// History is offered in the menu only for unfinished tasks, because tapping a finished
		// task already opens it.
		if(!TomatoTaskDao.me().isFinished(mModuleId, mCurrentSelectId)){
			menu.add(0, MENU_HISTORY, 0, R.string.work_history);
		}
		menu.add(0, MENU_DELETE, 0, R.string.delete);
	}
		
	@Override
	public void onListItemDeleted() {
		super.onListItemDeleted();
		// Rebuilds or cancels the persistent notification from the data left after the delete.
		TMTWActivityHelper.me().updateNotification(getActivity());
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case MENU_DELETE:
			// Deletion waits for confirmation; the callback uses mCurrentSelectId as it was set
			// when the menu was built.
			showYesNoDialog(getString(R.string.msg_delete,	Utils.getShortDeleteTitle(mCurrentSelectName)),
			new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					TomatoTaskDao.me().delete(mCurrentSelectId, mModuleId);
					onListItemDeleted();
				}
			});
			break;
		case MENU_EDIT:
			Intent taskEdit = new Intent(getActivity(), ActivityHelper.me().getTomatoTaskEditActivityClass());
			taskEdit.putExtra("_id_", mCurrentSelectId);
			taskEdit.putExtra("_parent_", mParentId);
			taskEdit.putExtra("_module_", mModuleId);
			startActivity(taskEdit);
			break;
		case MENU_HISTORY:
			Intent history = new Intent(getActivity(), ActivityHelper.me().getTomatoHistoryListActivityClass());
			history.putExtra("_id_", mCurrentSelectId);
			history.putExtra("_module_", mModuleId);
			startActivity(history);
			break;
		default:
			break;
		}
		// Every branch, handled or not, returns the superclass's result.
		return super.onContextItemSelected(item);
	}
	
	@Override
	public CharSequence getListEmptyMessage() {
		return getString(R.string.no_task);
	}

	@Override
	public boolean enableSlidingMenu() {
		return true;
	}

	@Override
	public void onStateChanged(final long taskId, int index, ImageView stateChecker, TextView title) {
		// Position kept is one above the tapped row, floored at zero: index 5 gives 4, index 0
		// gives 0.
		mCurrentSelectPos = Math.max(index - 1, 0);		
		
		// The new state is the opposite of the stored one, so each tap toggles finished and
		// unfinished.
		boolean newState = !TomatoTaskDao.me().isFinished(mModuleId, taskId);
		updateTaskState(taskId, stateChecker, title, newState);
		
		ActivityHelper.me().onDataModified();
	}
	
	/**
	 * Writes the state, stamps a finish time only when the task becomes finished, then updates the
	 * checkbox image and strike-through in place so the row changes without a requery.
	 */
	protected void updateTaskState(long taskId, ImageView stateChecker, TextView title, boolean newState){
		TomatoTaskDao.me().updateTaskState(mModuleId, taskId, newState);
		if(newState){
			TomatoTaskDao.me().updateTaskFinishTime(mModuleId, taskId);
		}
		ActivityHelper.me().onDataModified();
		stateChecker.setImageResource(newState ? R.drawable.check_box_checked_blue : R.drawable.check_box_blue);
		Utils.setTextViewDeleteLine(title, newState);
	}
	
	@Override
	public void onClickTomato(long taskId, int position) {
	}
}
