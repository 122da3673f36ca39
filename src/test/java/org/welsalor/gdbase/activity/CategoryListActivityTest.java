/*
 * Adds, renames and deletes categories through CategoryListActivity's dialogs, and checks that the
 * home screen's tabs pick up the changes. The home activity is stopped while the list is edited,
 * then restarted and resumed, and its tab labels, with their task counts, are compared.
 */
package org.welsalor.gdbase.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.welsalor.base.R;
import org.welsalor.tl.AppTestBase;
import org.welsalor.tl.activity.HomeActivity;

public class CategoryListActivityTest extends AppTestBase {
	@Test
	public void categoriesAreAddedRenamedAndDeleted() {
		ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
		// Home is left stopped so that the later restart shows whether it reloads the categories.
		home.pause().stop();
		CategoryListActivity list = start(CategoryListActivity.class);

		fab(list).performClick();
		// A name of blanks is refused with a toast, and no category is added.
		type("  ");
		assertEquals(list.getString(R.string.category_name_empty), ShadowToast.getTextOfLatestToast());
		fab(list).performClick();
		type("Work");
		assertEquals("[Life, Work]", names(list));

		home.restart().resume();
		idle();
		// "Life" holds the seeded task, hence "(1)". "Finished" and "All" are tabs after the
		// categories.
		assertEquals("[Life (1), Work, Finished, All (1)]", tabLabels(home.get()));

		ListView rows = list.findViewById(android.R.id.list);
		// Row 1 is "Work". Entry 0 of its menu renames it, which is how the list becomes "Job".
		shadowOf(rows).performItemClick(1);
		choose(0);
		type("Job");
		assertEquals("[Life, Job]", names(list));
		// Row 0 is "Life". Entry 1 of its menu deletes it once the confirmation is accepted.
		shadowOf(rows).performItemClick(0);
		choose(1);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals("[Job]", names(list));
	}

	private void type(String text) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		find(dialog.getWindow().getDecorView(), EditText.class, null).setText(text);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
	}

	private static View fab(CategoryListActivity list) {
		ArrayList<View> found = new ArrayList<>();
		// The add button is the first view whose text is "+".
		list.getWindow().getDecorView().findViewsWithText(found, "+", View.FIND_VIEWS_WITH_TEXT);
		return found.get(0);
	}

	private static String names(CategoryListActivity list) {
		ListView rows = list.findViewById(android.R.id.list);
		StringBuilder s = new StringBuilder("[");
		for (int i = 0; i < rows.getAdapter().getCount(); i++) {
			// Each adapter item's toString gives the category name.
			s.append(i > 0 ? ", " : "").append(rows.getAdapter().getItem(i));
		}
		return s.append("]").toString();
	}
}
