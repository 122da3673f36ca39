package org.welsalor.base.activity;

class OffersHandler extends android.os.Handler {
	OffersHandler(NeedOffersActivity activity) {}
}
