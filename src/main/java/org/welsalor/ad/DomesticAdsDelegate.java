package org.welsalor.ad;

public class DomesticAdsDelegate {
	protected static DomesticAdsDelegate instance;
	protected static DomesticAdsDelegate instanceSuper;
}
