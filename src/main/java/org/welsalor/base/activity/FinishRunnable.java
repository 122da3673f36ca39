package org.welsalor.base.activity;

class FinishRunnable implements Runnable {
	FinishRunnable(RemoveAdsDialog activity) {}
	@Override public void run() { throw new UnsupportedOperationException("gap"); }
}
