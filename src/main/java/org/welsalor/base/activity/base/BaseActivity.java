package org.welsalor.base.activity.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import org.welsalor.base.ActivityHelper;
import org.welsalor.base.Config;

/**
 * An activity that hands its lifecycle to the wrapper made by createWrapper().
 */
public class BaseActivity extends Activity {
	protected ActivityWrapper mWrapper;

	protected ActivityWrapper createWrapper() {
		return new ActivityWrapper(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mWrapper = createWrapper();
		View content = mWrapper.createContentView();
		if (content != null) {
			setContentView(content);
		}
		mWrapper.onCreate(savedInstanceState);
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		mWrapper.onPostCreate(savedInstanceState);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Any screen but the reminder's own stops the reminder's ringtone.
		if (!(this instanceof ActivityHelper.DoNotCancelMediaPlayAware)) {
			Config.me().cancelMediaPlayer();
		}
		mWrapper.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mWrapper.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
		mWrapper.onStop();
	}

	@Override
	protected void onDestroy() {
		mWrapper.onDestroy();
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		mWrapper.onBackPressed();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		mWrapper.onActivityResult(requestCode, resultCode, data);
	}

	public Bundle bundle() {
		return mWrapper.bundle();
	}

	public void toastLong(int resId) {
		Toast.makeText(this, resId, Toast.LENGTH_LONG).show();
	}

	/** Whether this is a main screen of the app (its task lists); others are not. */
	public boolean isMainPoint() {
		return false;
	}

	// The ads screen's tips when they go as toasts (OffersManager.useToastTips).
	public void showMessage(int resId) {
		Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
	}

	public void showLoading(int resId) {
		Toast.makeText(this, resId, Toast.LENGTH_LONG).show();
	}
}
