package org.welsalor.gdbase.activity;

public class BaseGDListActivity extends BaseGDActivity {
	@Override protected org.welsalor.base.activity.base.ListActivityWrapper createWrapper() { throw new UnsupportedOperationException("gap"); }
}
