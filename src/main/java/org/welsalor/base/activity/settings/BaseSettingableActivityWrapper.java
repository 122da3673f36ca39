package org.welsalor.base.activity.settings;

public class BaseSettingableActivityWrapper extends SettingableActivityWrapper {
	public BaseSettingableActivityWrapper(android.app.Activity activity) { super(activity); }
	protected android.view.View.OnClickListener newLaunchActivityClickListener(Class activityClass) { throw new UnsupportedOperationException("gap"); }
	protected void addFontSizeInput() { throw new UnsupportedOperationException("gap"); }
	protected void addChangeBackgroundInput() { throw new UnsupportedOperationException("gap"); }
	protected void addWidgetSettingsInput() { throw new UnsupportedOperationException("gap"); }
	protected void addCategoryScrollInput() { throw new UnsupportedOperationException("gap"); }
	protected void addClickItemToEditInput() { throw new UnsupportedOperationException("gap"); }
	protected void addNewButtonPosInput() { throw new UnsupportedOperationException("gap"); }
	protected void addCategoryInput() { throw new UnsupportedOperationException("gap"); }
	protected void addPrivacyInput() { throw new UnsupportedOperationException("gap"); }
	protected void addCheckUpdateInput() { throw new UnsupportedOperationException("gap"); }
	protected void addAboutInput() { throw new UnsupportedOperationException("gap"); }
}
