package com.mobeta.android.dslv;

public class DragSortListView extends android.widget.ListView {
	public DragSortListView(android.content.Context context) { super(context); }
}
