package greendroid.widget;

public abstract class ActionBarItem {
	public enum Type {
		Refresh, Trashcan, SortBySize
	}
}
