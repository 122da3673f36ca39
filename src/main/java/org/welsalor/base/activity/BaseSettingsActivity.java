package org.welsalor.base.activity;

public class BaseSettingsActivity extends android.preference.PreferenceActivity {
	protected org.welsalor.base.activity.others.PreferenceActivityWrapper createWrapper() { throw new UnsupportedOperationException("gap"); }
}
