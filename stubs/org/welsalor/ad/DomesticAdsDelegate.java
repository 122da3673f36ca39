package org.welsalor.ad;

/**
 * Stand-in for the domestic ads module (ADBorner puts one in both slots), which is not part of
 * this build: it holds no ad network and shows nothing.
 */
public class DomesticAdsDelegate {
	protected static DomesticAdsDelegate instance;
	protected static DomesticAdsDelegate instanceSuper;
}
