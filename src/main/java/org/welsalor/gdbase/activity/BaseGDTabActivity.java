/*
 * Unlike BaseGDActivity, it builds the whole view in onCreate: the action bar host holds a
 * vertical layout of a hidden segment bar over the inflated tab layout, and the wrapper may wrap
 * all of it in a sliding menu. Every lifecycle call, back press and activity result is forwarded
 * to the wrapper, which is created first in onCreate because the view building uses it. A gesture
 * detector sees every touch before normal dispatch and turns clearly horizontal flings into tab
 * flips when the wrapper is a TabActivityWrapper.
 */
package org.welsalor.gdbase.activity;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TabHost;

import greendroid.widget.ActionBar;
import greendroid.widget.ActionBarHost;
import greendroid.widget.ActionBarItem;

import org.welsalor.base.ActivityHelper;
import org.welsalor.base.R;
import org.welsalor.base.activity.base.ActivityHandler;
import org.welsalor.base.activity.base.ActivityWrapper;
import org.welsalor.base.activity.base.OnSelectSegmentListener;
import org.welsalor.base.activity.base.TabActivityWrapper;
import org.welsalor.base.widget.segmentbar.SegmentedAdapter;
import org.welsalor.base.widget.segmentbar.SegmentedHost;

/**
 * A tab screen under the action bar, with a segment bar above the tabs. Its lifecycle goes to the
 * wrapper; the entry point tells the helper when it has loaded.
 */
public class BaseGDTabActivity extends TabActivity implements ActivityHandler, ActionBar.OnActionBarListener {
	/**
	 * Made by createWrapper in onCreate; subclasses override that factory to change the screen's
	 * behaviour.
	 */
	protected ActivityWrapper mWrapper;
	private ActionBarHost mActionBarHost;
	private SegmentedHost mSegmentedHost;
	private GestureDetector mFlipDetector;

	protected ActivityWrapper createWrapper() {
		return new ActivityWrapper(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		mWrapper = createWrapper();
		mActionBarHost = new ActionBarHost(this);
		mActionBarHost.getActionBar().setTitle(getTitle());
		mActionBarHost.getActionBar().setOnActionBarListener(this);
		LinearLayout content = new LinearLayout(this);
		content.setOrientation(LinearLayout.VERTICAL);
		mSegmentedHost = new SegmentedHost(this);
		// Stays hidden until initSegment gets at least one title.
		mSegmentedHost.setVisibility(View.GONE);
		content.addView(mSegmentedHost, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		// The tab layout becomes child 1 of content, after the segment host at index 0.
		getLayoutInflater().inflate(createLayout(), content);
		// Height 0 with weight 1 lets the tab layout fill whatever height the segment bar leaves.
		content.getChildAt(1).setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
		mActionBarHost.getContentView().addView(content);
		setContentView(mWrapper.wrapSlidingMenu(mActionBarHost));
		mFlipDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				// Mostly horizontal means dx over three times dy: dx 300 with dy 90 flips (300 >
				// 270), with dy 120 it does not. A leftward fling has negative velocityX and calls
				// flip(true).
				if (mWrapper instanceof TabActivityWrapper && e1 != null
						&& Math.abs(e2.getX() - e1.getX()) > 3 * Math.abs(e2.getY() - e1.getY())) {
					((TabActivityWrapper) mWrapper).flip(velocityX < 0);
				}
				return false;
			}
		});
		// The wrapper's onCreate runs last, once all views exist.
		mWrapper.onCreate(savedInstanceState);
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		mWrapper.onPostCreate(savedInstanceState);
		if (isEntryPoint()) {
			ActivityHelper.me().onMainActivityLoaded();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		mWrapper.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mWrapper.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
		mWrapper.onStop();
	}

	@Override
	protected void onDestroy() {
		// Teardown runs the wrapper before super, the reverse of the other forwarded callbacks.
		mWrapper.onDestroy();
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// super.onBackPressed is not called, so the wrapper alone decides whether the screen
		// closes.
		mWrapper.onBackPressed();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		mWrapper.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onTitleChanged(CharSequence title, int color) {
		super.onTitleChanged(title, color);
		if (mActionBarHost != null) {
			mActionBarHost.getActionBar().setTitle(title);
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// The detector sees each event before children can consume it; its result is ignored so
		// dispatch proceeds as usual.
		mFlipDetector.onTouchEvent(ev);
		return super.dispatchTouchEvent(ev);
	}

	public ActionBarItem addActionBarItem(ActionBarItem.Type actionBarItemType) {
		return mActionBarHost.getActionBar().addItem(actionBarItemType);
	}

	@Override
	public void onActionBarItemClicked(int position) {
		if (position == HOME_ITEM) {
			// Here home opens the sliding menu, where BaseGDActivity goes back to the home screen.
			mWrapper.openSlidingMenu();
		} else {
			mWrapper.onActionBarItemClicked(position);
		}
	}

	protected void addTab(String tag, int labelRes, Intent intent) {
		TabHost tabHost = getTabHost();
		tabHost.addTab(tabHost.newTabSpec(tag).setIndicator(getString(labelRes)).setContent(intent));
	}

	/**
	 * TabActivity needs a TabHost with id android.R.id.tabhost in this layout; an override must
	 * keep one.
	 */
	public int createLayout() {
		return R.layout.tab_content;
	}

	public boolean isEntryPoint() {
		return false;
	}

	/**
	 * Shows the segment bar with the titles, the selected one marked; no titles hide it. A click
	 * on a segment goes to the listener.
	 */
	@Override
	public void initSegment(final String[] titles, int selected, OnSelectSegmentListener listener) {
		mSegmentedHost.setVisibility(titles.length > 0 ? View.VISIBLE : View.GONE);
		mSegmentedHost.setOnSelectSegmentListener(listener);
		mSegmentedHost.setAdapter(new SegmentedAdapter() {
			@Override
			public CharSequence getSegmentTitle(int position) {
				return titles[position];
			}

			@Override
			public int getCount() {
				return titles.length;
			}

			@Override
			public View getView(int position, ViewGroup parent) {
				// Null keeps the segment host's content frame empty, so only the bar shows.
				return null;
			}
		}, selected);
	}
}
