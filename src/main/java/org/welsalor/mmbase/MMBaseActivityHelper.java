/*
 * Extends the base app start with one screen on/off receiver that stays registered for the life of
 * the process.
 */
package org.welsalor.mmbase;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import org.welsalor.base.ActivityHelper;
import org.welsalor.tlw.core.ScreenStateReceiver;

public class MMBaseActivityHelper extends ActivityHelper {
	protected static MMBaseActivityHelper instanceBase;

	@Override
	public void onAppCreate(Context context) {
		super.onAppCreate(context);
		// Screen on and off reach only receivers registered at run time.
		IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
		filter.addAction(Intent.ACTION_SCREEN_OFF);
		// The application context keeps the registration beyond any one activity.
		context.getApplicationContext().registerReceiver(new ScreenStateReceiver(), filter);
	}
}
