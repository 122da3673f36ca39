/*
 * Shows one task, picked by the _id_ intent extra, after TaskDao confirms it exists. An unknown id
 * shows the no_task toast and finishes the screen; otherwise an empty FrameLayout becomes the
 * content view.
 */
package org.welsalor.tl.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import org.welsalor.base.activity.base.ActivityWrapper;
import org.welsalor.base.activity.base.BaseActivity;
import org.welsalor.tl.R;
import org.welsalor.tlw.activity.TaskDetailsActivityWrapper;
import org.welsalor.tlw.dao.TaskDao;

public class TaskDetailsActivity extends BaseActivity {
	private boolean mExisted;
	private long mTaskId = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Intent i = getIntent();
		if (i != null) {
			// With no intent or no extra, the id stays -1, and the existence check alone decides
			// what happens.
			mTaskId = i.getLongExtra("_id_", -1);
		}

		mExisted = TaskDao.me().isExisted(mTaskId);
		if (mExisted) {
			setContentView(new FrameLayout(getApplicationContext()));
		} else {
			toastLong(R.string.no_task);
			finish();
		}

	}

	@Override
	protected ActivityWrapper createWrapper() {
		return new TaskDetailsActivityWrapper(this);
	}
}
