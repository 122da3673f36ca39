package org.welsalor.mmbase;

public abstract class MMBaseRemindReciver {
	protected abstract MMBaseReminder createReminder(android.content.Context context, long id);
}
