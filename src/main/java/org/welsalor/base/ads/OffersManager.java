package org.welsalor.base.ads;

import android.app.Activity;
import android.content.Context;

public class OffersManager {
	public static OffersManager getInstance() { throw new UnsupportedOperationException("gap"); }
	public void log(String msg) { throw new UnsupportedOperationException("gap"); }
	public int getOffers(Context context) { throw new UnsupportedOperationException("gap"); }
	public void addOffers(Context context, int amount) { throw new UnsupportedOperationException("gap"); }
	public boolean canShowRecommendApps(Context context) { throw new UnsupportedOperationException("gap"); }
	public boolean hasRecommendApps() { throw new UnsupportedOperationException("gap"); }
	public boolean isInterstitialEnabled(Context context) { throw new UnsupportedOperationException("gap"); }
	public boolean isInterstitialPending(Context context) { throw new UnsupportedOperationException("gap"); }
	public void prepareInterstitial(Activity activity) { throw new UnsupportedOperationException("gap"); }
	public void showInterstitial(Activity activity) { throw new UnsupportedOperationException("gap"); }
	public String getInterstitialName() { throw new UnsupportedOperationException("gap"); }
	public void showBanner(Activity activity) { throw new UnsupportedOperationException("gap"); }
	public void startRemoveAds(Activity activity) { throw new UnsupportedOperationException("gap"); }
	public boolean useToastTips(Context context) { throw new UnsupportedOperationException("gap"); }
	public boolean isBackButtonHidden(Context context) { throw new UnsupportedOperationException("gap"); }
	public boolean isBackButtonLocked(Context context) { throw new UnsupportedOperationException("gap"); }
	public boolean isClickRequired(Context context) { throw new UnsupportedOperationException("gap"); }
	public boolean isViewRewardEnabled(Context context) { throw new UnsupportedOperationException("gap"); }
	public void addClickCallback(OffersCallback callback) { throw new UnsupportedOperationException("gap"); }
	public void addOffersCallback(OffersCallback callback) { throw new UnsupportedOperationException("gap"); }
	public void removeOffersCallback(OffersCallback callback) { throw new UnsupportedOperationException("gap"); }
	public void setAdStateListener(AdStateListener listener) { throw new UnsupportedOperationException("gap"); }
}
