/*
 * Exercises the tomato timer of module 5. Starting a run shows the countdown and a running marker
 * on the home list, and stopping stores one run. The end alarm posts a notice that reopens the
 * timer, and the ongoing notice is kept fresh by its own alarm. An overdue run is stopped at app
 * start, and the history lists and deletes runs. Alarms are fired by broadcasting their saved
 * intents, since nothing fires them here.
 */
package org.welsalor.tmtw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Vibrator;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNotificationManager;
import org.welsalor.tl.AppTestBase;
import org.welsalor.tl.activity.HomeActivity;
import org.welsalor.tl.activity.TomatoHistoryListActivity;
import org.welsalor.tl.core.TlActivityHelper;
import org.welsalor.tmtw.activity.TomatoActivity;
import org.welsalor.tmtw.dao.TomatoDao;
import org.welsalor.tmtw.dao.TomatoInfo;
import org.welsalor.tmtw.util.TMTNotifyBroadcastReceiver;
import org.welsalor.tmtw.util.UpdateNotificationReceiver;

public class TomatoTest extends AppTestBase {
	/**
	 * Opens the timer for a task in module 5 under the title "Write report", the same title that
	 * the tests check in notices and views.
	 */
	private TomatoActivity open(long taskId) {
		return start(TomatoActivity.class, new Intent(app(), TomatoActivity.class)
				.putExtra("_id_", taskId).putExtra("_module_", 5).putExtra("_title_", "Write report"));
	}

	@Test
	public void startShowsCountdownAndRunningRowStopSavesOneRun() {
		long id = addTask("Write report", 0, 0);
		HomeActivity home = start(HomeActivity.class);
		Activity tab = longPress(home, "Write report", org.welsalor.tlw.R.string.tomato_task);
		TomatoActivity tomato = start(TomatoActivity.class, nextStarted(tab));
		tomato.findViewById(R.id.start_work).performClick();
		assertEquals(View.VISIBLE, tomato.findViewById(R.id.progress_container).getVisibility());
		// A fresh run is expected to show a full 40:00 countdown.
		assertEquals("40:00", ((TextView) tomato.findViewById(R.id.progress_countdown)).getText().toString());

		home = start(HomeActivity.class);
		ListView list = home.getCurrentActivity().findViewById(android.R.id.list);
		int row = titles(home).indexOf("Write report");
		assertEquals(View.VISIBLE, list.getAdapter().getView(row, null, list).findViewById(org.welsalor.tlw.R.id.countdown).getVisibility());

		// two minutes on, a tap on the running row reopens the run, and stop keeps it
		TomatoInfo run = TomatoDao.me().getCurrentStartedTomato();
		// Moving the start 120,000 ms back makes the run two minutes old. The stored length is
		// divided by 60,000 with integer division, so anything from 120,000 to 179,999 ms still
		// reads 2.
		run.startTime -= 120000;
		TomatoDao.me().save(run);
		list.performItemClick(null, row, list.getItemIdAtPosition(row));
		start(TomatoActivity.class, nextStarted(home.getCurrentActivity())).findViewById(R.id.stop).performClick();
		List<TomatoInfo> runs = TomatoDao.me().getTaskTomatos(id, 5);
		assertEquals(1, runs.size());
		assertTrue(runs.get(0).isStoped());
		assertEquals(2, (runs.get(0).finishTime - runs.get(0).startTime) / 60000);
	}

	private ShadowAlarmManager alarms() {
		return shadowOf(app().getSystemService(AlarmManager.class));
	}

	private ShadowNotificationManager notices() {
		return shadowOf(app().getSystemService(NotificationManager.class));
	}

	/** The pending alarm that would wake this receiver. */
	private Intent alarmFor(Class<?> receiver) {
		for (ShadowAlarmManager.ScheduledAlarm alarm : alarms().getScheduledAlarms()) {
			Intent it = shadowOf(alarm.operation).getSavedIntent();
			// Returns the first scheduled alarm aimed at this receiver, or null. Every saved
			// intent must name a component, or the check throws on a null getComponent().
			if (it.getComponent().getClassName().equals(receiver.getName())) {
				return it;
			}
		}
		return null;
	}

	@Test
	public void endAlarmPostsNoticeOpeningTheTimer() {
		long id = addTask("Write report", 0, 0);
		open(id).findViewById(R.id.start_work).performClick();
		app().sendBroadcast(alarmFor(TMTNotifyBroadcastReceiver.class));
		idle();
		// The end notice is tagged with the receiver's class name and keyed by the task id cast to
		// int.
		Notification notice = notices().getNotification(TMTNotifyBroadcastReceiver.class.getName(), (int) id);
		assertEquals(app().getString(R.string.work_finish), notice.extras.getString(Notification.EXTRA_TITLE));
		assertEquals("Write report", notice.extras.getString(Notification.EXTRA_TEXT));
		assertTrue(shadowOf(app().getSystemService(Vibrator.class)).isVibrating());
		Intent tap = shadowOf(notice.contentIntent).getSavedIntent();
		assertEquals(TomatoActivity.class.getName(), tap.getComponent().getClassName());
		assertEquals(id, tap.getLongExtra("_id_", 0));
		TomatoActivity opened = start(TomatoActivity.class, tap);
		assertEquals("Write report", ((TextView) opened.findViewById(R.id.task_name)).getText().toString());
	}

	@Test
	public void ongoingNoticeFollowsTheRunAndStartStopsAnOverdueRun() throws Exception {
		long id = addTask("Write report", 0, 0);
		TomatoActivity tomato = open(id);
		tomato.findViewById(R.id.start_work).performClick();
		// The ongoing notice uses id 10005 and must sit on a channel that exists.
		Notification ongoing = notices().getNotification(10005);
		assertTrue((ongoing.flags & Notification.FLAG_ONGOING_EVENT) != 0);
		assertNotNull(app().getSystemService(NotificationManager.class).getNotificationChannel(ongoing.getChannelId()));
		// Broadcasting the update alarm must leave a new one scheduled, so the ongoing notice
		// keeps refreshing.
		app().sendBroadcast(alarmFor(UpdateNotificationReceiver.class));
		idle();
		assertTrue(alarmFor(UpdateNotificationReceiver.class) != null);

		// the run ended while the app was gone: the next start stops it and drops the notice
		TomatoInfo run = TomatoDao.me().getCurrentStartedTomato();
		// The run is pushed half an hour back and given an end one second ago, so it is overdue
		// when onAppCreate runs.
		run.startTime -= 1800000;
		run.endTime = System.currentTimeMillis() - 1000;
		TomatoDao.me().save(run);
		TlActivityHelper.me().onAppCreate(app());
		// The stop happens off the test thread, so the loop polls for up to 50 × 100 ms = 5 s
		// until no run is started. It then waits 200 ms more for the notice to go.
		for (int i = 0; i < 50 && TomatoDao.me().getCurrentStartedTomato() != null; i++) {
			Thread.sleep(100);
		}
		Thread.sleep(200);
		assertTrue(TomatoDao.me().getById(run.id).isStoped());
		assertNull(notices().getNotification(10005));
	}

	@Test
	public void historyListsWorkRunsAndDeletesOne() {
		long id = addTask("Write report", 0, 0);
		for (int i = 1; i <= 2; i++) {
			TomatoInfo run = new TomatoInfo();
			run.taskId = id;
			run.module = 5;
			run.type = TomatoInfo.TOMATO_TYPE_WORK;
			run.state = TomatoInfo.STATE_STOPED;
			// Two finished work runs, one and two hours ago, each 25 minutes long, so each row
			// ends in "25 min".
			run.startTime = System.currentTimeMillis() - i * 3600000L;
			run.endTime = run.finishTime = run.startTime + 25 * 60000;
			TomatoDao.me().save(run);
		}
		TomatoActivity tomato = open(id);
		tomato.findViewById(R.id.history).performClick();
		TomatoHistoryListActivity history = start(TomatoHistoryListActivity.class, nextStarted(tomato));
		ListView list = history.findViewById(android.R.id.list);
		assertEquals(2, list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		assertTrue(((TextView) row.findViewById(R.id.top_left)).getText().toString().endsWith("25 min"));

		row.findViewById(R.id.del).performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		// After the confirmed delete, the adapter and the DAO both hold one run.
		assertEquals(1, list.getAdapter().getCount());
		assertEquals(1, TomatoDao.me().getTaskTomatos(id, 5).size());
	}
}
