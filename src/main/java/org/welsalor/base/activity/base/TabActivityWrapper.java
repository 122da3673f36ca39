package org.welsalor.base.activity.base;

import android.app.Activity;
import android.app.ActivityGroup;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.welsalor.base.ActivityHelper;
import org.welsalor.base.Config;
import org.welsalor.base.dao.BaseCategoryDao;
import org.welsalor.base.dao.CategoryInfo;

/**
 * A screen of tabs, each an activity started from its intent. The tabs are built by initTab();
 * a tab's label carries its count when the screen shows counts.
 */
public abstract class TabActivityWrapper extends ActivityWrapper implements TabHost.OnTabChangeListener {
	protected TabHost mTabHost;
	protected Map<Integer, Long> mTabIndexToIdMap = new HashMap<>();
	private final List<String> mTabLabels = new ArrayList<>();
	/**
	 * Changed categories or their settings rebuild the tabs; changed tasks update the counts, and
	 * with the flag 1 the rows changed too, so the shown tab's list is queried again.
	 */
	private final BroadcastReceiver mUpdateReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (ACTION_CATEGORY_UPDATE.equals(intent.getAction())) {
				initTab();
			}
			updateAllCount();
			Activity current = ((ActivityGroup) mActivity).getCurrentActivity();
			if (intent.getIntExtra("_count_update_flag_", 0) == 1 && current instanceof BaseActivity
					&& ((BaseActivity) current).mWrapper instanceof ListActivityWrapper) {
				((ListActivityWrapper) ((BaseActivity) current).mWrapper).refresh();
			}
		}
	};
	private static final String ACTION_CATEGORY_UPDATE = "org.welsalor.base.ACTION_CATEGORY_UPDATE";

	public TabActivityWrapper(Activity activity) {
		super(activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mTabHost = getActivityHandler().getTabHost();
		mTabHost.setOnTabChangedListener(this);
		IntentFilter filter = new IntentFilter("org.welsalor.base.ACTION_COUNT_UPDATE");
		filter.addAction(ACTION_CATEGORY_UPDATE);
		mActivity.registerReceiver(mUpdateReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
	}

	@Override
	public void onDestroy() {
		mActivity.unregisterReceiver(mUpdateReceiver);
		super.onDestroy();
	}

	@Override
	public void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		initTab();
	}

	@Override
	public void onResume() {
		super.onResume();
		if (ActivityHelper.me().takeUpdateTab()) {
			initTab();
		}
	}

	public ActivityHandler getActivityHandler() {
		return (ActivityHandler) mActivity;
	}

	public abstract String getTabGroup();

	protected boolean enableSlidingMenuForFirstTab() {
		return true;
	}

	protected abstract int getTIType();

	protected void initTab() {
		mTabIndexToIdMap.clear();
		mTabLabels.clear();
		mTabHost.clearAllTabs();
		createAllTabs();
		afterInitTab();
		selectDefaultTab();
	}

	/**
	 * One tab per category of the module getTIType().
	 */
	protected void createAllTabs() {
		if (enableCategory()) {
			for (CategoryInfo category : BaseCategoryDao.me().getAllList(getTIType())) {
				addTab("CATEGORY_" + category.id, category.name, createTabIntent(category.id));
				mTabIndexToIdMap.put(mTabLabels.size() - 1, category.id);
			}
		}
	}

	protected void afterInitTab() {
	}

	protected abstract void selectDefaultTab();

	protected void addTab(String tag, String label, Intent intent) {
		mTabLabels.add(label);
		mTabHost.addTab(mTabHost.newTabSpec(tag).setIndicator(label).setContent(intent));
	}

	protected abstract Intent createTabIntent(long folderId);

	protected long getCategoryIdByIndex(int index) {
		return mTabIndexToIdMap.get(index);
	}

	protected abstract boolean enableTabSwitch();
	protected abstract boolean enableCategory();
	protected abstract boolean enableCount();
	protected abstract int getCountForTab(int tabIndex);

	/**
	 * Writes each tab's count after its label; a count of 0 shows the label alone.
	 */
	protected void updateAllCount() {
		if (!enableCount()) {
			return;
		}
		TabWidget tabs = mTabHost.getTabWidget();
		for (int i = 0; i < tabs.getTabCount(); i++) {
			int count = getCountForTab(i);
			TextView title = (TextView) tabs.getChildTabViewAt(i).findViewById(android.R.id.title);
			title.setText(count > 0 ? mTabLabels.get(i) + " (" + count + ")" : mTabLabels.get(i));
		}
	}

	/**
	 * The sliding menu opens by a swipe only on the first tab.
	 */
	public void onTabChanged(String tabId) {
		setSlidingMenuEnabled(mTabHost.getCurrentTab() == 0 && enableSlidingMenuForFirstTab());
	}

	/**
	 * A horizontal fling moves to the next or the previous tab.
	 */
	public void flip(boolean next) {
		int tab = mTabHost.getCurrentTab() + (next ? 1 : -1);
		if (mCanFlip && enableTabSwitch() && Config.me().getBoolean("setting_category_scroll", true) && tab >= 0 && tab < mTabHost.getTabWidget().getTabCount()) {
			mTabHost.setCurrentTab(tab);
		}
	}
}
