/*
 * A list screen with the task_list layout whose behaviour comes from an
 * ExpiredNotFinishedTaskListActivityWrapper bound to this activity.
 */
package org.welsalor.tl.activity;

import android.os.Bundle;

import org.welsalor.base.activity.base.BaseListActivity;
import org.welsalor.base.activity.base.ListActivityWrapper;
import org.welsalor.tl.R;
import org.welsalor.tlw.activity.ExpiredNotFinishedTaskListActivityWrapper;

public class ExpiredNotFinishedTaskMainActivity extends BaseListActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.task_list);
	}

	@Override
	protected ListActivityWrapper createWrapper() {
		// This is an empty anonymous subclass, so no wrapper method is overridden here.
		return new ExpiredNotFinishedTaskListActivityWrapper(this) {};
	}

}
