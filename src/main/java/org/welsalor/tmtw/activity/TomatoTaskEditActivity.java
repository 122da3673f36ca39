/*
 * Hands CommonEditableActivity a TomatoTaskEditActivityWrapper bound to this activity, which then
 * drives the editor.
 */
package org.welsalor.tmtw.activity;

import org.welsalor.base.activity.base.ActivityWrapper;
import org.welsalor.gdbase.activity.CommonEditableActivity;

/**
 * Editor of a standalone tomato task; all of its behaviour comes from TomatoTaskEditActivityWrapper.
 */
public class TomatoTaskEditActivity extends CommonEditableActivity {
	@Override
	protected ActivityWrapper createWrapper() {
		return new TomatoTaskEditActivityWrapper(this);
	}
}
