/*
 * Adds an "other" section to the base doctor screen, after its own inputs, with a button that
 * opens the all-task list with the _include_child_ extra set to true so that child tasks are
 * requested too.
 */
package org.welsalor.tlw.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.welsalor.base.ActivityHelper;
import org.welsalor.base.activity.others.DoctorActivityWrapper;

public class TlDoctorActivityWrapper extends DoctorActivityWrapper {
	public TlDoctorActivityWrapper(Activity activity) {
		super(activity);
	}

	@Override
	protected void createAllInput() {
		super.createAllInput();
		newHeader(org.welsalor.base.R.string.other);
		createButtonInput(org.welsalor.tlw.R.string.all_task_data, true, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(getActivity(), ActivityHelper.me().getAllTaskListActivityClass());
				i.putExtra("_include_child_", true);
				startActivity(i);
			}
		});
	}
}
