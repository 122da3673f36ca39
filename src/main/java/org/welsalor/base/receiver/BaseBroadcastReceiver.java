/*
 * onReceive ignores every broadcast it gets, so a subclass that handles intents must override it;
 * the base adds nothing else.
 */
package org.welsalor.base.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Base of the app's broadcast receivers; the app is started by the Application before any receiver
 * runs, so there is nothing to prepare here.
 */
public class BaseBroadcastReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
	}
}
