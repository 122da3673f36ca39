package greendroid.widget;

public class LoaderActionBarItem extends ActionBarItem {
	public void setLoading(boolean loading) { throw new UnsupportedOperationException("gap"); }
}
