/*
 * A submit screen whose behaviour comes from a TaskResetPasswordActivityWrapper created for this
 * activity; it adds nothing else to SubmitableActivity.
 */
package org.welsalor.tl.activity;

import org.welsalor.base.activity.base.ActivityWrapper;
import org.welsalor.gdbase.activity.SubmitableActivity;
import org.welsalor.tlw.activity.TaskResetPasswordActivityWrapper;

public class TaskResetPasswordActivity extends SubmitableActivity {
	@Override
	protected ActivityWrapper createWrapper() {
		return new TaskResetPasswordActivityWrapper(this);
	}
}
