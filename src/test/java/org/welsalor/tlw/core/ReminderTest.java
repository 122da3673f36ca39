package org.welsalor.tlw.core;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager;
import org.welsalor.tl.AppTestBase;
import org.welsalor.tlw.dao.TaskDao;
import org.welsalor.tlw.dao.TaskInfo;

public class ReminderTest extends AppTestBase {
	private long addTask(String title, long remindTime) {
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
