package org.welsalor.base.activity;

class TimerHandler extends android.os.Handler {
	TimerHandler(ShowAdsActivity activity) {}
}
