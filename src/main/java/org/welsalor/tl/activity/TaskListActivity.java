/*
 * A task list screen with the task_list layout, marked as a main point. Its public getCategoryId,
 * selectListViewPosition and refresh methods forward to its TaskListActivityWrapper, and
 * HomeActivity calls them on the current tab.
 */
package org.welsalor.tl.activity;

import android.os.Bundle;

import org.welsalor.base.activity.base.BaseListActivity;
import org.welsalor.base.activity.base.ListActivityWrapper;
import org.welsalor.tl.R;
import org.welsalor.tlw.activity.TaskListActivityWrapper;

public class TaskListActivity extends BaseListActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.task_list);
	}

	@Override
	protected ListActivityWrapper createWrapper() {
		return new TaskListActivityWrapper(this) {
		};
	}

	@Override
	public boolean isMainPoint() {
		return true;
	}

	public long getCategoryId() {
		// Every forwarding method casts mWrapper, so each one works only while mWrapper holds the
		// wrapper from createWrapper.
		return ((TaskListActivityWrapper)mWrapper).getCategoryId();
	}

	public void selectListViewPosition(long taskId) {
		((TaskListActivityWrapper)mWrapper).selectListViewPosition(taskId);
	}

	public void refresh() {
		((TaskListActivityWrapper)mWrapper).refresh();
	}
}
