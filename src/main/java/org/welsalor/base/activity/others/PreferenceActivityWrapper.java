package org.welsalor.base.activity.others;

public class PreferenceActivityWrapper extends org.welsalor.base.activity.base.ActivityWrapper {
	public PreferenceActivityWrapper(android.app.Activity activity) { super(activity); }
	public android.preference.PreferenceActivity getPreferenceActivity() { throw new UnsupportedOperationException("gap"); }
}
