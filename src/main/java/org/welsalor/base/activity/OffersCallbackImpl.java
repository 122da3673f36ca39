package org.welsalor.base.activity;

class OffersCallbackImpl implements org.welsalor.base.ads.OffersCallback {
	OffersCallbackImpl(ShowAdsActivity activity) {}
}
