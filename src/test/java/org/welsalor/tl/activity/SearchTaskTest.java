/*
 * Types a word into the search dialog opened from the home screen's sliding menu and checks that
 * the search screen lists only the matching task. It then reuses that intent with a word no task
 * holds, to check that the empty message shows.
 */
package org.welsalor.tl.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.welsalor.tl.AppTestBase;
import org.welsalor.tl.R;

public class SearchTaskTest extends AppTestBase {
	@Test
	public void searchWordFindsMatchingTasksElseTheEmptyMessage() {
		// AsyncTask work runs inline on the calling thread, so results are loaded before the
		// asserts read them.
		ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
		addTask("Buy milk", 0);
		addTask("Call mum", 0);
		HomeActivity home = start(HomeActivity.class);
		// the sliding menu's Search row
		((View) find(home.getWindow().getDecorView(), app().getString(R.string.search)).getParent()).performClick();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		((EditText) ((ViewGroup) dialog.findViewById(android.R.id.custom)).getChildAt(0)).setText("milk");
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		Intent search = nextStarted(home);
		assertEquals(SearchTaskActivity.class.getName(), search.getComponent().getClassName());
		assertEquals(Arrays.asList("Buy milk"), titles(start(SearchTaskActivity.class, search)));

		// Same intent with a new word: nothing matches, so the list is empty and the empty message
		// is visible.
		search.putExtra("_search_word_", "bread");
		SearchTaskActivity none = start(SearchTaskActivity.class, search);
		assertTrue(titles(none).isEmpty());
		TextView empty = none.getCurrentActivity().findViewById(R.id.emptyMessage);
		assertEquals(app().getString(R.string.no_search_result), empty.getText().toString());
		assertTrue(empty.isShown());
	}
}
