package org.welsalor.base.activity;

class ClickCallbackImpl implements org.welsalor.base.ads.OffersCallback {
	ClickCallbackImpl(ShowAdsActivity activity) {}
}
