package org.welsalor.tl.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.welsalor.base.Config;
import org.welsalor.tl.AppTestBase;
import org.welsalor.tlw.R;

public class TlSettingsActivityTest extends AppTestBase {
	@Test
	public void entriesAreStoredUnderTheirKeysAndHomeFollows() {
		ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
		assertEquals("[Life (1), Finished, All (1)]", tabLabels(home.get()));
		home.pause().stop();

		TlSettingsActivity settings = start(TlSettingsActivity.class);
		input(settings, R.string.hide_finished_tab).performClick();
		input(settings, R.string.hide_list_comment).performClick();
		input(settings, R.string.hide_finished_task).performClick();
		input(settings, R.string.quick_new_task_title).performClick();
		input(settings, R.string.repeat_task_show_mode).performClick();
		choose(1);
		assertTrue(Config.me().getBoolean("setting_tl_hide_finished_tab"));
		assertTrue(Config.me().getBoolean("setting_tl_hide_list_comment"));
		assertTrue(Config.me().getBoolean("setting_tl_quick_new_task"));
		assertEquals(1, Config.me().getInt("setting_widget_status_id", 0));
		assertEquals(1, Config.me().getInt("setting_repeat_task_show_mode", 0));

		input(settings, R.string.module_show_settings).performClick();
		assertEquals(ShowModuleSettingsActivity.class.getName(), nextStarted(settings).getComponent().getClassName());
		input(settings, org.welsalor.base.R.string.check_update).performClick();
		settings.finish();

		// back on the home screen its tabs are built again
		home.restart().resume();
		idle();
		assertEquals("[Life (1), All (1)]", tabLabels(home.get()));

		// the older preference screen, which nothing reaches, opens
		start(SettingsMainActivity.class);
	}
}
