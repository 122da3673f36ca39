/*
 * The action bar host is made lazily and installed as the real window content the first time
 * content or an action bar item is added. Every later setContentView only swaps the single child
 * inside the host's content area.
 */
package org.welsalor.gdbase.activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;

import greendroid.widget.ActionBar;
import greendroid.widget.ActionBarHost;
import greendroid.widget.ActionBarItem;

import org.welsalor.base.activity.base.BaseActivity;

/**
 * A screen under the action bar: the content goes below the bar, whose title is the screen's
 * title; item clicks go to the wrapper, home goes back to the home screen.
 */
public class BaseGDActivity extends BaseActivity implements ActionBar.OnActionBarListener {
	private ActionBarHost mActionBarHost;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The no-title feature must be requested before any content is set, hence before
		// super.onCreate.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
	}

	private ActionBarHost actionBarHost() {
		if (mActionBarHost == null) {
			mActionBarHost = new ActionBarHost(this);
			mActionBarHost.getActionBar().setTitle(getTitle());
			mActionBarHost.getActionBar().setOnActionBarListener(this);
			super.setContentView(mActionBarHost);
		}
		return mActionBarHost;
	}

	@Override
	public void setContentView(View view) {
		actionBarHost().getContentView().removeAllViews();
		// The actionBarHost() call above has made mActionBarHost, so the field is set by this
		// point.
		mActionBarHost.getContentView().addView(view);
	}

	@Override
	public void setContentView(int layoutResID) {
		// Inflated against the content area so it gets that parent's layout params, but not
		// attached; the View overload attaches it.
		setContentView(getLayoutInflater().inflate(layoutResID, actionBarHost().getContentView(), false));
	}

	@Override
	protected void onTitleChanged(CharSequence title, int color) {
		super.onTitleChanged(title, color);
		// Before the host exists there is nothing to update: it takes getTitle() when it is made.
		if (mActionBarHost != null) {
			mActionBarHost.getActionBar().setTitle(title);
		}
	}

	public ActionBarItem addActionBarItem(ActionBarItem.Type actionBarItemType) {
		return actionBarHost().getActionBar().addItem(actionBarItemType);
	}

	@Override
	public void onActionBarItemClicked(int position) {
		if (position == HOME_ITEM) {
			mWrapper.backToHome();
		} else {
			mWrapper.onActionBarItemClicked(position);
		}
	}
}
