/*
 * A list screen with the task_list layout, backed by an empty anonymous subclass of
 * TaskListActivityWrapper, so it acts as the plain task list wrapper.
 */
package org.welsalor.tl.activity;

import android.os.Bundle;

import org.welsalor.base.activity.base.BaseListActivity;
import org.welsalor.base.activity.base.ListActivityWrapper;
import org.welsalor.tl.R;
import org.welsalor.tlw.activity.TaskListActivityWrapper;

public class SearchTaskMainActivity extends BaseListActivity {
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

}
