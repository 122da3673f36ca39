/*
 * Lets TomatoTaskListActivityWrapper serve the platform's context menu. The wrapper's list view is
 * registered once creation is done, and both context-menu callbacks are then passed on to the
 * wrapper.
 */
package org.welsalor.tmtw.activity;

import android.os.Bundle;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;

import org.welsalor.base.activity.base.ListActivityWrapper;
import org.welsalor.gdbase.activity.BaseGDListActivity;

/**
 * List of standalone tomato tasks; all of its behaviour comes from TomatoTaskListActivityWrapper,
 * whose long-press menu is the platform's context menu.
 */
public class TomatoTaskListActivity extends BaseGDListActivity {
	@Override
	protected ListActivityWrapper createWrapper() {
		return new TomatoTaskListActivityWrapper(this);
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// The list is registered only after super.onPostCreate has run. Long-presses on its rows
		// then reach onCreateContextMenu below.
		registerForContextMenu(((ListActivityWrapper) mWrapper).getListView());
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		((ListActivityWrapper) mWrapper).onCreateContextMenu(menu, v, menuInfo);
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		// The wrapper's answer goes back to the platform as whether the selection was handled.
		return ((ListActivityWrapper) mWrapper).onContextItemSelected(item);
	}
}
