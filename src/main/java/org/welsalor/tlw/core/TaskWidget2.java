/*
 * Widget variant that builds a new TaskWidgetUpdater each time createUpdater is called.
 */
package org.welsalor.tlw.core;

import org.welsalor.base.other.BaseWidgetUpdater;
import org.welsalor.mmbase.MMBaseWidget;

public class TaskWidget2 extends MMBaseWidget {

    @Override
    protected BaseWidgetUpdater createUpdater() {
        return new TaskWidgetUpdater();
    }
}
