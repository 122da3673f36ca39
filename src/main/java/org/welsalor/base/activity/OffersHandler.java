/*
 * Runs on the looper of the thread that creates it. The -1 given to setResult is
 * Activity.RESULT_OK, and any other message code is ignored.
 */
package org.welsalor.base.activity;

import android.os.Handler;
import android.os.Message;

/** Message 1: the target is reached, so the offers screen closes with RESULT_OK. */
class OffersHandler extends Handler {
	private final NeedOffersActivity mActivity;

	OffersHandler(NeedOffersActivity activity) {
		mActivity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			mActivity.setResult(-1);
			mActivity.finish();
		}
	}
}
