/*
 * Follows a home-screen widget from setup to use. Its settings pick the "work" category, and the
 * widget's row factory then lists only that category's unfinished task. The row's tick goes
 * through the dispatcher to FinishTaskActivity, after which the reloaded rows are empty.
 */
package org.welsalor.tlw.core;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.view.View;
import android.widget.RemoteViewsService;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.welsalor.base.R;
import org.welsalor.base.dao.BaseCategoryDao;
import org.welsalor.tl.AppTestBase;
import org.welsalor.tl.activity.TlWidgetSettingsActivity;
import org.welsalor.tlw.activity.FinishTaskActivity;
import org.welsalor.tlw.activity.WidgetItemRequestDispatchActivity;
import org.welsalor.tlw.dao.TaskDao;

public class TaskWidgetTest extends AppTestBase {
	@Test
	public void widgetListsChosenCategoryAndTickFinishesTask() {
		addTask("life task", 0, 0);
		// A second category is made so that the widget filter has something to exclude: one task
		// keeps the category addTask gives it, and the other moves to "work".
		long work = BaseCategoryDao.me().add("work", 5);
		long id = addTask("work task", 0, 0);
		TaskDao.me().updateCategory(id, work);

		// the launcher opens the widget settings: category "work", any day, unfinished (default)
		ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app()));
		int widgetId = widgets.createWidget(TaskWidget2.class, R.layout.appwidget);
		assertEquals(View.VISIBLE, widgets.getViewFor(widgetId).findViewById(R.id.settings).getVisibility());
		TlWidgetSettingsActivity settings = start(TlWidgetSettingsActivity.class,
				new Intent(app(), TlWidgetSettingsActivity.class).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId));
		input(settings, org.welsalor.tlw.R.string.category).performClick();
		// choose(2) picks the third entry of the category list, which the assertion after finish
		// expects to be "work".
		choose(2);
		input(settings, org.welsalor.tlw.R.string.date).performClick();
		choose(0);
		settings.finish();
		assertEquals(work, TlConfig.me().getLong("setting_widget_category_id", -1));

		// The factory loads nothing until onDataSetChanged, so the count and rows are read only
		// after it; it is called again after the finish to reload.
		RemoteViewsService.RemoteViewsFactory rows = Robolectric.setupService(TlWidgetUpdateService.class).onGetViewFactory(new Intent());
		rows.onDataSetChanged();
		assertEquals(1, rows.getCount());
		// Applying the RemoteViews inflates the row so that its title can be read.
		TextView title = rows.getViewAt(0).apply(app(), null).findViewById(org.welsalor.tlw.R.id.title);
		assertEquals("work task", title.getText().toString());

		// the row's tick: the dispatcher hands the row's extras to FinishTaskActivity
		Intent tick = new Intent(app(), WidgetItemRequestDispatchActivity.class).putExtra("_id_", id).putExtra("is_finish", true);
		Intent finish = nextStarted(start(WidgetItemRequestDispatchActivity.class, tick));
		assertEquals(FinishTaskActivity.class.getName(), finish.getComponent().getClassName());
		start(FinishTaskActivity.class, finish);
		rows.onDataSetChanged();
		assertEquals(0, rows.getCount());
	}
}
