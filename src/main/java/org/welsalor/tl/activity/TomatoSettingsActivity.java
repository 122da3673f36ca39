/*
 * A settings screen that supplies a TomatoSettingableActivityWrapper from the tmtw package and
 * otherwise relies on BaseGDActivity.
 */
package org.welsalor.tl.activity;

import org.welsalor.base.activity.base.ActivityWrapper;
import org.welsalor.gdbase.activity.BaseGDActivity;
import org.welsalor.tmtw.activity.TomatoSettingableActivityWrapper;

public class TomatoSettingsActivity extends BaseGDActivity {
	@Override
	protected ActivityWrapper createWrapper() {
		return new TomatoSettingableActivityWrapper(this);
	}

}
