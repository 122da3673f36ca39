package org.welsalor.base.util;

import android.content.Context;
import android.content.Intent;

public class NotifyBroadcastReceiver extends android.content.BroadcastReceiver {
	@Override public void onReceive(Context context, Intent intent) { throw new UnsupportedOperationException("gap"); }
	protected boolean isValid(long id, int index, Intent intent) { throw new UnsupportedOperationException("gap"); }
	protected int getIconNotify() { throw new UnsupportedOperationException("gap"); }
	protected Class getDetailsActivityClass() { throw new UnsupportedOperationException("gap"); }
	protected void fillIntentParams(Intent intent) { throw new UnsupportedOperationException("gap"); }
}
