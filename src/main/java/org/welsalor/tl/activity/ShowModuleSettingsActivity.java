/*
 * A settings screen that supplies a ShowModuleSettingableActivityWrapper bound to this activity
 * and leaves everything else to BaseGDActivity.
 */
package org.welsalor.tl.activity;

import org.welsalor.base.activity.base.ActivityWrapper;
import org.welsalor.gdbase.activity.BaseGDActivity;
import org.welsalor.tlw.activity.ShowModuleSettingableActivityWrapper;

public class ShowModuleSettingsActivity extends BaseGDActivity {
	@Override
	protected ActivityWrapper createWrapper() {
		return new ShowModuleSettingableActivityWrapper(this);
	}

}
