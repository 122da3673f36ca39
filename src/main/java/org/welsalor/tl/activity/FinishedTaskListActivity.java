/*
 * A list screen with the task_list layout, backed by a FinishedTaskListActivityWrapper, that shows
 * the no_finished_task string when the list is empty.
 */
package org.welsalor.tl.activity;

import android.os.Bundle;

import org.welsalor.base.activity.base.BaseListActivity;
import org.welsalor.base.activity.base.ListActivityWrapper;
import org.welsalor.tl.R;
import org.welsalor.tlw.activity.FinishedTaskListActivityWrapper;

public class FinishedTaskListActivity extends BaseListActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.task_list);
	}

	/**
	 * This replaces the base empty message, and the text is read from resources on every call.
	 */
	@Override
	public CharSequence getListEmptyMessage() {
		return getString(R.string.no_finished_task);
	}

	@Override
	protected ListActivityWrapper createWrapper() {
		return new FinishedTaskListActivityWrapper(this);
	}

}
