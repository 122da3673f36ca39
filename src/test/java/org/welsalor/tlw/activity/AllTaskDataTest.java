/*
 * Saves a child task under a parent and opens the all-task-data entry from the doctor screen. It
 * checks that the list this starts holds both the parent and the child titles.
 */
package org.welsalor.tlw.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.welsalor.gdbase.activity.DoctorActivity;
import org.welsalor.tl.AppTestBase;
import org.welsalor.tl.activity.AllTaskListActivity;
import org.welsalor.tlw.dao.TaskDao;
import org.welsalor.tlw.dao.TaskInfo;

public class AllTaskDataTest extends AppTestBase {
	@Test
	public void allTaskDataListsChildTasksToo() {
		TaskInfo pack = new TaskInfo();
		pack.id = -1;
		pack.title = "Pack";
		// Pack hangs under Trip through the id that addTask returns.
		pack.parentId = addTask("Trip", 0);
		TaskDao.me().save(pack);
		DoctorActivity doctor = start(DoctorActivity.class);
		input(doctor, org.welsalor.tlw.R.string.all_task_data).performClick();
		Intent all = nextStarted(doctor);
		assertEquals(AllTaskListActivity.class.getName(), all.getComponent().getClassName());
		List<String> titles = titles(start(AllTaskListActivity.class, all));
		// The list's titles serve as the failure message, so a miss shows what was listed.
		assertTrue(titles.toString(), titles.containsAll(Arrays.asList("Trip", "Pack")));
	}
}
