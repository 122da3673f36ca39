/*
 * An OffersCallback with no members of its own; the ShowAdsActivity passed in is not kept.
 */
package org.welsalor.base.activity;

import org.welsalor.base.ads.OffersCallback;

class ClickCallbackImpl implements OffersCallback {
	ClickCallbackImpl(ShowAdsActivity activity) {
	}
}
