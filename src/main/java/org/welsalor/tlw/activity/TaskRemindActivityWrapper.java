/*
 * Adapts the shared reminder screen to tasks: the delete button is relabelled "finish" and
 * completes the task through TlWActivityHelper before closing, delaying goes through delayTask,
 * and details open the task details screen.
 */
package org.welsalor.tlw.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

import java.util.Calendar;

import org.welsalor.base.ActivityHelper;
import org.welsalor.base.viewbuilder.VB;
import org.welsalor.mmbase.MMBaseRemindActivity;
import org.welsalor.tlw.R;
import org.welsalor.tlw.core.TlWActivityHelper;

public class TaskRemindActivityWrapper extends MMBaseRemindActivity.MMBaseRemindActivityWrapper {
	public TaskRemindActivityWrapper(Activity activity) {
		super(activity);
	}

	@Override
	protected void afterDelete() {
		super.afterDelete();
		toastShort(R.string.delete_success);
	}

	@Override
	protected void onClickDelete() {
		TlWActivityHelper.me().finishTask(getActivity(), mId, true);
		finish();
	}

	@Override
	protected void onSetDelayDate(Calendar cl) {
		// If delayTask returns false, requireDelay is called with the same calendar.
		boolean result = TlWActivityHelper.me().delayTask(getActivity(), mId, cl, true);
		if(!result) {
			requireDelay(cl);
		}
	}

	@Override
	protected Class getDetailsActivityClass() {
		return ActivityHelper.me().getTaskDetailsActivityClass();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The module is set to 5 and the relabel and white background are applied after the base
		// layout exists.
		ActivityHelper.me().setCurrentModule(5);
		((TextView)findViewById(R.id.delete)).setText(R.string.finish);
		VB.view(getActivity(), R.id.content_pane).bkColor(Color.WHITE);
	}
}
