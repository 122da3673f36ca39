/*
 * Handles a tap on the download option. It sets the activity's needRefresh flag first, then asks
 * the shared OffersManager to show the list.
 */
package org.welsalor.base.activity;

import android.view.View;

import org.welsalor.base.ads.OffersManager;

/** Shows the recommended apps; the balance is refreshed when the user comes back. */
class DownloadClickListener implements View.OnClickListener {
	private final NeedOffersActivity mActivity;

	DownloadClickListener(NeedOffersActivity activity) {
		mActivity = activity;
	}

	@Override
	public void onClick(View v) {
		mActivity.needRefresh = true;
		OffersManager.getInstance().showRecommendApps(mActivity);
	}
}
