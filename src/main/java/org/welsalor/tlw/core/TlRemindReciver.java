/*
 * Creates a TlReminder for the given task id whenever the inherited receiver asks for a reminder.
 */
package org.welsalor.tlw.core;

import android.content.Context;

import org.welsalor.mmbase.MMBaseRemindReciver;
import org.welsalor.mmbase.MMBaseReminder;

public class TlRemindReciver extends MMBaseRemindReciver {
    @Override
    protected MMBaseReminder createReminder(Context context, long id) {
        return new TlReminder(context, id);
    }
}
