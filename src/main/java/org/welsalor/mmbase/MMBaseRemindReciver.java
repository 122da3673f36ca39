package org.welsalor.mmbase;

public abstract class MMBaseRemindReciver extends android.content.BroadcastReceiver {
	protected abstract MMBaseReminder createReminder(android.content.Context context, long id);
	@Override public void onReceive(android.content.Context context, android.content.Intent intent) { throw new UnsupportedOperationException("gap"); }
}
