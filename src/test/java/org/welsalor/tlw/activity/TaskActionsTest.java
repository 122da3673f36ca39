/*
 * Runs task actions through the home screen's list and the screens it opens, then reads the
 * results back from TaskDao. The helpers share mTab, the activity inside the current tab: home()
 * sets it, the child-list tests point it at that list, and list, row, clickRow and longPress all
 * search it. Rows are matched by the adapter's item id and clicks go through the list's own
 * listeners. Every action that posts work is followed by idle() before the store is checked.
 */
package org.welsalor.tlw.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.util.Calendar;

import org.junit.Test;
import org.welsalor.base.activity.NeedOffersActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.welsalor.base.Config;
import org.welsalor.base.dao.AlarmDao;
import org.welsalor.base.dao.BaseCategoryDao;
import org.welsalor.base.dao.MediaDao;
import org.welsalor.base.view.media.MediaView;
import org.welsalor.tl.AppTestBase;
import org.welsalor.tl.activity.ChildTaskListActivity;
import org.welsalor.tl.activity.HomeActivity;
import org.welsalor.tl.activity.TaskDetailsActivity;
import org.welsalor.tlw.R;
import org.welsalor.tlw.core.TlWConst;
import org.welsalor.tlw.dao.TaskDao;
import org.welsalor.tlw.dao.TaskInfo;

/** The task actions as a user runs them from the home screen's list of tasks. */
public class TaskActionsTest extends AppTestBase {
	/**
	 * One hour in milliseconds, used for deadlines one hour off and for the 24-hour step of a
	 * daily task.
	 */
	private static final long HOUR = 3600000;
	/**
	 * The activity whose list the row helpers use; it goes stale after a new start until home() or
	 * a test resets it.
	 */
	private Activity mTab;

	/**
	 * Saves a task with remind count 3, which the copy test checks is carried over, and with the
	 * first category from BaseCategoryDao; returns the id that save gives.
	 */
	private long add(String title, long deadline, long parentId) {
		TaskInfo t = task(title);
		t.deadLine = deadline;
		t.parentId = parentId;
		t.remindCount = 3;
		t.categoryId = BaseCategoryDao.me().getAllList(5).get(0).id;
		return TaskDao.me().save(t);
	}

	private HomeActivity home() {
		HomeActivity home = start(HomeActivity.class);
		mTab = home.getCurrentActivity();
		return home;
	}

	private ListView list() {
		return mTab.findViewById(android.R.id.list);
	}

	/**
	 * Scans adapter positions for the item id and returns the visible child at that position, or
	 * null when no row has that id, which the delete test relies on.
	 */
	private View row(long id) {
		ListView l = list();
		for (int i = 0; i < l.getCount(); i++) {
			if (l.getItemIdAtPosition(i) == id) {
				return l.getChildAt(i - l.getFirstVisiblePosition());
			}
		}
		return null;
	}

	private Intent clickRow(long id) {
		View row = row(id);
		// Clicks through the list's own item click path, then returns the intent that click
		// started.
		list().performItemClick(row, list().getPositionForView(row), id);
		return nextStarted(mTab);
	}

	private void longPress(long id, int item) {
		View row = row(id);
		// Fires the long-press listener directly; the menu item is clicked through the parent of
		// the view holding its text.
		list().getOnItemLongClickListener().onItemLongClick(list(), row, list().getPositionForView(row), id);
		((View) find(mTab.getWindow().getDecorView(), mTab.getString(item)).getParent()).performClick();
		idle();
	}

	private static boolean hasMedia(View v) {
		boolean found = v instanceof MediaView;
		// Recurses into every child of a ViewGroup and ORs the results, so a MediaView anywhere
		// under v counts.
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			found |= hasMedia(((ViewGroup) v).getChildAt(i));
		}
		return found;
	}

	private void click(Activity a, int textRes) {
		find(a.getWindow().getDecorView(), a.getString(textRes)).performClick();
		idle();
	}

	private void yes() {
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
	}

	private String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void rowOpensDetailsAndAMissingTaskCloses() {
		// A deadline an hour ahead; the details then offer no Delay entry.
		long id = add("Alpha", System.currentTimeMillis() + HOUR, 0);
		// A media row tied to the task, so the details show a MediaView.
		MediaDao.me().add(5, id, "/sdcard/photo.jpg");
		home();
		Intent intent = clickRow(id);
		TaskDetailsActivity details = start(TaskDetailsActivity.class, intent);
		View root = details.getWindow().getDecorView();
		for (String text : new String[] { "Alpha", details.getString(R.string.deadline), details.getString(R.string.finish), details.getString(R.string.edit) }) {
			assertNotNull(text, find(root, text));
		}
		assertNull(find(root, details.getString(R.string.delay)));
		assertTrue(hasMedia(root));

		// The same intent now points at a deleted task, so the details show the no_task toast and
		// finish.
		TaskDao.me().delete(id);
		details = start(TaskDetailsActivity.class, intent);
		assertEquals(details.getString(R.string.no_task), toast());
		assertTrue(details.isFinishing());
	}

	@Test
	public void checkboxFinishesAndUndoReopens() {
		long id = add("Alpha", 0, 0);
		Config.me().putBoolean("setting_key_play_finished_audio", true);
		home();
		// Ticking the row's checkbox finishes the task; an undo entry then shows, and it reopens
		// the task.
		row(id).findViewById(R.id.stateChecker).performClick();
		idle();
		assertTrue(TaskDao.me().isFinished(id));
		click(mTab, R.string.undo);
		assertFalse(TaskDao.me().isFinished(id));

		// finished tasks deleted: no undo, and a daily parent of the last child moves on a day
		Config.me().putBoolean("setting_key_auto_delete_finished", true);
		long deadline = System.currentTimeMillis() - HOUR;
		// The deadline is an hour ago and the task repeats daily; finishing its last child must
		// move the deadline to the same time a day later.
		long parent = repeatDaily(add("Daily", deadline, 0), deadline);
		long child = add("Step", 0, parent);
		home();
		ChildTaskListActivity children = start(ChildTaskListActivity.class, clickRow(parent));
		mTab = children.getCurrentActivity();
		row(child).findViewById(R.id.stateChecker).performClick();
		idle();
		// With auto delete on, the finished child is removed and no undo is offered.
		assertFalse(TaskDao.me().isExisted(child));
		assertNull(find(mTab.getWindow().getDecorView(), mTab.getString(R.string.undo)));
		assertTrue(TaskDao.me().isExisted(parent));
		assertEquals(deadline + 24 * HOUR, TaskDao.me().getDeadline(parent));
	}

	/** Makes the task repeat every day from the deadline. */
	private long repeatDaily(long id, long deadline) {
		Cursor c = TaskDao.me().getTaskById(id);
		c.moveToFirst();
		TaskInfo t = TaskDao.me().cursorToInfo(c);
		c.close();
		t.repeat = true;
		// The alarm made from the deadline is linked to the task before it is saved again;
		// repeatDaily returns what save returns.
		t.alarmId = AlarmDao.me().add(1, deadline);
		return TaskDao.me().save(t);
	}

	@Test
	public void finishingADailyTaskMovesItsDeadlineOnADayAndKeepsHistory() {
		// The deadline is two hours ago, with repeat history kept on.
		Calendar deadline = Calendar.getInstance();
		deadline.add(Calendar.HOUR_OF_DAY, -2);
		long done = deadline.getTimeInMillis();
		long id = repeatDaily(add("Daily", done, 0), done);
		Config.me().putBoolean("setting_save_repeat_task_history", true);
		home();
		TaskDetailsActivity details = start(TaskDetailsActivity.class, clickRow(id));
		click(details, R.string.finish);

		// Finishing moves the deadline on by one calendar day and leaves the task open.
		deadline.add(Calendar.DAY_OF_MONTH, 1);
		assertEquals(deadline.getTimeInMillis(), TaskDao.me().getDeadline(id));
		assertFalse(TaskDao.me().isFinished(id));
		// The history is a second task with the same title: the last row is finished and keeps the
		// old deadline.
		Cursor same = TaskDao.me().getSameTitleTaskList("Daily");
		assertEquals(2, same.getCount());
		same.moveToLast();
		assertEquals(1, same.getInt(TlWConst.INDEX_TASK_FINISHED));
		assertEquals(done, same.getLong(TlWConst.INDEX_TASK_DEAD_LINE));
		same.close();
	}

	@Test
	public void deleteAsksFirst() {
		long id = add("Alpha", 0, 0);
		long other = add("Beta", 0, 0);
		home();
		// Delete only asks first; the task exists until the dialog's positive button is pressed.
		longPress(id, R.string.delete);
		assertTrue(TaskDao.me().isExisted(id));
		yes();
		assertFalse(TaskDao.me().isExisted(id));
		assertNull(row(id));

		TaskDetailsActivity details = start(TaskDetailsActivity.class, clickRow(other));
		// Delete from the details also asks first, and then closes the details.
		click(details, R.string.delete);
		yes();
		assertFalse(TaskDao.me().isExisted(other));
		assertTrue(details.isFinishing());
	}

	@Test
	public void slidingMenuClearsFinishedTasks() {
		long open = add("Open", 0, 0);
		long done = add("Done", 0, 0);
		TaskDao.me().updateTaskState(done, true);
		HomeActivity home = home();
		((View) find(home.getWindow().getDecorView(), home.getString(R.string.clear_finished_tasks)).getParent()).performClick();
		yes();
		assertFalse(TaskDao.me().isExisted(done));
		assertTrue(TaskDao.me().isExisted(open));
	}

	@Test
	public void childTasks() {
		long parent = add("Parent", 0, 0);
		long child = add("Child", 0, parent);
		long other = add("Other", 0, 0);
		home();
		// Add child task starts a screen with the pressed task's id as the _parent_id_ extra.
		longPress(other, R.string.add_child_task);
		assertEquals(other, nextStarted(mTab).getLongExtra("_parent_id_", -1));
		longPress(other, R.string.set_parent_task);
		AlertDialog choice = ShadowAlertDialog.getLatestAlertDialog();
		// Clicks the entry labelled Parent, wherever it sits in the choice list.
		for (int i = 0; i < choice.getListView().getCount(); i++) {
			if ("Parent".equals(choice.getListView().getItemAtPosition(i))) {
				choose(i);
			}
		}
		assertEquals(parent, TaskDao.me().getParentId(other));

		ChildTaskListActivity children = start(ChildTaskListActivity.class, clickRow(parent));
		mTab = children.getCurrentActivity();
		// Child and Other are both under Parent now.
		assertEquals(2, list().getCount());
		longPress(child, R.string.clear_parent_task);
		// Clearing leaves Child with parent id 0 and Parent with Other alone.
		assertEquals(0, TaskDao.me().getParentId(child));
		assertEquals(1, TaskDao.me().getChildCount(parent));

		// past 10 children adding one more needs points, which the stand-in never has
		for (int i = 0; i < 10; i++) {
			add("Child " + i, 0, parent);
		}
		// Other plus ten more make 11 children, so the add button starts NeedOffersActivity.
		find(mTab.getWindow().getDecorView(), "+").performClick();
		assertEquals(NeedOffersActivity.class.getName(), nextStarted(mTab).getComponent().getClassName());
	}

	@Test
	public void copyPinAndShare() {
		long id = add("Alpha", 0, 0);
		add("Alpha child", 0, id);
		home();
		// Copy makes a second Alpha that keeps remind count 3 and has one child of its own.
		longPress(id, R.string.copy);
		Cursor copies = TaskDao.me().getSameTitleTaskList("Alpha");
		assertEquals(2, copies.getCount());
		copies.moveToLast();
		long copy = copies.getLong(TlWConst.INDEX_TASK_ID);
		assertEquals(3, copies.getInt(TlWConst.INDEX_TASK_REMIND_COUNT));
		copies.close();
		assertEquals(1, TaskDao.me().getChildCount(copy));

		// On top sets the top column to 1.
		longPress(id, R.string.on_top);
		Cursor c = TaskDao.me().getTaskById(id);
		c.moveToFirst();
		assertEquals(1, c.getInt(TlWConst.INDEX_TASK_TOP));
		c.close();

		// Share sends the title as EXTRA_TEXT through ACTION_SEND.
		longPress(id, R.string.share);
		Intent share = nextStarted(mTab);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("Alpha", share.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void delayRefusesThePastAndMovesTheDeadline() {
		long deadline = System.currentTimeMillis() - HOUR;
		long id = add("Late", deadline, 0);
		home();
		TaskDetailsActivity details = start(TaskDetailsActivity.class, clickRow(id));
		Calendar past = Calendar.getInstance();
		past.add(Calendar.DAY_OF_MONTH, -1);
		// A date a day back is refused with wrong_deadline, and the deadline is left as it was.
		pick(details, past);
		assertEquals(details.getString(R.string.wrong_deadline), toast());
		assertEquals(deadline, TaskDao.me().getDeadline(id));

		Calendar tomorrow = Calendar.getInstance();
		tomorrow.add(Calendar.DAY_OF_MONTH, 1);
		pick(details, tomorrow);
		assertEquals(details.getString(R.string.delay_success), toast());
		// Only the day is compared, since the time dialog is confirmed as it opens.
		assertEquals(tomorrow.get(Calendar.DAY_OF_YEAR), dayOfYear(TaskDao.me().getDeadline(id)));
		assertTrue(details.isFinishing());
	}

	private void pick(Activity details, Calendar day) {
		// Delay opens a date dialog; confirming it opens a time dialog, which is confirmed
		// unchanged.
		click(details, R.string.delay);
		DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
		date.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
		date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		((TimePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
	}

	private static int dayOfYear(long time) {
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(time);
		return c.get(Calendar.DAY_OF_YEAR);
	}
}
