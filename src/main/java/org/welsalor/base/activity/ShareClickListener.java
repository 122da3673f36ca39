/*
 * Sends plain text through the system chooser titled with share_to_friends. The text comes from a
 * call keyed "recommend_download_url", and needRefresh is set before the chooser opens.
 */
package org.welsalor.base.activity;

import android.content.Intent;
import android.view.View;

import org.welsalor.base.R;

/** Shares the app's download address (online config "recommend_download_url"); the balance is refreshed on return. */
class ShareClickListener implements View.OnClickListener {
	private final NeedOffersActivity mActivity;

	ShareClickListener(NeedOffersActivity activity) {
		mActivity = activity;
	}

	@Override
	public void onClick(View v) {
		mActivity.needRefresh = true;
		Intent i = new Intent(Intent.ACTION_SEND).setType("text/plain")
				.putExtra(Intent.EXTRA_TEXT, com.umeng.a.g.b(mActivity, "recommend_download_url"));
		mActivity.startActivity(Intent.createChooser(i, mActivity.getString(R.string.share_to_friends)));
	}
}
