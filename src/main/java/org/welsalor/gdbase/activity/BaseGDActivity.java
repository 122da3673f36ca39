package org.welsalor.gdbase.activity;

public class BaseGDActivity extends org.welsalor.base.activity.base.BaseActivity {
	public greendroid.widget.ActionBarItem addActionBarItem(greendroid.widget.ActionBarItem.Type actionBarItemType) { throw new UnsupportedOperationException("gap"); }
}
