package org.welsalor.mmbase;

public abstract class MMBaseWidget extends android.appwidget.AppWidgetProvider {
	protected abstract org.welsalor.base.other.BaseWidgetUpdater createUpdater();
}
