package greendroid.widget;

import android.view.View;

/**
 * Stand-in for GreenDroid's ActionBarItem: one button of the action bar, made by
 * ActionBar.addItem(Type).
 */
public abstract class ActionBarItem {
	public enum Type {
		/**
		 * Only three of the library's many item types exist here.
		 */
		Refresh, Trashcan, SortBySize
	}

	protected View mItemView;
}
