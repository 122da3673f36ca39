/*
 * A remind screen built on MMBaseRemindActivity, driven by a TaskRemindActivityWrapper, that also
 * implements ActivityHelper.DoNotCancelMediaPlayAware.
 */
package org.welsalor.tl.activity;

import org.welsalor.base.ActivityHelper;
import org.welsalor.base.activity.base.ActivityWrapper;
import org.welsalor.mmbase.MMBaseRemindActivity;
import org.welsalor.tlw.activity.TaskRemindActivityWrapper;

public class TaskRemindActivity extends MMBaseRemindActivity implements
		ActivityHelper.DoNotCancelMediaPlayAware {
	@Override
	protected ActivityWrapper createWrapper() {
		return new TaskRemindActivityWrapper(this);
	}
}
