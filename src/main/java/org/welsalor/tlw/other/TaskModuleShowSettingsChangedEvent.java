/*
 * Empty BaseEvent subclass whose type alone is the signal; it carries no data.
 */
package org.welsalor.tlw.other;

import org.welsalor.base.event.BaseEvent;

public class TaskModuleShowSettingsChangedEvent extends BaseEvent {
}
