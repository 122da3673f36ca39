/*
 * Fills the task store with tasks that each fall into one section of the portal's list. It then
 * reads PortalExample's items for now (time 0) and for the day (the current time) and checks that
 * each task appears under its section. The second test does the same for a running tomato and for
 * a work record entered through the editor that a portal handler opens.
 */
package org.welsalor.tl.portal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.welsalor.base.input.DateTimeInput;
import org.welsalor.base.input.EditInput;
import org.welsalor.base.portal.PortalListItemHandler;
import org.welsalor.tl.AppTestBase;
import org.welsalor.tl.activity.HomeActivity;
import org.welsalor.tlw.R;
import org.welsalor.tlw.dao.TaskDao;
import org.welsalor.tlw.dao.TaskInfo;
import org.welsalor.tmtw.activity.TomatoTaskHistoryEditActivity;
import org.welsalor.tmtw.core.TMTWActivityHelper;

public class PortalExampleTest extends AppTestBase {
	/**
	 * Returns the first item whose text begins with the title, " | " and the section's string, or
	 * null; callers assert that it is not null.
	 */
	private PortalListItemHandler item(List<PortalListItemHandler> items, String title, int section) {
		for (PortalListItemHandler item : items) {
			String text = PortalExample.text(item);
			if (text.startsWith(title + " | " + app().getString(section))) return item;
		}
		return null;
	}

	@Test
	public void taskItemsForNowAndTheDayAndFinishThroughAnItem() {
		// 23:59 today keeps Report's deadline inside today, so it lands under today's deadline.
		Calendar late = Calendar.getInstance();
		late.set(Calendar.HOUR_OF_DAY, 23);
		late.set(Calendar.MINUTE, 59);
		addTask("Report", late.getTimeInMillis(), 0);
		// Two days back, so this task falls under the expired section.
		long overdue = addTask("Overdue", System.currentTimeMillis() - 2 * 86400000L, 0);
		addTask("Important", 0, 3);
		addTask("Focus me", 0, 0);
		TaskInfo remind = new TaskInfo();
		remind.id = -1;
		remind.title = "Call Ann";
		remind.remind = true;
		remind.remindTime = late.getTimeInMillis();
		TaskDao.me().save(remind);

		// the list's long-press menu puts a task among the portal's focus items
		HomeActivity home = start(HomeActivity.class);
		longPress(home, "Focus me", R.string.add_to_focus);

		PortalExample portal = new PortalExample(home);
		List<PortalListItemHandler> now = portal.items(0);
		assertTrue(item(now, "Report", R.string.today_deadline) != null);
		assertTrue(item(now, "Important", R.string.high_priority) != null);
		assertTrue(item(now, "Focus me", R.string.focus_task) != null);
		assertTrue(item(now, "Call Ann", R.string.today_remind) != null);
		// Finishes the task through the item's own Finish menu entry; the store then reports it
		// finished.
		assertTrue(PortalExample.runMenu(item(now, "Overdue", R.string.expired), R.string.finish));
		assertTrue(TaskDao.me().isFinished(overdue));
		// Among the day's items, Report is listed under the app's own name.
		assertTrue(item(portal.items(System.currentTimeMillis()), "Report", R.string.app_name_tl) != null);
	}

	@Test
	public void runningTomatoIsAnItemAndAWorkRecordAddedByHandIsADayItem() {
		long id = addTask("Report", 0, 0);
		HomeActivity home = start(HomeActivity.class);
		TMTWActivityHelper.me().startTomato(home, id, "Report", 5, 1, 25);
		PortalExample portal = new PortalExample(home);
		// The running tomato is the first now item, its 25 minutes shown as 25:00.
		assertEquals("Report | 25:00", PortalExample.text(portal.items(0).get(0)));

		portal.runNew(portal.handlers.get(1));
		TomatoTaskHistoryEditActivity edit = start(TomatoTaskHistoryEditActivity.class, nextStarted(home));
		((EditInput) input(edit, org.welsalor.tmtw.R.string.task)).setText("Reading");
		// The record runs from 00:01 to 00:01 plus 2400000 ms, which is 40 minutes, so it ends at
		// 00:41; 40 / 60 is 0.67, shown as 0.7 hours.
		Calendar start = Calendar.getInstance();
		start.set(Calendar.HOUR_OF_DAY, 0);
		start.set(Calendar.MINUTE, 1);
		((DateTimeInput) input(edit, org.welsalor.tmtw.R.string.start_time)).setInputValue(start.getTimeInMillis());
		((DateTimeInput) input(edit, org.welsalor.tmtw.R.string.end_time)).setInputValue(start.getTimeInMillis() + 2400000);
		find(edit.getWindow().getDecorView(), edit.getString(org.welsalor.base.R.string.ok)).performClick();
		assertTrue(edit.isFinishing());
		PortalListItemHandler record = portal.items(System.currentTimeMillis()).get(0);
		assertEquals("Reading | 0.7 hours | Task | 00:01 - 00:41", PortalExample.text(record));
	}
}
