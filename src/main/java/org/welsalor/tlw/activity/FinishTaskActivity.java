/*
 * Marks one task finished without showing a screen: it reads the id, finishes the task, refreshes
 * the widget and closes itself at once.
 */
package org.welsalor.tlw.activity;

import android.os.Bundle;

import org.welsalor.base.ActivityHelper;
import org.welsalor.base.activity.base.BaseActivity;
import org.welsalor.tlw.core.TlWActivityHelper;

public class FinishTaskActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		long taskId = bundle().getLong("_id_");
		TlWActivityHelper.me().finishTask(this, taskId, true);
		ActivityHelper.me().updateWidget();
		finish();
	}

}
