/*
 * A list screen that sets the task_list layout and gets its list behaviour from a
 * TaskListActivityWrapper created for this activity.
 */
package org.welsalor.tl.activity;

import android.os.Bundle;

import org.welsalor.base.activity.base.BaseListActivity;
import org.welsalor.base.activity.base.ListActivityWrapper;
import org.welsalor.tl.R;
import org.welsalor.tlw.activity.TaskListActivityWrapper;

public class AllTaskListMainActivity extends BaseListActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.task_list);
	}

	@Override
	protected ListActivityWrapper createWrapper() {
		// A new wrapper is built on each call, and none is cached here.
		return new TaskListActivityWrapper(this);
	}

}
