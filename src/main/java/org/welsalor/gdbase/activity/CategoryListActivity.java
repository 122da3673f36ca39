/*
 * Only swaps in CategoryListActivityWrapper; the list layout, empty message and action bar come
 * from BaseGDListActivity.
 */
package org.welsalor.gdbase.activity;

import org.welsalor.base.activity.base.ListActivityWrapper;
import org.welsalor.base.activity.others.CategoryListActivityWrapper;

/**
 * The category management screen of ActivityHelper.getCategoryListActivityClass().
 */
public class CategoryListActivity extends BaseGDListActivity {
	@Override
	protected ListActivityWrapper createWrapper() {
		return new CategoryListActivityWrapper(this);
	}
}
