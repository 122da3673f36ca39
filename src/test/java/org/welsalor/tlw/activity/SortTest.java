/*
 * Adds three tasks with different deadlines and third arguments, then steps through every entry of
 * the sort dialog and checks the order of those three. It closes the manual order's tips and drags
 * rows by their handle with a down touch and an up touch. After each drag it checks the new order,
 * and finally that the order survives a fresh start.
 */
package org.welsalor.tlw.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.ListView;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.welsalor.tl.AppTestBase;
import org.welsalor.tl.activity.HomeActivity;
import org.welsalor.tlw.R;

public class SortTest extends AppTestBase {
	/**
	 * The added tasks; mine keeps only these, in list order, so the sample task does not disturb
	 * the first checks.
	 */
	private static final List<String> MINE = Arrays.asList("Bake", "Apply", "Cook");

	@Test
	public void eachSortOrderListsTasksSoAndADragStays() throws Exception {
		long day = 24 * 3600 * 1000L;
		addTask("Bake", System.currentTimeMillis() + 2 * day, 3);
		// A 2 ms pause puts each task at a later millisecond than the one before, so orders by
		// time of adding cannot tie.
		Thread.sleep(2);
		addTask("Apply", System.currentTimeMillis() + day, 1);
		Thread.sleep(2);
		addTask("Cook", 0, 2);
		HomeActivity home = start(HomeActivity.class);
		// Row i is the expected order for sort entry i. Row 1 (Bake, Cook, Apply) follows the
		// third arguments 3, 2, 1 from high to low, and row 4 is alphabetical.
		String[][] orders = { { "Apply", "Bake", "Cook" }, { "Bake", "Cook", "Apply" }, { "Bake", "Apply", "Cook" },
				{ "Cook", "Apply", "Bake" }, { "Apply", "Bake", "Cook" }, { "Cook", "Apply", "Bake" } };
		for (int sort = 0; sort < orders.length; sort++) {
			home.onActionBarItemClicked(0);
			choose(sort);
			assertEquals("sort " + sort, Arrays.asList(orders[sort]), mine(home));
		}

		// the manual order's tips close with a tap
		View tips = find(home.getWindow().getDecorView(), home.getString(R.string.drag_sort_tips));
		((View) tips.getParent()).performClick();
		idle();
		assertNull(find(home.getWindow().getDecorView(), home.getString(R.string.drag_sort_tips)));

		// manual order: three drags in a row, each by a row's handle onto another row
		drag(home, "Bake", "Cook");
		assertEquals(Arrays.asList("Bake", "Cook", "Apply"), mine(home));
		drag(home, "Apply", "Bake");
		assertEquals(Arrays.asList("Apply", "Bake", "Cook"), mine(home));
		drag(home, "Bake", "Cook");
		assertEquals(Arrays.asList("Apply", "Cook", "Bake"), mine(home));
		// a drag onto the sample task's row, which comes after the added tasks, then a drag of that row
		String sample = home.getString(R.string.see_app);
		drag(home, "Cook", sample);
		assertEquals(Arrays.asList("Apply", "Bake", sample, "Cook"), titles(home));
		drag(home, sample, "Apply");
		assertEquals(Arrays.asList(sample, "Apply", "Bake", "Cook"), titles(home));
		assertEquals(Arrays.asList(sample, "Apply", "Bake", "Cook"), titles(start(HomeActivity.class)));
	}

	private void drag(HomeActivity home, String title, String onto) {
		ListView list = home.getCurrentActivity().findViewById(android.R.id.list);
		// Without a measure and layout the rows have no positions, so every touch point would be
		// zero.
		list.measure(MeasureSpec.makeMeasureSpec(480, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(2000, MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 2000);
		View handle = row(home, list, title).findViewById(R.id.drag_handle);
		Rect from = new Rect(0, 0, handle.getWidth(), handle.getHeight());
		// Turns the handle's bounds into list coordinates; the down touch lands on the handle's
		// centre and the up touch on the vertical middle of the target row.
		list.offsetDescendantRectToMyCoords(handle, from);
		View to = row(home, list, onto);
		touch(list, MotionEvent.ACTION_DOWN, from.centerX(), from.centerY());
		touch(list, MotionEvent.ACTION_UP, from.centerX(), to.getTop() + to.getHeight() / 2);
	}

	private List<String> mine(HomeActivity home) {
		List<String> titles = titles(home);
		titles.retainAll(MINE);
		return titles;
	}

	private View row(HomeActivity home, ListView list, String title) {
		// The child index is the title's list position less the first visible position, so titles
		// must follow list order.
		return list.getChildAt(titles(home).indexOf(title) - list.getFirstVisiblePosition());
	}

	private void touch(View v, int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
	}
}
