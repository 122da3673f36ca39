/*
 * Base for tests run under Robolectric. It starts activities through ActivityController and keeps
 * each one, so that @After can pause, stop and destroy whatever is still alive. It also holds
 * shared helpers: helpers that run the main looper and take the next started intent; task builders
 * that save into the first module-5 category; and depth-first view searches by text, class or
 * input label. The list and tab helpers read task titles, pick dialog entries and long-press menu
 * entries.
 */
package org.welsalor.tl;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.welsalor.base.dao.BaseCategoryDao;
import org.welsalor.base.input.BaseLabelInput;
import org.welsalor.tlw.core.TlWConst;
import org.welsalor.tlw.dao.TaskDao;
import org.welsalor.tlw.dao.TaskInfo;

/** Starts the app as the system does: the manifest's Application first, then the given screen. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
	protected Context app() {
		return RuntimeEnvironment.getApplication();
	}

	protected <T extends Activity> T start(Class<T> cls) {
		return start(cls, new Intent(app(), cls));
	}

	protected <T extends Activity> T start(Class<T> cls, Intent intent) {
		// setup() takes the activity through create, start, postCreate, resume and visible. The
		// controller is kept for closeScreens, and the looper is idled so posted work runs before
		// the activity is returned.
		ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
		started.add(controller);
		idle();
		return controller.get();
	}

	private final List<ActivityController<?>> started = new ArrayList<>();

	/** Screens close after each test, so no wrapper stays on the event bus for the next one. */
	@After
	public void closeScreens() {
		// Screens are closed in the order they were started. Those already destroyed, for example
		// by a test, are skipped.
		for (ActivityController<?> controller : started) {
			if (!controller.get().isDestroyed()) {
				controller.pause().stop().destroy();
			}
		}
	}

	protected void idle() {
		// Everything queued on the main looper runs now, so work posted by clicks or dialogs is
		// done before a test asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected Intent nextStarted(Activity activity) {
		// Each call consumes one recorded intent and gives null when none is left.
		return shadowOf(activity).getNextStartedActivity();
	}

	protected long addTask(String title, long deadLine) {
		return addTask(title, deadLine, 0);
	}

	/** A new task of this title, not saved yet. */
	protected static TaskInfo task(String title) {
		TaskInfo t = new TaskInfo();
		t.id = -1;
		t.title = title;
		return t;
	}

	/** Saves a top-level task in category "life" (no deadline for 0). */
	protected long addTask(String title, long deadLine, int priority) {
		TaskInfo t = task(title);
		t.deadLine = deadLine;
		t.priority = priority;
		// The first module-5 category is used, which the tests take to be "life".
		t.categoryId = BaseCategoryDao.me().getAllList(5).get(0).id;
		return TaskDao.me().save(t);
	}

	/** Titles of the rows a task list shows, the list being in the activity or its current tab. */
	protected List<String> titles(Activity activity) {
		if (activity instanceof TabActivity) {
			activity = ((TabActivity) activity).getCurrentActivity();
		}
		ListView list = activity.findViewById(android.R.id.list);
		List<String> titles = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Adapter items are cursors positioned at each row, so the title is read from
			// TlWConst.INDEX_TASK_TITLE.
			titles.add(((Cursor) list.getAdapter().getItem(i)).getString(TlWConst.INDEX_TASK_TITLE));
		}
		return titles;
	}

	/** The input row of a form or settings screen with the given label. */
	protected BaseLabelInput input(Activity activity, int labelRes) {
		return findInput(activity.getWindow().getDecorView(), activity.getString(labelRes));
	}

	private BaseLabelInput findInput(View v, String label) {
		// The search is depth-first, and the first input whose label equals the text wins.
		if (v instanceof BaseLabelInput && label.equals(((BaseLabelInput) v).getLabel())) {
			return (BaseLabelInput) v;
		}
		// The ViewGroup test is part of the loop condition, so leaf views skip the loop and return
		// null.
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			BaseLabelInput found = findInput(((ViewGroup) v).getChildAt(i), label);
			if (found != null) return found;
		}
		return null;
	}

	/** Long-presses the row of this title in the shown tab's list and picks the popup entry with this label. */
	protected Activity longPress(TabActivity home, String title, int label) {
		Activity tab = home.getCurrentActivity();
		ListView list = tab.findViewById(android.R.id.list);
		// The row index comes from titles(), so the title must be in the current tab's list.
		int row = titles(home).indexOf(title);
		// The long-click listener is called directly with a freshly built row view and id 0, so no
		// touch event is needed.
		list.getOnItemLongClickListener().onItemLongClick(list, list.getAdapter().getView(row, null, list), row, 0);
		((View) find(tab.getWindow().getDecorView(), tab.getString(label)).getParent()).performClick();
		idle();
		return tab;
	}

	/** The first text view showing this text in the tree. */
	protected static View find(View v, String text) {
		return find(v, TextView.class, text);
	}

	/** The first view of the class (with the text, unless null) in the tree. */
	protected static <T extends View> T find(View v, Class<T> cls, String text) {
		// Text is compared only when it is non-null, and the view is then cast to TextView. A
		// class that is not a TextView therefore needs a null text.
		if (cls.isInstance(v) && (text == null || text.equals(((TextView) v).getText().toString()))) return cls.cast(v);
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			T found = find(((ViewGroup) v).getChildAt(i), cls, text);
			if (found != null) return found;
		}
		return null;
	}

	/** Picks entry which of the dialog shown last. */
	protected void choose(int which) {
		// clickOnItem picks the list entry at this position in the latest dialog.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(which);
		idle();
	}

	/** The labels of a tab screen's tabs, counts included. */
	protected static String tabLabels(TabActivity activity) {
		List<CharSequence> labels = new ArrayList<>();
		for (int i = 0; i < activity.getTabWidget().getTabCount(); i++) {
			// Each tab view's android.R.id.title holds its label, counts included.
			labels.add(((TextView) activity.getTabWidget().getChildTabViewAt(i).findViewById(android.R.id.title)).getText());
		}
		return labels.toString();
	}
}
