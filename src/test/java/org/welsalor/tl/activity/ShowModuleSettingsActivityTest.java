/*
 * Turns off the date module in the module settings and checks two things: the stored flag, and
 * that an already running home screen drops its Date segment.
 */
package org.welsalor.tl.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;

import java.util.ArrayList;

import org.junit.Test;
import org.welsalor.base.Config;
import org.welsalor.tl.AppTestBase;
import org.welsalor.tlw.R;

public class ShowModuleSettingsActivityTest extends AppTestBase {
	@Test
	public void moduleToggleRebuildsHomeSegmentBar() {
		HomeActivity home = start(HomeActivity.class);
		assertEquals(1, shown(home, "Date"));

		ShowModuleSettingsActivity settings = start(ShowModuleSettingsActivity.class);
		input(settings, R.string.settings_show_date_module).performClick();
		idle();
		assertFalse(Config.me().getBoolean("setting_show_date_module", true));
		// The home screen was never restarted, so the toggle itself must rebuild its segment bar.
		assertEquals(0, shown(home, "Date"));
	}

	/**
	 * Counts the views under the window whose text contains the given text.
	 */
	private static int shown(HomeActivity home, String text) {
		ArrayList<View> found = new ArrayList<>();
		home.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		return found.size();
	}
}
