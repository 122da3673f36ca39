/*
 * The widget ids passed in are ignored: a fresh updater from the subclass gets only the context
 * and rebuilds every instance.
 */
package org.welsalor.mmbase;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;

import org.welsalor.base.other.BaseWidgetUpdater;

/**
 * A home-screen widget provider: every system update is handed to the updater of the subclass,
 * which rebuilds all instances.
 */
public abstract class MMBaseWidget extends AppWidgetProvider {
	protected abstract BaseWidgetUpdater createUpdater();

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
		createUpdater().update(context);
	}
}
