/*
 * Writes two log lines, opens LogActivity and works its action bar by child position. It checks
 * newest-first order, sorting by size, clearing, and that the refresh item is enabled again
 * afterwards.
 */
package org.welsalor.gdbase.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.ListView;

import org.junit.Test;
import org.welsalor.base.util.Logger;
import org.welsalor.tl.AppTestBase;

import greendroid.widget.ActionBar;
import greendroid.widget.ActionBarHost;

public class LogActivityTest extends AppTestBase {
	@Test
	public void showsTheLogNewestFirstSortsBySizeAndClears() {
		Logger.debug("Test", "a longer line");
		Logger.debug("Test", "short");
		LogActivity log = start(LogActivity.class);
		ListView list = log.findViewById(android.R.id.list);
		// "short" was logged last, so newest-first puts it at row 0.
		assertTrue(list.getAdapter().getItem(0).toString().endsWith("Test: short"));

		// bar: home, title, then the refresh, trashcan and sort-by-size items
		ActionBar bar = ((ActionBarHost) ((ViewGroup) log.findViewById(android.R.id.content)).getChildAt(0)).getActionBar();
		// Child 4 is the sort-by-size item. Afterwards, the first row is at least as long as the
		// second.
		bar.getChildAt(4).performClick();
		assertTrue(list.getAdapter().getItem(0).toString().length() >= list.getAdapter().getItem(1).toString().length());
		bar.getChildAt(3).performClick();
		assertEquals(0, list.getAdapter().getCount());
		bar.getChildAt(2).performClick();
		// The refresh item is disabled while loading, so being enabled shows the reload has
		// finished.
		assertTrue("refresh done, so no longer loading", bar.getChildAt(2).isEnabled());
	}
}
