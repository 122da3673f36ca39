/*
 * On each broadcast it gets, a fresh initializer from the subclass sets every pending alarm again
 * and stores each time.
 */
package org.welsalor.mmbase;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * On boot the alarms are gone: sets them again.
 */
public abstract class MMBaseStartupReciver extends BroadcastReceiver {
	protected abstract MMBaseRemindInitializer createInitializer();

	@Override
	public void onReceive(Context context, Intent intent) {
		createInitializer().init(context);
	}
}
