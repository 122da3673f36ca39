/*
 * Keeps the task-list show-mode preference's summary matched to its value. After the base onCreate
 * it shows the configured mode, then updates the label on each accepted change.
 */
package org.welsalor.tlw.activity;

import android.app.Activity;
import android.os.Bundle;
import android.preference.Preference;

import org.welsalor.base.activity.others.PreferenceActivityWrapper;
import org.welsalor.tlw.R;
import org.welsalor.tlw.core.TlConfig;
import org.welsalor.tlw.core.TlWConst;

public class SettingsMainActivityWrapper extends PreferenceActivityWrapper
{
	public SettingsMainActivityWrapper(Activity activity) {
		super(activity);
	}

	@Override
	public void onCreate(Bundle bundle){
		super.onCreate(bundle);
		final Preference showMode = getPreferenceActivity().findPreference("setting_task_list_show_mode");
		// Returns quietly when this screen has no such preference, so no summary or listener is
		// attached.
		if (showMode == null) return;
		// Any mode other than SHOW_MODE_CATEGORY gets the state label.
		showMode.setSummary(TlConfig.me().getShowMode() == TlWConst.SHOW_MODE_CATEGORY ? R.string.task_list_show_mode_category : R.string.task_list_show_mode_state);
		showMode.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
			@Override
			public boolean onPreferenceChange(Preference preference, Object newValue) {
				// Android calls this before storing the new value, so the summary is read from newValue.
				showMode.setSummary(Integer.valueOf(newValue.toString()) == TlWConst.SHOW_MODE_CATEGORY ? R.string.task_list_show_mode_category : R.string.task_list_show_mode_state);
				// Returning true lets Android store the new value; returning false would reject
				// it.
				return true;
			}
		});
	}
}
