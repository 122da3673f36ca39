/*
 * Identical to TaskWidget: createUpdater returns the updater ActivityHelper provides rather than a
 * new instance.
 */
package org.welsalor.tlw.core;

import org.welsalor.base.ActivityHelper;
import org.welsalor.base.other.BaseWidgetUpdater;
import org.welsalor.mmbase.MMBaseWidget;

public class TaskWidget3 extends MMBaseWidget {

    @Override
    protected BaseWidgetUpdater createUpdater() {
        return ActivityHelper.me().getWidgetUpdater();
    }
}
