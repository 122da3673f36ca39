package org.welsalor.mmbase;

public abstract class MMBaseStartupReciver extends android.content.BroadcastReceiver {
	protected abstract MMBaseRemindInitializer createInitializer();
	@Override public void onReceive(android.content.Context context, android.content.Intent intent) { throw new UnsupportedOperationException("gap"); }
}
