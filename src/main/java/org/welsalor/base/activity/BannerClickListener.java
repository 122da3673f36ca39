package org.welsalor.base.activity;

class BannerClickListener implements android.view.View.OnClickListener {
	BannerClickListener(NeedOffersActivity activity) {}
	@Override public void onClick(android.view.View v) { throw new UnsupportedOperationException("gap"); }
}
