/*
 * Sets waitingForOffer before starting ShowAdsActivity, so the flag is already set when the result
 * comes back. The result uses request code 8000, the same code the banner option uses.
 */
package org.welsalor.base.activity;

import android.content.Intent;
import android.view.View;

/**
 * Opens the ads screen with an interstitial (type 2) worth 50 points; back on the offers screen
 * the next interstitial is prepared (waitingForOffer).
 */
class InterstitialClickListener implements View.OnClickListener {
	private final NeedOffersActivity mActivity;

	InterstitialClickListener(NeedOffersActivity activity) {
		mActivity = activity;
	}

	@Override
	public void onClick(View v) {
		mActivity.waitingForOffer = true;
		mActivity.startActivityForResult(new Intent(mActivity, ShowAdsActivity.class).putExtra("_type_", 2).putExtra("_value_", 50), 8000);
	}
}
