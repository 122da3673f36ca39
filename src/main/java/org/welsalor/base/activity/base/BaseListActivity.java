package org.welsalor.base.activity.base;

public class BaseListActivity extends BaseActivity {
	@Override protected ListActivityWrapper createWrapper() { throw new UnsupportedOperationException("gap"); }
	public CharSequence getListEmptyMessage() { throw new UnsupportedOperationException("gap"); }
}
