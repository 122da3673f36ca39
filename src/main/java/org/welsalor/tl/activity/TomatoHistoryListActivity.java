/*
 * A list screen on TemplateListActivity whose only addition is a TomatoHistoryListActivityWrapper
 * from the tmtw package, created for this activity.
 */
package org.welsalor.tl.activity;

import org.welsalor.base.activity.base.ListActivityWrapper;
import org.welsalor.gdbase.activity.TemplateListActivity;
import org.welsalor.tmtw.activity.TomatoHistoryListActivityWrapper;

public class TomatoHistoryListActivity extends TemplateListActivity {

	@Override
	protected ListActivityWrapper createWrapper() {
		return new TomatoHistoryListActivityWrapper(this);
	}

}
