/*
 * Callback ButtonInput hands to needOffers; onOffersGet runs the button's click listener.
 */
package org.welsalor.base.offer;

public interface NeedOffersListener {
	void onOffersGet();
}
