/*
 * Walks the tomato task list of module 6. The add control opens the editor, and the saved task
 * then appears in the list. Its long-press menu opens the history with the same module, and a
 * confirmed delete removes the task together with its stored run.
 */
package org.welsalor.tmtw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.welsalor.base.input.EditInput;
import org.welsalor.tl.AppTestBase;
import org.welsalor.tmtw.activity.TomatoTaskEditActivity;
import org.welsalor.tmtw.activity.TomatoTaskListActivity;
import org.welsalor.tmtw.dao.TomatoDao;
import org.welsalor.tmtw.dao.TomatoInfo;
import org.welsalor.tmtw.dao.TomatoTaskDao;

public class TomatoTaskListTest extends AppTestBase {
	/** Long-presses the first row and picks the menu entry of this label. */
	private void menu(TomatoTaskListActivity list, int label) {
		((ListView) list.findViewById(android.R.id.list)).getChildAt(0).performLongClick();
		ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
		// Every menu entry whose title matches the label is clicked, so duplicate labels would
		// click twice and a missing one clicks nothing; idle then runs what the click posted.
		for (int i = 0; i < items.getCount(); i++) {
			if (((MenuItem) items.getItemAtPosition(i)).getTitle().equals(list.getString(label))) {
				items.performItemClick(null, i, i);
			}
		}
		idle();
	}

	@Test
	public void addedTaskIsListedItsHistoryKeepsTheModuleDeleteDropsItsRuns() {
		Intent it = new Intent(app(), TomatoTaskListActivity.class).putExtra("_module_", 6);
		TomatoTaskListActivity list = start(TomatoTaskListActivity.class, it);
		ViewGroup content = list.findViewById(android.R.id.content);
		// The add control is taken as the last child of the content view.
		content.getChildAt(content.getChildCount() - 1).performClick();
		TomatoTaskEditActivity edit = start(TomatoTaskEditActivity.class, nextStarted(list));
		((EditInput) input(edit, R.string.name)).setText("Thesis");
		find(edit.getWindow().getDecorView(), Button.class, null).performClick();
		assertTrue(edit.isFinishing());

		// The list is started again so that it reloads the task just saved.
		list = start(TomatoTaskListActivity.class, it);
		ListView lv = list.findViewById(android.R.id.list);
		assertEquals(1, lv.getAdapter().getCount());
		long id = lv.getAdapter().getItemId(0);
		assertEquals("Thesis", TomatoTaskDao.me().getTaskName(6, id));
		// A stopped run tied to the task and module gives delete something to remove besides the
		// task.
		TomatoInfo run = new TomatoInfo();
		run.taskId = id;
		run.module = 6;
		run.state = TomatoInfo.STATE_STOPED;
		TomatoDao.me().save(run);

		menu(list, R.string.work_history);
		Intent history = nextStarted(list);
		assertEquals(6, history.getIntExtra("_module_", 0));
		menu(list, R.string.delete);
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		// lv belongs to the restarted list, so the delete updates that adapter in place.
		assertEquals(0, lv.getAdapter().getCount());
		assertNull(TomatoDao.me().getTaskCurrentTomato(id, 6));
	}
}
