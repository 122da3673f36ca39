/*
 * Shared base for task list screens; it toggles a task between finished and unfinished when the
 * adapter reports a state change. onStateChanged asks the DAO for the current state and asks for
 * confirmation only before reopening a finished task. It then calls updateTaskState, which changes
 * the row's icon and strike-through only if the helper reports success. A data-modified event
 * follows on both paths.
 */
package org.welsalor.tlw.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.welsalor.base.ActivityHelper;
import org.welsalor.base.activity.base.ListActivityWrapper;
import org.welsalor.base.util.Utils;
import org.welsalor.tlw.R;
import org.welsalor.tlw.adapter.TaskAdapter;
import org.welsalor.tlw.core.TaskStateChangeListener;
import org.welsalor.tlw.core.TlWActivityHelper;
import org.welsalor.tlw.dao.TaskDao;

public abstract class BaseTaskListActivityWrapper extends ListActivityWrapper implements TaskStateChangeListener {

	public BaseTaskListActivityWrapper(Activity activity) {
		super(activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Marks this screen as module 5, the number TlActivityHelper.getCurrentModule returns.
		ActivityHelper.me().setCurrentModule(5);
		registerForContextMenu(getListView());
		((ListView) getListView()).setDividerHeight(0);
		getListView().setSelector(new ColorDrawable(Color.TRANSPARENT));
	}

	@Override
	protected void initListViewDivider() {
	}

	@Override
	public void onStateChanged(final long taskId, int priority, int position, final ImageView imageView,
			final TextView titleView) {
		// Remembers the row above the toggled one, clamped at zero: position 3 gives 2, and
		// positions 0 and 1 both give 0.
		mCurrentSelectPos = Math.max(position - 1, 0);
		boolean finished = TaskDao.me().isFinished(taskId);
		final boolean newFinished = !finished;
		if (finished) {
			// Reopening a finished task needs confirmation
			ActivityHelper.me().showYesNoDialog(getActivity(), getString(R.string.unfinish_msg),
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							updateTaskState(taskId, priority, imageView, titleView, newFinished);
							ActivityHelper.me().onDataModified();
						}
					});
		} else {
			updateTaskState(taskId, priority, imageView, titleView, newFinished);
			ActivityHelper.me().onDataModified();
		}
	}

	protected void updateTaskState(long taskId, int priority, ImageView imageView, TextView titleView,
			boolean finished) {
		// The views change only when finishTask returns true, so a failed update leaves the icon
		// and title as they were.
		if (TlWActivityHelper.me().finishTask(getActivity(), taskId, finished)) {
			imageView.setImageResource(TaskAdapter.getPriorityResource(priority, finished));
			Utils.setTextViewDeleteLine(titleView, finished);
		}
	}
}
