/*
 * Checks the Finished tab's empty message before any task is finished. It then adds one open and
 * one finished task, and checks the tab counts and that the Finished tab lists only the finished
 * one.
 */
package org.welsalor.tlw.activity;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import java.util.Arrays;

import org.junit.Test;
import org.welsalor.tl.AppTestBase;
import org.welsalor.tl.activity.HomeActivity;
import org.welsalor.tlw.R;
import org.welsalor.tlw.dao.TaskDao;

public class FinishedListTest extends AppTestBase {
	@Test
	public void finishedTabListsOnlyFinishedTasks() {
		HomeActivity home = start(HomeActivity.class);
		home.getTabWidget().getChildTabViewAt(1).performClick();
		idle();
		TextView empty = home.getCurrentActivity().findViewById(R.id.emptyMessage);
		assertEquals(app().getString(R.string.no_finished_task), empty.getText().toString());

		addTask("Open", 0);
		TaskDao.me().updateTaskState(addTask("Done", 0), true);
		home = start(HomeActivity.class);
		String finished = app().getString(R.string.finished);
		// category tabs, then Finished and All
		assertEquals("[Life (3), " + finished + " (1), All (3)]", tabLabels(home));
		home.getTabWidget().getChildTabViewAt(1).performClick();
		idle();
		assertEquals(Arrays.asList("Done"), titles(home));
	}
}
