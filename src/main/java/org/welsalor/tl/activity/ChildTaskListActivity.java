/*
 * Hosts ChildTaskMainActivity as the only tab, passes on the launching intent's extras, and hides
 * the tab strip so only that one screen shows.
 */
package org.welsalor.tl.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import org.welsalor.gdbase.activity.BaseGDTabActivity;
import org.welsalor.tl.R;

public class ChildTaskListActivity extends BaseGDTabActivity {

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		Intent intent = new Intent(this, ChildTaskMainActivity.class);
		// An activity started without an intent or without extras gives the child tab no extras.
		if(getIntent() != null && getIntent().getExtras() != null) {
			intent.putExtras(getIntent().getExtras());
		}

		addTab("Main", R.string.child_task_list, intent);

		getTabWidget().setVisibility(View.GONE);
	}
}
