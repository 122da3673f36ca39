/*
 * Empties the task store, adds two tasks at noon today (one of them finished) and one at noon
 * tomorrow, then switches to calendar mode. It checks which day cells carry a finished percentage
 * in the week and month tabs, and that tapping a day lists that day's tasks.
 */
package org.welsalor.tlw.activity;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.welsalor.tl.AppTestBase;
import org.welsalor.tl.activity.HomeActivity;
import org.welsalor.tlw.R;
import org.welsalor.tlw.core.TlConfig;
import org.welsalor.tlw.core.TlWConst;
import org.welsalor.tlw.dao.TaskDao;

public class CalendarTest extends AppTestBase {
	@Test
	public void calendarMarksDaysWithTasksAndListsTheChosenDay() {
		// Clearing every task first keeps the sample task out of today's count.
		Cursor all = TaskDao.me().getAllTask();
		while (all.moveToNext()) {
			TaskDao.me().delete(all.getLong(TlWConst.INDEX_TASK_ID));
		}
		all.close();
		Calendar noon = Calendar.getInstance();
		noon.set(Calendar.HOUR_OF_DAY, 12);
		addTask("Swim", noon.getTimeInMillis());
		TaskDao.me().updateTaskState(addTask("Run", noon.getTimeInMillis()), true);
		int today = noon.get(Calendar.DAY_OF_MONTH);
		noon.add(Calendar.DAY_OF_MONTH, 1);
		addTask("Read", noon.getTimeInMillis());
		int tomorrow = noon.get(Calendar.DAY_OF_MONTH);
		TlConfig.me().setShowMode(TlWConst.SHOW_MODE_CALENDAR);

		HomeActivity home = start(HomeActivity.class);
		// week tab first: today marked with its finished percentage, today's tasks below
		List<TextView> marked = marked(home);
		// Today has Swim open and Run finished: 1 of 2 is 50, shown under the day number.
		assertEquals(today + "\n50", marked.get(0).getText().toString());
		assertEquals(Arrays.asList("Swim", "Run"), titles(home));

		home.getTabWidget().getChildTabViewAt(1).performClick();
		idle();
		marked = marked(home);
		assertEquals(2, marked.size());
		// Tomorrow's only task, Read, is open, so it shows 0.
		assertEquals(Arrays.asList(today + "\n50", tomorrow + "\n0"),
				Arrays.asList(marked.get(0).getText().toString(), marked.get(1).getText().toString()));
		marked.get(1).performClick();
		idle();
		assertEquals(Arrays.asList("Read"), titles(home));
	}

	/**
	 * Collects the day cells whose text has a line break, which marked cells have between the day
	 * and its percentage; rows are the calendar's children, and days are theirs.
	 */
	private List<TextView> marked(HomeActivity home) {
		List<TextView> cells = new ArrayList<TextView>();
		ViewGroup calendar = home.getCurrentActivity().findViewById(R.id.calendarView);
		for (int row = 0; row < calendar.getChildCount(); row++) {
			ViewGroup days = (ViewGroup) calendar.getChildAt(row);
			for (int i = 0; i < days.getChildCount(); i++) {
				TextView day = (TextView) days.getChildAt(i);
				if (day.getText().toString().contains("\n")) {
					cells.add(day);
				}
			}
		}
		return cells;
	}
}
