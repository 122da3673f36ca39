/*
 * Starts the remove-ads flow through OffersManager and finishes at once, also posting a
 * FinishRunnable for one second later; onResume records a "remove_ads_banner" event with source
 * "setting".
 */
package org.welsalor.base.activity;

import org.welsalor.base.activity.base.BaseActivity;
import android.os.Bundle;
import android.os.Handler;

import org.welsalor.base.EventTracker;
import org.welsalor.base.ads.OffersManager;

public class RemoveAdsDialog extends BaseActivity {
	@Override
	protected void onCreate( Bundle savedInstanceState ) {
		super.onCreate( savedInstanceState );
		new Handler().postDelayed( new FinishRunnable( this ), 1000 );
		OffersManager.getInstance().startRemoveAds( this );
		finish();
	}

    @Override
    protected void onResume() {
        super.onResume();
        EventTracker.getInstance().trackEvent("remove_ads_banner", "from", "setting");
    }
}
