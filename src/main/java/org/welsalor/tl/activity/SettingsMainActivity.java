/*
 * Settings activity that hands its preference handling to a SettingsMainActivityWrapper, which it
 * returns from the createWrapper hook.
 */
package org.welsalor.tl.activity;

import org.welsalor.base.activity.BaseSettingsActivity;
import org.welsalor.base.activity.others.PreferenceActivityWrapper;
import org.welsalor.tlw.activity.SettingsMainActivityWrapper;

public class SettingsMainActivity extends BaseSettingsActivity
{
	@Override
	protected PreferenceActivityWrapper createWrapper() {
		return new SettingsMainActivityWrapper(this);
	}
}
