/*
 * addMemoAlarm computes an item's remind time and sets a waking alarm for it; cancelMemoAlarm
 * drops it. Both build the intent through getAlarmIntent, so the same receiver class and id are
 * needed for a cancel to match.
 */
package org.welsalor.mmbase.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import org.welsalor.base.ActivityHelper;
import org.welsalor.base.util.Utils;
import org.welsalor.mmbase.MMBaseAlarmInfo;

public class MMBaseUtils {
	/**
	 * Sets the alarm of item info.id to its actual remind time and returns that time.
	 */
	public static long addMemoAlarm(MMBaseAlarmInfo info) {
		long time = getActualRemindTime(info);
		AlarmManager am = (AlarmManager) info.appContext.getSystemService(Context.ALARM_SERVICE);
		// RTC_WAKEUP wakes the device at a wall-clock time, even while idle; a time already past,
		// such as 0, fires at once.
		am.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, time,
				getAlarmIntent(info.appContext, info.receiverClass, info.id, PendingIntent.FLAG_UPDATE_CURRENT));
		return time;
	}

	public static void cancelMemoAlarm(Context context, long id) {
		PendingIntent pi = getAlarmIntent(context, ActivityHelper.me().getRemindReciver(), id, PendingIntent.FLAG_NO_CREATE);
		// FLAG_NO_CREATE gives null when no such intent exists, so there is nothing to cancel.
		if (pi != null) {
			((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).cancel(pi);
			pi.cancel();
		}
	}

	/**
	 * remindAt 0 at the deadline; 1 from 10 min before it every 5 min (3 times); 2 from 30 min
	 * before every 10 min (4 times); 3 at remindTime. remindIndex counts the reminds already given.
	 */
	public static long getActualRemindTime(MMBaseAlarmInfo info) {
		switch (info.remindAt) {
			case 1:
				// A deadline of 12:00 gives 11:50, 11:55 and 12:00 for remindIndex 0, 1 and 2; no
				// deadline gives 0.
				return info.deadline > 0 ? info.deadline - 600000 + info.remindIndex * 300000L : 0;
			case 2:
				// A deadline of 12:00 gives 11:30, 11:40, 11:50 and 12:00 for remindIndex 0 to 3.
				return info.deadline > 0 ? info.deadline - 1800000 + info.remindIndex * 600000L : 0;
			case 3:
				return info.remindTime;
			default:
				return info.deadline;
		}
	}

	public static void debug(Object o, String msg) {
		Utils.debug(o, msg);
	}

	/** The action keeps the alarms of different items apart; the receiver reads the id back. */
	private static PendingIntent getAlarmIntent(Context context, Class receiverClass, long id, int flags) {
		Intent intent = new Intent(context, receiverClass);
		// Intent matching ignores extras and the request code is always 0, so without this action
		// all items would share one intent.
		intent.setAction("MEMO_ALARM_" + id);
		intent.putExtra("_id_", id);
		return PendingIntent.getBroadcast(context, 0, intent, flags | PendingIntent.FLAG_IMMUTABLE);
	}
}
