/*
 * A subclass makes the reminder for the item id that getAlarmIntent stored in the extra _id_, with
 * -1 when that extra is missing; the reminder starts within onReceive.
 */
package org.welsalor.mmbase;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the alarms set by MMBaseUtils.addMemoAlarm and runs the reminder of the item.
 */
public abstract class MMBaseRemindReciver extends BroadcastReceiver {
	protected abstract MMBaseReminder createReminder(Context context, long id);

	@Override
	public void onReceive(Context context, Intent intent) {
		createReminder(context.getApplicationContext(), intent.getLongExtra("_id_", -1)).start();
	}
}
