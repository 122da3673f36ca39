package org.welsalor.base.activity;

class DownloadClickListener implements android.view.View.OnClickListener {
	DownloadClickListener(NeedOffersActivity activity) {}
	@Override public void onClick(android.view.View v) { throw new UnsupportedOperationException("gap"); }
}
