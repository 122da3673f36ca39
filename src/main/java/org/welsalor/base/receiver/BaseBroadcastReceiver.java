package org.welsalor.base.receiver;

/**
 * Base of the app's broadcast receivers; the app is started by the Application before any receiver
 * runs, so there is nothing to prepare here.
 */
public class BaseBroadcastReceiver extends android.content.BroadcastReceiver {
	@Override public void onReceive(android.content.Context context, android.content.Intent intent) {
	}
}
