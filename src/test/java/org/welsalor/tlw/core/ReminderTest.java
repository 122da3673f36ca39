/*
 * Exercises task reminders end to end: saving a reminder arms an alarm, and firing it posts a
 * notice and opens the remind screen, which can delay or delete. Boot, screen-on and
 * remind-settings changes re-arm the alarms of every pending task. Much of the work runs on plain
 * background threads, so a test snapshots the live threads before an action and joins the new ones
 * after it. Cursors are read by fixed column index, so the checks depend on the column order that
 * TaskDao returns.
 */
package org.welsalor.tlw.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Set;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.provider.Settings;
import java.time.Duration;
import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.welsalor.base.Config;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.welsalor.base.dao.RingtoneDao;
import org.welsalor.gdbase.activity.SelectRingtoneActivity;
import org.welsalor.tl.AppTestBase;
import org.welsalor.tl.activity.TaskEditActivity;
import org.welsalor.tl.activity.TaskRemindActivity;
import org.welsalor.tl.activity.TaskRemindSettingsActivity;
import org.welsalor.tlw.R;
import org.welsalor.tlw.dao.TaskDao;
import org.welsalor.tlw.dao.TaskInfo;

public class ReminderTest extends AppTestBase {
	/**
	 * Saves a task with one reminder and remindAt 3, which the boot test shows arming an alarm
	 * exactly at remindTime; returns the saved id.
	 */
	private long addReminder(String title, long remindTime) {
		TaskInfo t = task(title);
		t.remind = true;
		t.remindAt = 3;
		t.remindTime = remindTime;
		t.remindCount = 1;
		return TaskDao.me().save(t);
	}

	private ShadowAlarmManager alarms() {
		return shadowOf((AlarmManager) app().getSystemService(Context.ALARM_SERVICE));
	}

	/** Waits for the plain threads that the app started since the set of threads was taken. */
	private void joinNewThreads(Set<Thread> before) throws InterruptedException {
		// Only threads with the default "Thread-" name prefix are joined. A thread started before
		// the snapshot, or one that the app names itself, is not waited for.
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			if (!before.contains(t) && t.getName().startsWith("Thread-")) t.join();
		}
	}

	@Test
	public void reminderAMinuteAheadRemindsAndItsScreenDelaysAndFinishes() throws Exception {
		TaskEditActivity form = start(TaskEditActivity.class);
		// The form is filled through its labelled inputs; remind set to 1 and a time one minute
		// ahead are expected to arm exactly one alarm.
		input(form, R.string.task_title).setInputValue("Buy milk");
		input(form, R.string.remind).setInputValue(1);
		input(form, R.string.remind_at).setInputValue(3);
		input(form, R.string.remind_time).setInputValue(System.currentTimeMillis() + 60000);
		find(form.getWindow().getDecorView(), TextView.class, app().getString(R.string.ok)).performClick();
		assertEquals(1, alarms().getScheduledAlarms().size());
		// a sound that can't be played (its file gone) leaves no player behind
		((AudioManager) app().getSystemService(Context.AUDIO_SERVICE)).setStreamVolume(AudioManager.STREAM_NOTIFICATION, 5, 0);
		Settings.System.putString(app().getContentResolver(), Settings.System.NOTIFICATION_SOUND, "file:///sdcard/gone.mp3");
		// A one-slot array lets the anonymous listener hand back the player it sees created, since
		// the listener cannot assign a local variable.
		final MediaPlayer[] created = new MediaPlayer[1];
		ShadowMediaPlayer.setCreateListener(new ShadowMediaPlayer.CreateListener() {
			@Override
			public void onCreate(MediaPlayer player, ShadowMediaPlayer shadow) {
				created[0] = player;
			}
		});

		Set<Thread> before = Thread.getAllStackTraces().keySet();
		alarms().fireAlarm(alarms().peekNextScheduledAlarm());
		idle();
		joinNewThreads(before);
		// The player was created and then released to END, and Config no longer holds it, so a
		// failed play leaves nothing running.
		assertNull(Config.me().getMediaPlayer());
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(created[0]).getState());
		Notification n = shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
		assertEquals("Buy milk", n.extras.getString(Notification.EXTRA_TEXT));
		Intent intent = shadowOf((Application) app()).getNextStartedActivity();
		assertEquals(TaskRemindActivity.class.getName(), intent.getComponent().getClassName());
		long id = intent.getLongExtra("_id_", -1);

		TaskRemindActivity screen = start(TaskRemindActivity.class, intent);
		assertEquals("Buy milk", ((TextView) screen.findViewById(R.id.remind_content)).getText().toString());
		screen.findViewById(R.id.remind_delay).performClick();
		// The delay goes through a date dialog and then a time dialog; the target is two hours
		// from now, which may fall on tomorrow's date.
		Calendar later = Calendar.getInstance();
		later.add(Calendar.HOUR_OF_DAY, 2);
		DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
		date.updateDate(later.get(Calendar.YEAR), later.get(Calendar.MONTH), later.get(Calendar.DAY_OF_MONTH));
		date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
		time.updateTime(later.get(Calendar.HOUR_OF_DAY), later.get(Calendar.MINUTE));
		time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(screen.isFinishing());
		// The time picker carries only hours and minutes, so the expected trigger drops the
		// seconds: a target of 12:15:42.300 is armed at 12:15:00.000.
		later.set(Calendar.SECOND, 0);
		later.set(Calendar.MILLISECOND, 0);
		assertEquals(later.getTimeInMillis(), alarms().peekNextScheduledAlarm().getTriggerAtMs());

		screen = start(TaskRemindActivity.class, intent);
		// Delete on the remind screen finishes it and leaves TaskDao reporting the task as
		// finished.
		screen.findViewById(R.id.delete).performClick();
		assertTrue(screen.isFinishing());
		assertTrue(TaskDao.me().isFinished(id));
	}

	@Test
	public void remindTypeSettingChangesEveryTaskAndReArms() throws Exception {
		// Two reminders are set one and two hours ahead. Choosing entry 2 in the remind-type list
		// must store 2 in the config, write 2 into column 11 of every task row and re-arm both
		// alarms.
		addReminder("one", System.currentTimeMillis() + 3600000);
		addReminder("two", System.currentTimeMillis() + 7200000);
		input(start(TaskRemindSettingsActivity.class), R.string.remind_type).performClick();
		Set<Thread> before = Thread.getAllStackTraces().keySet();
		choose(2);
		joinNewThreads(before);
		assertEquals(2, TlConfig.me().getRemindType());
		assertEquals(2, alarms().getScheduledAlarms().size());
		Cursor c = TaskDao.me().getAllTask();
		while (c.moveToNext()) assertEquals(2, c.getInt(11));
		c.close();
	}

	/** The device's sounds: one, whatever the query asks. */
	public static class Sounds extends ContentProvider {
		@Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// The cursor mirrors the requested projection, so a null projection fails here; every
			// column reads "Bell" except "_id", which is 1.
			MatrixCursor c = new MatrixCursor(projection);
			Object[] row = new Object[projection.length];
			for (int i = 0; i < row.length; i++) row[i] = projection[i].equals("_id") ? 1 : "Bell";
			c.addRow(row);
			return c;
		}
		@Override public boolean onCreate() { return true; }
		@Override public String getType(Uri uri) { return null; }
		@Override public Uri insert(Uri uri, ContentValues values) { return null; }
		@Override public int delete(Uri uri, String s, String[] a) { return 0; }
		@Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
	}

	@Test
	public void ringtoneChosenInRemindSettingsGoesToEveryTask() throws Exception {
		Robolectric.setupContentProvider(Sounds.class, "media");
		long id = addReminder("one", System.currentTimeMillis() + 3600000);
		Activity settings = start(TaskRemindSettingsActivity.class);
		input(settings, R.string.ringtone).performClick();
		// The picker is started by hand from the intent that settings asked for. Its result is fed
		// back through receiveResult, since nothing routes results between the two activities
		// here.
		Intent pick = shadowOf(settings).getNextStartedActivityForResult().intent;
		Activity picker = start(SelectRingtoneActivity.class, pick);
		find(picker.findViewById(R.id.segmented_host), ListView.class, null).performItemClick(null, 0, 0);
		picker.onBackPressed();
		Set<Thread> before = Thread.getAllStackTraces().keySet();
		shadowOf(settings).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
		joinNewThreads(before);
		Cursor c = TaskDao.me().getTaskById(id);
		c.moveToFirst();
		// Column 17 of the task row is read as the ringtone id, and column 3 of the ringtone row
		// as its title, which is "Bell" from Sounds.
		assertEquals(TlConfig.me().getRemindRingtoneId(), c.getLong(17));
		c.close();
		c = RingtoneDao.me().getById(TlConfig.me().getRemindRingtoneId());
		c.moveToFirst();
		assertEquals("Bell", c.getString(3));
		c.close();
	}

	@Test
	public void reminderHalfAnHourBeforeRepeatsEveryTenMinutes() throws Exception {
		// Deadline D is an hour ahead. With remindAt 2 and remindCount 4, the first alarm is
		// expected at D − 1,800,000 ms (30 min). After it fires, the next is expected at D −
		// 1,200,000 ms, ten minutes later.
		long deadline = System.currentTimeMillis() + 3600000;
		TaskInfo t = new TaskInfo();
		t.id = -1;
		t.title = "Meeting";
		t.deadLine = deadline;
		t.remind = true;
		t.remindAt = 2;
		t.remindCount = 4;
		t.ringtoneId = -1;
		t.remindUri = "content://media/internal/audio/media/7";
		t.ringtoneCount = 2;
		((AudioManager) app().getSystemService(Context.AUDIO_SERVICE)).setStreamVolume(AudioManager.STREAM_NOTIFICATION, 5, 0);
		// The media info gives the sound a 3000 ms length and no preparation delay; with
		// ringtoneCount 2 it plays, stops after 3 s, and starts again 1 s later.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app(), Uri.parse(t.remindUri)), new ShadowMediaPlayer.MediaInfo(3000, 0));
		TaskDao.me().save(t);
		app().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		idle();
		assertEquals(deadline - 1800000, alarms().peekNextScheduledAlarm().getTriggerAtMs());
		Set<Thread> before = Thread.getAllStackTraces().keySet();
		alarms().fireAlarm(alarms().peekNextScheduledAlarm());
		idle();
		joinNewThreads(before);
		assertEquals(deadline - 1200000, alarms().peekNextScheduledAlarm().getTriggerAtMs());
		// the ringtone plays twice, a second apart, while the main thread goes on
		MediaPlayer player = Config.me().getMediaPlayer();
		assertTrue(player.isPlaying());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
		assertFalse(player.isPlaying());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		assertTrue(player.isPlaying());
	}

	@Test
	public void bootAndScreenOnReArmPendingRemindersOnly() {
		// Only the pending reminder is armed, at its remindTime and under the action "MEMO_ALARM_"
		// plus its id. The screen-on re-arm replaces that alarm instead of adding one, so the
		// count stays at 1.
		long at = System.currentTimeMillis() + 3600000;
		long pending = addReminder("pending", at);
		addReminder("past", System.currentTimeMillis() - 60000);
		app().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		idle();
		assertEquals(1, alarms().getScheduledAlarms().size());
		ShadowAlarmManager.ScheduledAlarm alarm = alarms().getNextScheduledAlarm();
		assertEquals(at, alarm.getTriggerAtMs());
		assertEquals("MEMO_ALARM_" + pending, shadowOf(alarm.operation).getSavedIntent().getAction());
		// the screen turned on (the receiver the app start registers) sets it again
		app().sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
		idle();
		assertEquals(1, alarms().getScheduledAlarms().size());
	}
}
