package org.welsalor.base.ads;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import org.welsalor.base.Config;
import org.welsalor.base.R;
import org.welsalor.base.util.Logger;

/**
 * Stand-in for the ads, offers wall and remove-ads billing SDKs, which are not part of this build:
 * no ad, interstitial or recommended app ever shows, so no click or view earns points, and removing
 * ads answers that it is not available. The balance of points stays 0 unless a test's own call to
 * addOffers changes it.
 */
public class OffersManager {
	private static final OffersManager me = new OffersManager();

	public static OffersManager getInstance() {
		return me;
	}

	public void log(String msg) {
		Logger.debug("OffersManager", msg);
	}

	public int getOffers(Context context) {
		return Config.me().getInt("offers_amount", 0);
	}

	public void addOffers(Context context, int amount) {
		Config.me().putInt("offers_amount", getOffers(context) + amount);
	}

	public boolean canShowRecommendApps(Context context) {
		return false;
	}

	public boolean hasRecommendApps() {
		return false;
	}

	public void showRecommendApps(Activity activity) {
		log("no recommended apps");
	}

	public boolean isInterstitialEnabled(Context context) {
		return false;
	}

	public boolean isInterstitialPending(Context context) {
		return false;
	}

	public void prepareInterstitial(Activity activity) {
		log("no interstitial to prepare");
	}

	public void showInterstitial(Activity activity) {
		log("no interstitial to show");
	}

	/** No interstitial ever shows, so there is no name to give. */
	public String getInterstitialName() {
		return null;
	}

	public void showBanner(Activity activity) {
		log("no banner to show");
	}

	public void startRemoveAds(Activity activity) {
		Toast.makeText(activity, R.string.remove_ads_unavailable, Toast.LENGTH_LONG).show();
	}

	public boolean useToastTips(Context context) {
		return false;
	}

	public boolean isBackButtonHidden(Context context) {
		return false;
	}

	public boolean isBackButtonLocked(Context context) {
		return false;
	}

	/** Points come only from clicking an ad, and none shows. */
	public boolean isClickRequired(Context context) {
		return true;
	}

	public boolean isViewRewardEnabled(Context context) {
		return false;
	}

	// No ad ever reports a click, view or state, so callbacks and listeners are not kept.
	public void addClickCallback(OffersCallback callback) {
	}

	public void addOffersCallback(OffersCallback callback) {
	}

	public void removeClickCallback(OffersCallback callback) {
	}

	public void removeOffersCallback(OffersCallback callback) {
	}

	public void setAdStateListener(AdStateListener listener) {
	}
}
