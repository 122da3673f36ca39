/*
 * A settings screen that only supplies a TlSettingableActivityWrapper bound to this activity and
 * leaves the rest to BaseGDActivity.
 */
package org.welsalor.tl.activity;

import org.welsalor.base.activity.base.ActivityWrapper;
import org.welsalor.gdbase.activity.BaseGDActivity;
import org.welsalor.tlw.activity.TlSettingableActivityWrapper;

public class TlSettingsActivity extends BaseGDActivity {
	@Override
	protected ActivityWrapper createWrapper() {
		return new TlSettingableActivityWrapper(this);
	}
}
