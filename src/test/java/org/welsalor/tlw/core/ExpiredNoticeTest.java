/*
 * Seeds two overdue tasks and one future task, then follows the daily expired-task check from its
 * alarm to the notice it posts, and on to the list that the notice opens.
 */
package org.welsalor.tlw.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.welsalor.tl.AppTestBase;
import org.welsalor.tl.activity.ExpiredNotFinishedTaskListActivity;
import org.welsalor.tl.activity.HomeActivity;

public class ExpiredNoticeTest extends AppTestBase {
	@Test
	public void twoOverdueTasksGiveOneNoticeOpeningTheExpiredList() {
		// Three days back is 3 × 86,400,000 = 259,200,000 ms.
		long threeDaysAgo = System.currentTimeMillis() - 3 * 24 * 3600 * 1000L;
		addTask("Pay rent", threeDaysAgo);
		addTask("Call Bob", threeDaysAgo);
		addTask("Later", System.currentTimeMillis() + 3600 * 1000L);
		start(HomeActivity.class);
		// Starting home twice still leaves a single alarm, so a repeated start replaces the check
		// rather than adding a second one.
		start(HomeActivity.class);

		List<ScheduledAlarm> alarms = shadowOf(app().getSystemService(AlarmManager.class)).getScheduledAlarms();
		assertEquals(1, alarms.size());
		Calendar tomorrow = Calendar.getInstance();
		tomorrow.add(Calendar.DAY_OF_MONTH, 1);
		// Only the date and the hour:minute are compared, so seconds in the trigger time do not
		// matter; the check is expected at 08:00 tomorrow.
		assertEquals(String.format("%tF 08:00", tomorrow), String.format("%tF %<tR", alarms.get(0).triggerAtTime));

		// The saved intent is broadcast by hand because the shadow alarm manager never fires on
		// its own.
		app().sendBroadcast(shadowOf(alarms.get(0).operation).getSavedIntent());
		idle();
		List<Notification> notices = shadowOf(app().getSystemService(NotificationManager.class)).getAllNotifications();
		assertEquals(1, notices.size());
		String text = shadowOf(notices.get(0)).getContentText().toString();
		assertTrue(text, text.contains("Pay rent") && text.contains("Call Bob") && !text.contains("Later"));

		HomeActivity home = start(HomeActivity.class, shadowOf(notices.get(0).contentIntent).getSavedIntent());
		Intent next = nextStarted(home);
		assertEquals(ExpiredNotFinishedTaskListActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(Arrays.asList("Pay rent", "Call Bob"), titles(start(ExpiredNotFinishedTaskListActivity.class, next)));
	}
}
