package org.welsalor.base.activity;

class InterstitialClickListener implements android.view.View.OnClickListener {
	InterstitialClickListener(NeedOffersActivity activity) {}
	@Override public void onClick(android.view.View v) { throw new UnsupportedOperationException("gap"); }
}
