/*
 * A subclass gives the cursor of items to remind, the receiver class and how to store a time; init
 * fills an alarm info per row from the DAO's column positions and records the time addMemoAlarm
 * actually set.
 */
package org.welsalor.mmbase;

import android.content.Context;
import android.database.Cursor;

import org.welsalor.mmbase.dao.MMBaseBaseDao;
import org.welsalor.mmbase.util.MMBaseUtils;

/**
 * Sets the alarm of every item still to remind, e.g. after a reboot, and stores its remind time.
 */
public abstract class MMBaseRemindInitializer {
	protected abstract Cursor getAllToRemind();

	protected abstract void updateRemindTime(long id, long remindTime);

	protected abstract Class getRemindReceiverClass();

	public void init(Context context) {
		MMBaseBaseDao dao = MMBaseBaseDao.me();
		Cursor c = getAllToRemind();
		while (c != null && c.moveToNext()) {
			MMBaseAlarmInfo ai = new MMBaseAlarmInfo();
			ai.id = c.getLong(0);
			ai.appContext = context.getApplicationContext();
			ai.deadline = c.getLong(dao.getDeadLineIndex());
			ai.remindAt = c.getInt(dao.getRemindAtIndex());
			ai.remindTime = c.getLong(dao.getRemindTimeIndex());
			// Reminds already given: a count of 3 with 1 remaining gives remindIndex 2.
			ai.remindIndex = c.getInt(dao.getRemindCountIndex()) - c.getInt(dao.getRemindCountRemainIndex());
			ai.receiverClass = getRemindReceiverClass();
			updateRemindTime(ai.id, MMBaseUtils.addMemoAlarm(ai));
		}
		// A null cursor skips the loop and is not closed.
		if (c != null) {
			c.close();
		}
	}
}
