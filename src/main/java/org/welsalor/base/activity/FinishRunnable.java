/*
 * Closes the RemoveAdsDialog it was built with when run, so a close can be posted to run later.
 */
package org.welsalor.base.activity;

class FinishRunnable implements Runnable {
	private final RemoveAdsDialog mActivity;

	FinishRunnable(RemoveAdsDialog activity) {
		mActivity = activity;
	}

	@Override
	public void run() {
		mActivity.finish();
	}
}
