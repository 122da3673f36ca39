/*
 * The subclass chooses the wrapper. onCreate runs the platform setup first and the wrapper's after
 * it, and onDestroy lets the wrapper clean up before the platform teardown.
 */
package org.welsalor.base.activity;

import android.os.Bundle;
import android.preference.PreferenceActivity;

import org.welsalor.base.activity.others.PreferenceActivityWrapper;

/**
 * A preference screen that hands its start to the wrapper made by createWrapper().
 */
public abstract class BaseSettingsActivity extends PreferenceActivity {
	protected PreferenceActivityWrapper mWrapper;

	protected abstract PreferenceActivityWrapper createWrapper();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// mWrapper is null until this line, so nothing may reach it before onCreate.
		mWrapper = createWrapper();
		mWrapper.onCreate(savedInstanceState);
	}

	@Override
	protected void onDestroy() {
		mWrapper.onDestroy();
		super.onDestroy();
	}
}
