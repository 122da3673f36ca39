/*
 * A vertical layout of two parts: a coloured bar of text segments and a frame below it for
 * content. setAdapter builds one segment per adapter position and then selects one; select
 * restyles every segment and replaces the frame's child with the adapter's view. A click runs
 * select before telling the listener, and select reads mAdapter, which only setAdapter sets.
 */
package org.welsalor.base.widget.segmentbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.welsalor.base.activity.base.OnSelectSegmentListener;

/**
 * A bar of segments over a frame that shows the adapter's view of the selected segment. A click
 * selects a segment and tells the listener.
 */
public class SegmentedHost extends LinearLayout {
	private final LinearLayout mBar;
	private final FrameLayout mContent;
	private SegmentedAdapter mAdapter;
	private OnSelectSegmentListener mListener;

	public SegmentedHost(Context context) {
		this(context, null);
	}

	public SegmentedHost(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		mBar = new LinearLayout(context);
		mBar.setBackgroundColor(0xFF1565C0);
		addView(mBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		mContent = new FrameLayout(context);
		// Height 0 with weight 1 gives the frame all the height left under the bar.
		addView(mContent, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
	}

	public void setAdapter(SegmentedAdapter adapter, int selected) {
		mAdapter = adapter;
		mBar.removeAllViews();
		for (int i = 0; i < adapter.getCount(); i++) {
			final int position = i;
			TextView segment = new TextView(getContext());
			segment.setText(adapter.getSegmentTitle(i));
			segment.setGravity(Gravity.CENTER);
			segment.setTextSize(15);
			// 8 dp in pixels: at density 2.0 that is 16 px above and below the title.
			int pad = (int) (8 * getResources().getDisplayMetrics().density);
			segment.setPadding(0, pad, 0, pad);
			segment.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Selecting first means the listener already sees the new segment's content in
					// the frame.
					select(position);
					if (mListener != null) {
						mListener.onSelectSegement(position);
					}
				}
			});
			// Width 0 and weight 1 for each: the segments share the bar's width equally.
			mBar.addView(segment, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		}
		select(selected);
	}

	public void setOnSelectSegmentListener(OnSelectSegmentListener listener) {
		mListener = listener;
	}

	private void select(int position) {
		for (int i = 0; i < mBar.getChildCount(); i++) {
			TextView segment = (TextView) mBar.getChildAt(i);
			segment.setTextColor(i == position ? 0xFFFFFFFF : 0xFF90CAF9);
			segment.setBackgroundColor(i == position ? 0xFF1E88E5 : 0);
		}
		mContent.removeAllViews();
		// A position past the last segment, or a null view from the adapter, leaves the frame
		// empty.
		View view = position < mAdapter.getCount() ? mAdapter.getView(position, mContent) : null;
		if (view != null) {
			mContent.addView(view);
		}
	}
}
