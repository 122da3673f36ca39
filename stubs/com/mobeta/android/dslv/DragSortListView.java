package com.mobeta.android.dslv;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Stand-in for mobeta's DragSortListView: a ListView whose rows can be dragged to a new place.
 */
public class DragSortListView extends android.widget.ListView {
	public DragSortListView(Context context) { this(context, null); }

	public DragSortListView(Context context, AttributeSet attrs) { super(context, attrs); }
}
