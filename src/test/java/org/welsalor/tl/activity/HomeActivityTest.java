/*
 * Walks the home screen's segment bar through its Status, Date and Calendar modes and checks the
 * tab labels each one builds. It then starts a new home screen to check that the mode chosen last
 * is restored.
 */
package org.welsalor.tl.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;

import java.util.ArrayList;

import org.junit.Test;
import org.welsalor.tl.AppTestBase;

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
		// Date is picked last so the new instance below can show that the choice was kept.
		clickText(home, "Date");
		home.finish();

		HomeActivity again = start(HomeActivity.class);
		assertEquals("[Earlier, Yesterday, Today (1), Tomorrow, Later]", tabLabels(again));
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
