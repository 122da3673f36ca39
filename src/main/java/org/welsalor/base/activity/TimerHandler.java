package org.welsalor.base.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import org.welsalor.base.R;

/**
 * The ads screen's timers: 0 the interstitial was viewed long enough (reward); 1 the banner is up,
 * so the tip asks for a click; 2 and 3 no interstitial came up or loaded in time, so the screen closes.
 */
class TimerHandler extends Handler {
	private final ShowAdsActivity mActivity;

	TimerHandler(ShowAdsActivity activity) {
		mActivity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 0) {
			mActivity.onOfferCompleted();
		} else if (msg.what == 1) {
			mActivity.centerTips.setVisibility(View.GONE);
			mActivity.bottomTips.setText(R.string.click_banner_desc);
		} else {
			mActivity.finish();
		}
	}
}
