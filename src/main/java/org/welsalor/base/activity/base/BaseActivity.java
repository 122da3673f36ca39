package org.welsalor.base.activity.base;

import android.os.Bundle;

public class BaseActivity extends android.app.Activity {
	protected ActivityWrapper mWrapper;
	protected ActivityWrapper createWrapper() { throw new UnsupportedOperationException("gap"); }
	public Bundle bundle() { throw new UnsupportedOperationException("gap"); }
	public void toastLong(int resId) { throw new UnsupportedOperationException("gap"); }
	public boolean isMainPoint() { throw new UnsupportedOperationException("gap"); }
	public void showMessage(int resId) { throw new UnsupportedOperationException("gap"); }
	public void showLoading(int resId) { throw new UnsupportedOperationException("gap"); }
}
