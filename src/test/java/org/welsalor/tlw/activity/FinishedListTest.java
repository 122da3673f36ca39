package org.welsalor.tlw.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.TabWidget;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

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
		home.getTabWidget().getChildTabViewAt(tabs(home).indexOf(finished + " (1)")).performClick();
		idle();
		assertEquals(Arrays.asList("Done"), titles(home));

		Config.me().putBoolean("setting_tl_hide_finished_tab", true);
		assertFalse(tabs(start(HomeActivity.class)).toString().contains(finished));
	}

	private List<String> tabs(HomeActivity home) {
		TabWidget widget = home.getTabWidget();
		List<String> labels = new ArrayList<String>();
		for (int i = 0; i < widget.getTabCount(); i++) {
			labels.add(((TextView) widget.getChildTabViewAt(i).findViewById(android.R.id.title)).getText().toString());
		}
		return labels;
	}
}
