package org.welsalor.tl.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;

import java.util.ArrayList;

import org.junit.Test;
import org.welsalor.base.ActivityHelper;
import org.welsalor.base.Config;
import org.welsalor.tl.AppTestBase;
import org.welsalor.tlw.other.TaskModuleShowSettingsChangedEvent;

public class HomeActivityTest extends AppTestBase {
	@Test
	public void segmentBarRebuildsTabsAndModeIsKept() {
		HomeActivity home = start(HomeActivity.class);
		clickText(home, "Status");
		assertEquals("[Unfinished (1), Finished]", tabLabels(home));
		clickText(home, "Date");
		assertEquals("[Earlier, Yesterday, Today (1), Tomorrow, Later]", tabLabels(home));
		clickText(home, "Calendar");
		assertEquals("[Week, Month]", tabLabels(home));
		clickText(home, "Date");
		home.finish();

		HomeActivity again = start(HomeActivity.class);
		assertEquals("[Earlier, Yesterday, Today (1), Tomorrow, Later]", tabLabels(again));
		// the module settings' change event reaches the wrapper and rebuilds the bar
		Config.me().putBoolean("setting_show_category_module", false);
		ActivityHelper.me().postEvent(new TaskModuleShowSettingsChangedEvent());
		assertEquals(0, find(again, "Category").size());
	}

	private void clickText(HomeActivity home, String text) {
		find(home, text).get(0).performClick();
		idle();
	}

	private static ArrayList<View> find(HomeActivity home, String text) {
		ArrayList<View> found = new ArrayList<>();
		home.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		return found;
	}
}
