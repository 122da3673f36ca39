package org.welsalor.base.receiver;

public class BaseBroadcastReceiver extends android.content.BroadcastReceiver {
	@Override public void onReceive(android.content.Context context, android.content.Intent intent) { throw new UnsupportedOperationException("gap"); }
}
