/*
 * Widget variant that takes its updater from ActivityHelper instead of creating one, unlike
 * TaskWidget2.
 */
package org.welsalor.tlw.core;

import org.welsalor.base.ActivityHelper;
import org.welsalor.base.other.BaseWidgetUpdater;
import org.welsalor.mmbase.MMBaseWidget;

public class TaskWidget extends MMBaseWidget {

    @Override
    protected BaseWidgetUpdater createUpdater() {
        return ActivityHelper.me().getWidgetUpdater();
    }
}
