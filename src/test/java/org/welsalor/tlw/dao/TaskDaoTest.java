package org.welsalor.tlw.dao;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;

import org.junit.Test;
import org.welsalor.tl.AppTestBase;

public class TaskDaoTest extends AppTestBase {
	private long save(String title, boolean remind) {
		TaskInfo t = task(title);
		t.remind = remind;
		t.remindTime = System.currentTimeMillis() + 3600000;
		return TaskDao.me().save(t);
	}

	/** Titles in cursor order, without the seeded sample task. */
	private String titles(Cursor c) {
		String sample = app().getString(org.welsalor.tlw.R.string.see_app);
		StringBuilder sb = new StringBuilder();
		while (c.moveToNext()) {
			if (!sample.equals(c.getString(1))) sb.append(c.getString(1)).append(';');
		}
		c.close();
		return sb.toString();
	}

	@Test
	public void remindCountPositionsAndSortTag() {
		save("b", true);
		long ai = save("爱", false);
		// queryInt with a where clause counts the matching rows: only "b" reminds
		assertEquals(1, TaskDao.me().getRemindCount());

		// a new task goes first in the manual order (sort 5); dragging moves it and shifts the rest
		TaskDao.TaskQueryOptions manual = new TaskDao.TaskQueryOptionsBuilder().setSortType(5).build();
		assertEquals("爱;b;", titles(TaskDao.me().getTasks(manual)));
		Cursor c = TaskDao.me().getTaskById(ai);
		c.moveToFirst();
		int pos = c.getInt(28);
		c.close();
		TaskDao.me().updatePosition(ai, pos, pos + 1);
		assertEquals("b;爱;", titles(TaskDao.me().getTasks(manual)));

		// sort 4 orders by the title's initial, the pinyin initial for a Han character (爱 = ai)
		TaskDao.TaskQueryOptions byTag = new TaskDao.TaskQueryOptionsBuilder().setSortType(4).build();
		assertEquals("爱;b;", titles(TaskDao.me().getTasks(byTag)));
	}
}
