/*
 * Holds only the current page's view. setAdapter and scrollToPage remove all children and add the
 * adapter's view for mCurrentPage, so no off-screen pages are kept. Touch handling records the
 * down x and takes over the gesture once it moves past the touch slop. On release it turns one
 * page if the drag was longer than a fifth of the width. Listeners hear the start and stop of
 * tracking and every page change made through scrollToPage.
 */
package org.welsalor.base.view.page;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Shows one page of its adapter at a time; a horizontal swipe turns to the next or previous page.
 */
public class PagedView extends FrameLayout {
	public interface OnPagedViewChangeListener {
		void onStartTracking(PagedView pagedView);
		void onStopTracking(PagedView pagedView);
		void onPageChanged(PagedView pagedView, int previousPage, int newPage);
	}

	private PagedAdapter mAdapter;
	private OnPagedViewChangeListener mListener;
	private int mCurrentPage;
	/**
	 * X of the last ACTION_DOWN, shared by onInterceptTouchEvent and onTouchEvent.
	 */
	private float mDownX;

	public PagedView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnPageChangeListener(OnPagedViewChangeListener listener) {
		mListener = listener;
	}

	public void setAdapter(PagedAdapter adapter, int initialPage) {
		mAdapter = adapter;
		// Clamped into 0..count-1. With an empty adapter this gives max(0, -1) = 0, and showPage
		// adds nothing.
		mCurrentPage = Math.max(0, Math.min(initialPage, adapter.getCount() - 1));
		showPage();
	}

	public int getCurrentPage() {
		return mCurrentPage;
	}

	public void scrollToPage(int page) {
		// Requests that are out of range or for the current page do nothing and send no callback;
		// the page that setAdapter sets also sends none.
		if (mAdapter == null || page < 0 || page >= mAdapter.getCount() || page == mCurrentPage) {
			return;
		}
		int old = mCurrentPage;
		mCurrentPage = page;
		showPage();
		if (mListener != null) {
			mListener.onPageChanged(this, old, page);
		}
	}

	private void showPage() {
		removeAllViews();
		if (mAdapter.getCount() > 0) {
			// convertView is null, so the adapter builds a fresh view on every page turn.
			addView(mAdapter.getView(mCurrentPage, null, this));
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
			mDownX = ev.getX();
		}
		// Intercepts once the horizontal distance from the down point passes the slop; vertical
		// movement alone never intercepts.
		return Math.abs(ev.getX() - mDownX) > ViewConfiguration.get(getContext()).getScaledTouchSlop();
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				mDownX = ev.getX();
				if (mListener != null) mListener.onStartTracking(this);
				// Returning true on DOWN keeps the rest of the gesture's events coming to this
				// view.
				return true;
			case MotionEvent.ACTION_UP:
				if (mListener != null) mListener.onStopTracking(this);
				float dx = ev.getX() - mDownX;
				// a swipe of a fifth of the width turns the page
				if (Math.abs(dx) > getWidth() / 5f) {
					// A drag to the left (dx < 0) goes to the next page; at either end
					// scrollToPage rejects the index and nothing happens.
					scrollToPage(mCurrentPage + (dx < 0 ? 1 : -1));
				}
				return true;
		}
		// MOVE, CANCEL and other actions are consumed with no effect.
		return true;
	}
}
