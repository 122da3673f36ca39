/*
 * Widget updater that reports all three widget classes and routes item taps to
 * WidgetItemRequestDispatchActivity. It also adds to click intents after the base class has filled
 * them.
 */
package org.welsalor.tlw.core;

import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import org.welsalor.base.Config;
import org.welsalor.base.other.BaseWidgetUpdater;
import org.welsalor.tlw.activity.WidgetItemRequestDispatchActivity;

public class TaskWidgetUpdater extends BaseWidgetUpdater {

    @Override
    protected Class[] getWidgetClass() {
        return new Class[] {TaskWidget.class, TaskWidget2.class, TaskWidget3.class};
    }

    @Override
    protected Class getWidgetRequestDispatcherClass() {
        return WidgetItemRequestDispatchActivity.class;
    }

    @Override
    protected void initViews(Context context, RemoteViews views) {
        super.initViews(context, views);
    }

    @Override
    protected void fillIntent(String action, Intent clickIntent) {
        super.fillIntent(action, clickIntent);
        // Only the edit action gets a category id. The id comes from the saved widget setting and
        // is -1 when that key has never been stored, so the receiver sees -1 in that case.
        if ("edit".equalsIgnoreCase(action)) {
            clickIntent.putExtra("_category_id_",
                    Config.me().getLong("setting_widget_category_id", -1L));
        }
    }
}
