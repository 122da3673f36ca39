package greendroid.widget;

/**
 * Stand-in for GreenDroid's LoaderActionBarItem: an action bar button that can show loading.
 */
public class LoaderActionBarItem extends ActionBarItem {
	public void setLoading(boolean loading) { throw new UnsupportedOperationException("gap"); }
}
