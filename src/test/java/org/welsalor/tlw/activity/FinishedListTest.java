package org.welsalor.tlw.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.Arrays;

import org.junit.Test;
import org.welsalor.base.Config;
import org.welsalor.tl.AppTestBase;
import org.welsalor.tl.activity.HomeActivity;
import org.welsalor.tlw.dao.TaskDao;

public class FinishedListTest extends AppTestBase {
	@Test
	public void finishedTabListsOnlyFinishedTasksUnlessHidden() {
		addTask("Open", 0);
		TaskDao.me().updateTaskState(addTask("Done", 0), true);
		HomeActivity home = start(HomeActivity.class);
		String finished = app().getString(org.welsalor.tlw.R.string.finished);
		// category tabs, then Finished and All
		assertEquals("[Life (3), " + finished + " (1), All (3)]", tabLabels(home));
		home.getTabWidget().getChildTabViewAt(1).performClick();
		idle();
		assertEquals(Arrays.asList("Done"), titles(home));

		Config.me().putBoolean("setting_tl_hide_finished_tab", true);
		assertFalse(tabLabels(start(HomeActivity.class)).contains(finished));
	}
}
