package org.welsalor.base.activity.settings;

public class BaseWidgetSettingableActivityWrapper extends SettingableActivityWrapper {
	public BaseWidgetSettingableActivityWrapper(android.app.Activity activity) { super(activity); }
}
