package org.welsalor.tlw.core;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager;
import org.welsalor.mmbase.MMBaseReminder;
import org.welsalor.mmbase.util.MMBaseUtils;
import org.welsalor.tl.AppTestBase;
import org.welsalor.tl.activity.TaskRemindActivity;
import org.welsalor.tlw.dao.TaskDao;
import org.welsalor.tlw.dao.TaskInfo;

public class ReminderTest extends AppTestBase {
	protected long addTask(String title, long remindTime) {
		TaskInfo t = new TaskInfo();
		t.id = -1;
		t.title = title;
		t.remind = true;
		t.remindAt = 3;
		t.remindTime = remindTime;
		t.remindCount = 1;
		return TaskDao.me().save(t);
	}

	private ShadowAlarmManager alarms() {
		return shadowOf((AlarmManager) app().getSystemService(Context.ALARM_SERVICE));
	}

	private void joinReminders() throws InterruptedException {
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			if (t instanceof MMBaseReminder) t.join();
		}
	}

	@Test
	public void firedAlarmNotifiesAndOpensRemindScreen() throws Exception {
		long id = addTask("Buy milk", System.currentTimeMillis() + 60000);
		Cursor c = TaskDao.me().getTaskById(id);
		c.moveToFirst();
		MMBaseUtils.addMemoAlarm(TaskDao.me().getAlarmInfo(c));
		assertEquals(1, alarms().getScheduledAlarms().size());
		alarms().fireAlarm(alarms().peekNextScheduledAlarm());
		idle();
		joinReminders();
		Notification n = shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
		assertEquals("Buy milk", n.extras.getString(Notification.EXTRA_TEXT));
		Intent screen = shadowOf((Application) app()).getNextStartedActivity();
		assertEquals(TaskRemindActivity.class.getName(), screen.getComponent().getClassName());
		assertEquals(id, screen.getLongExtra("_id_", -1));
	}

	@Test
	public void bootReArmsPendingRemindersOnly() {
		long at = System.currentTimeMillis() + 3600000;
		long pending = addTask("pending", at);
		addTask("past", System.currentTimeMillis() - 60000);
		app().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		idle();
		assertEquals(1, alarms().getScheduledAlarms().size());
		ShadowAlarmManager.ScheduledAlarm alarm = alarms().getNextScheduledAlarm();
		assertEquals(at, alarm.getTriggerAtMs());
		assertEquals("MEMO_ALARM_" + pending, shadowOf(alarm.operation).getSavedIntent().getAction());
	}
}
