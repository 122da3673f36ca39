package org.welsalor.base.activity.base;

import android.os.Bundle;
import android.view.Window;

/**
 * A list screen, shown as a tab's content: its subclass sets a layout with android:id/list.
 */
public abstract class BaseListActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected abstract ListActivityWrapper createWrapper();

	/** The text shown while the list is empty; null for none. */
	public CharSequence getListEmptyMessage() {
		return null;
	}
}
