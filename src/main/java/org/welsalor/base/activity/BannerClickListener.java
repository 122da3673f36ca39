/*
 * Starts ShowAdsActivity for a result under request code 8000, with the type and points in the
 * extras "_type_" and "_value_". InterstitialClickListener uses the same code and keys.
 */
package org.welsalor.base.activity;

import android.content.Intent;
import android.view.View;

/** Opens the ads screen with a banner (type 1) worth 20 points; its result refreshes the balance. */
class BannerClickListener implements View.OnClickListener {
	private final NeedOffersActivity mActivity;

	BannerClickListener(NeedOffersActivity activity) {
		mActivity = activity;
	}

	@Override
	public void onClick(View v) {
		mActivity.startActivityForResult(new Intent(mActivity, ShowAdsActivity.class).putExtra("_type_", 1).putExtra("_value_", 20), 8000);
	}
}
