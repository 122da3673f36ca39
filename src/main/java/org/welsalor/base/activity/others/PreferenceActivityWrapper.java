/*
 * Gives typed access to the host activity as a PreferenceActivity.
 */
package org.welsalor.base.activity.others;

import android.app.Activity;
import android.preference.PreferenceActivity;

import org.welsalor.base.activity.base.ActivityWrapper;

/** The wrapper of a BaseSettingsActivity. */
public class PreferenceActivityWrapper extends ActivityWrapper {
	public PreferenceActivityWrapper(Activity activity) {
		super(activity);
	}

	public PreferenceActivity getPreferenceActivity() {
		// The cast holds only when the wrapped activity is a PreferenceActivity; any other host
		// throws ClassCastException.
		return (PreferenceActivity) getActivity();
	}
}
