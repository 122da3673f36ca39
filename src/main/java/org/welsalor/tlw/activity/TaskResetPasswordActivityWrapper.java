/*
 * Tells the base password-reset screen whether any task matches the given text via
 * TaskDao.getTasks; a null cursor counts as no match, and the cursor is closed before returning.
 */
package org.welsalor.tlw.activity;

import android.app.Activity;
import android.database.Cursor;

import org.welsalor.base.activity.common.ResetPasswordActivityWrapper;
import org.welsalor.tlw.dao.TaskDao;

public class TaskResetPasswordActivityWrapper extends ResetPasswordActivityWrapper {
	public TaskResetPasswordActivityWrapper(Activity activity) {
		super(activity);
	}

	@Override
	protected boolean isTextIncluded(String password) {
		Cursor c = TaskDao.me().getTasks(password);
		boolean result = c != null && c.getCount() > 0;
		if(c != null) {
			c.close();
		}
		return result;
	}
}
