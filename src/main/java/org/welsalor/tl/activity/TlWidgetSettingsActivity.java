/*
 * A settings screen that only supplies a TlWidgetSettingableActivityWrapper bound to this activity
 * and leaves everything else to BaseGDActivity.
 */
package org.welsalor.tl.activity;

import org.welsalor.base.activity.base.ActivityWrapper;
import org.welsalor.gdbase.activity.BaseGDActivity;
import org.welsalor.tlw.activity.TlWidgetSettingableActivityWrapper;

public class TlWidgetSettingsActivity extends BaseGDActivity {
	@Override
	protected ActivityWrapper createWrapper() {
		return new TlWidgetSettingableActivityWrapper(this);
	}
}
