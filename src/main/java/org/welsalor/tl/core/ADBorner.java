/*
 * Creates one DomesticAdsDelegate and stores it in both inherited static singleton fields.
 */
package org.welsalor.tl.core;

import org.welsalor.ad.DomesticAdsDelegate;

public class ADBorner extends DomesticAdsDelegate {
	public static void born() {
		instanceSuper = instance = new DomesticAdsDelegate();
	}
}
