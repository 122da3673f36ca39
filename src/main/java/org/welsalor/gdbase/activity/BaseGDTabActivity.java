package org.welsalor.gdbase.activity;

public class BaseGDTabActivity extends android.app.TabActivity {
	protected org.welsalor.base.activity.base.ActivityWrapper createWrapper() { throw new UnsupportedOperationException("gap"); }
	public greendroid.widget.ActionBarItem addActionBarItem(greendroid.widget.ActionBarItem.Type actionBarItemType) { throw new UnsupportedOperationException("gap"); }
	protected void addTab(String tag, int labelRes, android.content.Intent intent) { throw new UnsupportedOperationException("gap"); }
	public int createLayout() { throw new UnsupportedOperationException("gap"); }
	public boolean isEntryPoint() { throw new UnsupportedOperationException("gap"); }
}
