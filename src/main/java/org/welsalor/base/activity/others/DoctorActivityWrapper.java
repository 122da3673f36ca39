package org.welsalor.base.activity.others;

public class DoctorActivityWrapper extends org.welsalor.base.activity.settings.SettingableActivityWrapper {
	public DoctorActivityWrapper(android.app.Activity activity) { super(activity); }
}
