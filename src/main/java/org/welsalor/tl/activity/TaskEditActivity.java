/*
 * An edit screen built on CommonEditableActivity whose behaviour comes from a
 * TaskEditActivityWrapper created for this activity.
 */
package org.welsalor.tl.activity;

import org.welsalor.base.activity.base.ActivityWrapper;
import org.welsalor.gdbase.activity.CommonEditableActivity;
import org.welsalor.tlw.activity.TaskEditActivityWrapper;

public class TaskEditActivity extends CommonEditableActivity {
	@Override
	protected ActivityWrapper createWrapper() {
		return new TaskEditActivityWrapper(this);
	}
}
