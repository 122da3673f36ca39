package org.welsalor.tmtw.activity;

import org.welsalor.base.activity.base.ListActivityWrapper;
import org.welsalor.gdbase.activity.BaseGDListActivity;

/**
 * List of standalone tomato tasks; all of its behaviour comes from TomatoTaskListActivityWrapper.
 */
public class TomatoTaskListActivity extends BaseGDListActivity {
	@Override
	protected ListActivityWrapper createWrapper() {
		return new TomatoTaskListActivityWrapper(this);
	}
}
