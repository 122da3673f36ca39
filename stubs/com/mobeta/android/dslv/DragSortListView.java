package com.mobeta.android.dslv;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

/**
 * Stand-in for com.mobeta's DragSortListView: a ListView whose rows are dragged by their visible
 * drag handle (the view with id drag_handle); letting go over another row drops the dragged row
 * there through the DragSortCursorAdapter.
 */
public class DragSortListView extends ListView {
	private final int mHandleId;
	private int mFrom = INVALID_POSITION;

	public DragSortListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mHandleId = getResources().getIdentifier("drag_handle", "id", context.getPackageName());
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			mFrom = handleRowAt((int) ev.getX(), (int) ev.getY());
		}
		return mFrom != INVALID_POSITION || super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (mFrom == INVALID_POSITION) {
			return super.onTouchEvent(ev);
		}
		// No floating copy of the row follows the finger and no rows shift during the drag; the
		// move happens only on release, unlike the library, which drags a floating row.
		if (ev.getAction() == MotionEvent.ACTION_UP) {
			int to = pointToPosition((int) ev.getX(), (int) ev.getY());
			if (to != INVALID_POSITION && to != mFrom && getAdapter() instanceof DragSortCursorAdapter) {
				((DragSortCursorAdapter) getAdapter()).drop(mFrom, to);
			}
		}
		if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
			mFrom = INVALID_POSITION;
		}
		return true;
	}

	private int handleRowAt(int x, int y) {
		int position = pointToPosition(x, y);
		if (position == INVALID_POSITION) {
			return INVALID_POSITION;
		}
		View handle = getChildAt(position - getFirstVisiblePosition()).findViewById(mHandleId);
		if (handle == null || !handle.isShown()) {
			return INVALID_POSITION;
		}
		Rect r = new Rect(0, 0, handle.getWidth(), handle.getHeight());
		offsetDescendantRectToMyCoords(handle, r);
		return r.contains(x, y) ? position : INVALID_POSITION;
	}
}
