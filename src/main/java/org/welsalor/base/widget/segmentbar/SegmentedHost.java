package org.welsalor.base.widget.segmentbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of segment titles above the view of the chosen segment, both from a SegmentedAdapter.
 */
public class SegmentedHost extends LinearLayout {
	private final LinearLayout mBar;
	private final FrameLayout mContent;

	public SegmentedHost(Context context) { this(context, null); }

	public SegmentedHost(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		mBar = new LinearLayout(context);
		mContent = new FrameLayout(context);
		addView(mBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		addView(mContent, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
	}

	public void setAdapter(SegmentedAdapter adapter, int selected) {
		mBar.removeAllViews();
		for (int i = 0; i < adapter.getCount(); i++) {
			final int position = i;
			TextView t = new TextView(getContext());
			t.setText(adapter.getSegmentTitle(i));
			t.setGravity(Gravity.CENTER);
			t.setPadding(0, 24, 0, 24);
			t.setOnClickListener(v -> select(adapter, position));
			mBar.addView(t, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		}
		select(adapter, selected);
	}

	private void select(SegmentedAdapter adapter, int position) {
		for (int i = 0; i < mBar.getChildCount(); i++) {
			((TextView) mBar.getChildAt(i)).setTypeface(null, i == position ? android.graphics.Typeface.BOLD : android.graphics.Typeface.NORMAL);
		}
		mContent.removeAllViews();
		mContent.addView(adapter.getView(position, mContent));
	}
}
