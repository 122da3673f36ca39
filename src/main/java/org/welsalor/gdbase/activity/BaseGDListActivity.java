/*
 * Fills the action-bar screen with a list layout carrying the wrapper's empty-list message;
 * createWrapper fixes the wrapper type.
 */
package org.welsalor.gdbase.activity;

import android.os.Bundle;

import org.welsalor.base.activity.base.ListActivityWrapper;
import org.welsalor.base.viewbuilder.VC;

/**
 * A list screen under the action bar: a plain list with the wrapper's empty-list message.
 */
public class BaseGDListActivity extends BaseGDActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The cast holds because createWrapper returns a ListActivityWrapper, in subclasses too,
		// and a null message becomes an empty string.
		CharSequence empty = ((ListActivityWrapper) mWrapper).getListEmptyMessage();
		setContentView(VC.simpleListViewLayout(this, empty == null ? "" : empty.toString()).getFrameLayout());
	}

	@Override
	protected ListActivityWrapper createWrapper() {
		return new ListActivityWrapper(this);
	}
}
