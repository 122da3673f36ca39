/*
 * Wraps ExpiredNotFinishedTaskMainActivity in a single tab and hides the tab strip; unlike
 * ChildTaskListActivity, it passes no intent extras along.
 */
package org.welsalor.tl.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import org.welsalor.gdbase.activity.BaseGDTabActivity;
import org.welsalor.tl.R;

public class ExpiredNotFinishedTaskListActivity extends BaseGDTabActivity {

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		Intent intent = new Intent(this, ExpiredNotFinishedTaskMainActivity.class);
		// The child_task_list string is reused as the tab label.
		addTab("Main", R.string.child_task_list, intent);
		getTabWidget().setVisibility(View.GONE);
	}
}
