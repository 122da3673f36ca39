/*
 * Opens the task editor through the add button of the home screen's list, fills and saves it, and
 * checks both the store and the list rows. It also opens the editor for an existing task, refuses
 * an empty title and follows the same-title warning. The home controller, the list activity and
 * the for-result request are shared: openEditor records the request and pauses home. save then
 * delivers the editor's result back to the list and resumes home so the list reloads.
 */
package org.welsalor.tlw.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.welsalor.base.input.EditInput;
import org.welsalor.tl.AppTestBase;
import org.welsalor.tl.activity.HomeActivity;
import org.welsalor.tl.activity.SameTitleTaskListActivity;
import org.welsalor.tl.activity.TaskEditActivity;
import org.welsalor.tlw.R;
import org.welsalor.tlw.core.TlWConst;
import org.welsalor.tlw.dao.TaskDao;

/** The editor as the list's add button opens it from the home screen. */
public class TaskEditActivityWrapperTest extends AppTestBase {
	/**
	 * Home's controller, kept so tests can pause and resume it around the editor.
	 */
	private ActivityController<HomeActivity> mHome;
	/**
	 * The activity in home's current tab, holding the list and its add button.
	 */
	private Activity mList;
	/**
	 * The for-result start that the add button made; save feeds its intent back with the editor's
	 * result.
	 */
	private ShadowActivity.IntentForResult mRequest;

	@Before
	public void startHome() {
		mHome = Robolectric.buildActivity(HomeActivity.class).setup();
		idle();
		mList = mHome.get().getCurrentActivity();
	}

	@Test
	public void newTaskShowsInTheListAndEditingChangesItsRow() {
		Activity editor = openEditor();
		type(editor, R.string.task_title, "Buy milk");
		// The text view labelled !!! sets the priority, which the store then holds as 2.
		find(editor.getWindow().getDecorView(), TextView.class, "!!!").performClick();
		input(editor, R.string.more_options).performClick();
		input(editor, R.string.category).performClick();
		// Takes the first category, which must match the category of the list's first row.
		shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
		input(editor, R.string.deadline).performClick();
		DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// Confirming the date opens the time dialog, so both are confirmed in turn.
		date.updateDate(2031, Calendar.MAY, 6);
		date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
		time.updateTime(9, 30);
		time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		type(editor, R.string.comment, "2 litres");
		save(editor);
		// The editor returns the new task's id as _id_ in its result.
		long id = shadowOf(editor).getResultIntent().getLongExtra("_id_", -1);

		assertEquals("[Look around the app, Buy milk]", rows().toString());
		Cursor c = TaskDao.me().getTaskById(id);
		c.moveToFirst();
		Calendar deadline = Calendar.getInstance();
		deadline.set(2031, Calendar.MAY, 6, 9, 30, 0);
		// Compared in whole seconds: set leaves the current milliseconds in place, so the two may
		// differ below a second.
		assertEquals(deadline.getTimeInMillis() / 1000, c.getLong(TlWConst.INDEX_TASK_DEAD_LINE) / 1000);
		assertEquals(2, c.getInt(TlWConst.INDEX_TASK_PRIORITY));
		assertEquals("2 litres", c.getString(TlWConst.INDEX_TASK_COMMENT));
		assertEquals(c.getLong(TlWConst.INDEX_TASK_CID), firstRow().getLong(TlWConst.INDEX_TASK_CID));
		c.close();

		// as the details' Edit opens it
		mHome.pause();
		// An _id_ extra opens the editor on that task, titled mod_task.
		editor = start(TaskEditActivity.class, new Intent(app(), TaskEditActivity.class).putExtra("_id_", id));
		assertEquals(app().getString(R.string.mod_task), editor.getTitle());
		type(editor, R.string.task_title, "Buy oat milk");
		save(editor);
		assertEquals("[Look around the app, Buy oat milk]", rows().toString());
	}

	@Test
	public void emptyTitleIsRefusedAndNothingSaved() {
		Activity editor = openEditor();
		click(editor, "OK");
		assertFalse(editor.isFinishing());
		assertEquals(app().getString(R.string.require_title), ShadowToast.getTextOfLatestToast());
		// Only the sample task is in the store.
		assertEquals(1, TaskDao.me().getAllTask().getCount());
	}

	@Test
	public void sameTitleOffersTheListOfBoth() {
		Activity editor = openEditor();
		type(editor, R.string.task_title, "Look around the app");
		click(editor, "OK");
		// The first time, the warning's continue entry saves the duplicate, so two tasks share the
		// title.
		click(editor, app().getString(R.string.continue_save));
		save(editor);

		editor = openEditor();
		type(editor, R.string.task_title, "Look around the app");
		click(editor, "OK");
		// The second time, view_same_tasks opens the list of tasks with that title, which now
		// holds both.
		click(editor, app().getString(R.string.view_same_tasks));
		Intent intent = shadowOf(editor).getNextStartedActivity();
		assertEquals(SameTitleTaskListActivity.class.getName(), intent.getComponent().getClassName());
		mList = start(SameTitleTaskListActivity.class, intent).getCurrentActivity();
		assertEquals("[Look around the app, Look around the app]", rows().toString());
	}

	private Activity openEditor() {
		click(mList, "+");
		// The add button starts the editor for a result; the request is kept for save to answer.
		mRequest = shadowOf(mList).getNextStartedActivityForResult();
		mHome.pause();
		return start(TaskEditActivity.class, mRequest.intent);
	}

	/** Clicks OK; the list that opened the editor gets its result and comes back to the front. */
	private void save(Activity editor) {
		click(editor, "OK");
		// Only an editor opened by openEditor has a request to answer.
		if(mRequest != null)
			shadowOf(mList).receiveResult(mRequest.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
		mHome.resume();
		idle();
	}

	private Cursor firstRow() {
		// The adapter item at position 0 is a cursor on the first row.
		return (Cursor) ((ListView) mList.findViewById(android.R.id.list)).getAdapter().getItem(0);
	}

	private List<String> rows() {
		ListView list = mList.findViewById(android.R.id.list);
		List<String> titles = new ArrayList<String>();
		for(int i = 0; i < list.getAdapter().getCount(); i++)
			titles.add(((Cursor) list.getAdapter().getItem(i)).getString(1));
		return titles;
	}

	private void type(Activity a, int labelRes, String text) {
		((EditInput) input(a, labelRes)).setText(text);
	}

	private void click(Activity a, String text) {
		// Looks in the latest dialog while it is showing, so the same call reaches a confirmation
		// dialog's entries; otherwise it falls back to the activity's window.
		View root = ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing() ? ShadowDialog.getLatestDialog().getWindow().getDecorView() : a.getWindow().getDecorView();
		find(root, TextView.class, text).performClick();
		idle();
	}
}
