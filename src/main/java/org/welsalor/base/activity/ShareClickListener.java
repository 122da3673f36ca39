package org.welsalor.base.activity;

class ShareClickListener implements android.view.View.OnClickListener {
	ShareClickListener(NeedOffersActivity activity) {}
	@Override public void onClick(android.view.View v) { throw new UnsupportedOperationException("gap"); }
}
