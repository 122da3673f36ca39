package greendroid.widget;

/**
 * Stand-in for GreenDroid's LoaderActionBarItem: an action bar button that can show loading. A
 * click sets it loading (ActionBar); while loading it is dimmed and takes no clicks.
 */
public class LoaderActionBarItem extends ActionBarItem {
	public void setLoading(boolean loading) {
		// The library swaps the icon for a spinning progress bar while loading; here the button is
		// only dimmed and disabled.
		mItemView.setEnabled(!loading);
		mItemView.setAlpha(loading ? 0.4f : 1f);
	}
}
