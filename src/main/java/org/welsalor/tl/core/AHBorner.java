/*
 * Builds a single TlActivityHelper and stores it in all four inherited static singleton fields, so
 * each layer's accessor returns the same object. It then attaches a GDBaseActivityHelper wrapper,
 * plus one implementation each for the ads, privacy, repeat, static and toast bridges.
 */
package org.welsalor.tl.core;

import org.welsalor.ads.AdsBridgeImpl;
import org.welsalor.gdbase.core.GDBaseActivityHelper;
import org.welsalor.privacy.PrivacyBridgeImpl;
import org.welsalor.repeat.RepeatBridgeImpl;
import org.welsalor.statics.StaticBridgeImpl;
import org.welsalor.toast.ToastBridgeImpl;

public class AHBorner extends TlActivityHelper {
	public static void born() {
		TlActivityHelper me = new TlActivityHelper();
		instance = me;
		instanceWrapper = me;
		instanceBase = me;
		instanceSuper = me;
		
		instance.setWrapper(new GDBaseActivityHelper());
		instance.setAdsBridge(new AdsBridgeImpl());
		instance.setPrivacyBridge(new PrivacyBridgeImpl());
		instance.setRepeatBridge(new RepeatBridgeImpl());
		instance.setStaticBridge(new StaticBridgeImpl());
		instance.setToastBridge(new ToastBridgeImpl());
	}
}
