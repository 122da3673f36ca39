/*
 * Each screen on or off broadcast runs a fresh initializer from the subclass, which sets every
 * pending alarm again and stores its time.
 */
package org.welsalor.mmbase;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Registered at run time for screen on and off (see MMBaseActivityHelper.onAppCreate): sets the
 * alarms again.
 */
public abstract class MMBaseScreenStateReceiver extends BroadcastReceiver {
	protected abstract MMBaseRemindInitializer createInitializer();

	@Override
	public void onReceive(Context context, Intent intent) {
		createInitializer().init(context);
	}
}
