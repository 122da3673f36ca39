package org.welsalor.base.activity;

import org.welsalor.base.ads.OffersManager;

/** Shows the recommended apps; the balance is refreshed when the user comes back. */
class DownloadClickListener implements android.view.View.OnClickListener {
	private final NeedOffersActivity mActivity;
	DownloadClickListener(NeedOffersActivity activity) { mActivity = activity; }
	@Override public void onClick(android.view.View v) {
		mActivity.needRefresh = true;
		OffersManager.getInstance().showRecommendApps(mActivity);
	}
}
