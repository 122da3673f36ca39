/*
 * A task list screen with the task_list layout whose wrapper writes the no_child_tasks text into
 * the emptyMessage view after each refresh.
 */
package org.welsalor.tl.activity;

import android.os.Bundle;

import org.welsalor.base.activity.base.BaseListActivity;
import org.welsalor.base.activity.base.ListActivityWrapper;
import org.welsalor.base.viewbuilder.VB;
import org.welsalor.tl.R;
import org.welsalor.tlw.activity.TaskListActivityWrapper;

public class ChildTaskMainActivity extends BaseListActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.task_list);
	}

	@Override
	protected ListActivityWrapper createWrapper() {
		return new TaskListActivityWrapper(this) {
			@Override
			public void refresh() {
				// The text is set after super.refresh(), so it is the last write to emptyMessage
				// in this call.
				super.refresh();
				VB.textView(getActivity(), R.id.emptyMessage)
						.text(getString(R.string.no_child_tasks));
			}
		};
	}

	/**
	 * This uses the same string as the refresh override, so both empty-message paths show the same
	 * text.
	 */
	@Override
	public CharSequence getListEmptyMessage() {
		return getString(R.string.no_child_tasks);
	}

}
