package org.welsalor.base.offer;

public class NeedOffersManager {
	public static class Params {
		public Params(int titleRes, String key) {}
		public Params(int titleRes, String key, boolean b) {}
		public Params setFreeCount(int count) { throw new UnsupportedOperationException("gap"); }
		public Params setFreeStateInfoProvider(FreeStateInfoProvider provider) { throw new UnsupportedOperationException("gap"); }
	}
	public interface FreeStateInfoProvider {
		boolean isStillFree();
	}
	public void needOffers(android.app.Activity activity, int amount, NeedOffersListener listener) { throw new UnsupportedOperationException("gap"); }
}
