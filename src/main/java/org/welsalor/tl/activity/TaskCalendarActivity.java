/*
 * A screen with the task_calendar layout and a TaskCalendarActivityWrapper, marked as a main
 * point, whose public refresh and selection methods HomeActivity calls when this is the current
 * tab.
 */
package org.welsalor.tl.activity;

import android.os.Bundle;

import org.welsalor.base.activity.base.BaseListActivity;
import org.welsalor.base.activity.base.ListActivityWrapper;
import org.welsalor.tl.R;
import org.welsalor.tlw.activity.TaskCalendarActivityWrapper;
import org.welsalor.tlw.activity.TaskListActivityWrapper;

public class TaskCalendarActivity extends BaseListActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.task_calendar);
	}

	@Override
	protected ListActivityWrapper createWrapper() {
		return new TaskCalendarActivityWrapper(this) {
		};
	}

	@Override
	public boolean isMainPoint() {
		return true;
	}

	/**
	 * Both public methods cast mWrapper to TaskListActivityWrapper, so they depend on it holding
	 * the wrapper that createWrapper returned.
	 */
	public void selectListViewPosition(long taskId) {
		((TaskListActivityWrapper)mWrapper).selectListViewPosition(taskId);
	}

	public void refresh() {
		((TaskListActivityWrapper)mWrapper).refresh();
	}
}
