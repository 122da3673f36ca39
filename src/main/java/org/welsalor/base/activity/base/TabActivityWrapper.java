package org.welsalor.base.activity.base;

import android.content.Intent;
import android.widget.TabHost;

import java.util.Map;

public class TabActivityWrapper extends ActivityWrapper {
	protected TabHost mTabHost;
	protected Map<Integer, Long> mTabIndexToIdMap;

	public TabActivityWrapper(android.app.Activity activity) { super(activity); }

	public ActivityHandler getActivityHandler() { throw new UnsupportedOperationException("gap"); }
	public String getTabGroup() { throw new UnsupportedOperationException("gap"); }
	protected boolean enableSlidingMenuForFirstTab() { throw new UnsupportedOperationException("gap"); }
	protected int getTIType() { throw new UnsupportedOperationException("gap"); }
	protected void initTab() { throw new UnsupportedOperationException("gap"); }
	protected void createAllTabs() { throw new UnsupportedOperationException("gap"); }
	protected void afterInitTab() { throw new UnsupportedOperationException("gap"); }
	protected void selectDefaultTab() { throw new UnsupportedOperationException("gap"); }
	protected void addTab(String tag, String label, Intent intent) { throw new UnsupportedOperationException("gap"); }
	protected Intent createTabIntent(long folderId) { throw new UnsupportedOperationException("gap"); }
	protected long getCategoryIdByIndex(int index) { throw new UnsupportedOperationException("gap"); }
	protected boolean enableTabSwitch() { throw new UnsupportedOperationException("gap"); }
	protected boolean enableCategory() { throw new UnsupportedOperationException("gap"); }
	protected boolean enableCount() { throw new UnsupportedOperationException("gap"); }
	protected int getCountForTab(int tabIndex) { throw new UnsupportedOperationException("gap"); }
	protected void updateAllCount() { throw new UnsupportedOperationException("gap"); }
	public void onTabChanged(String tabId) { throw new UnsupportedOperationException("gap"); }
}
