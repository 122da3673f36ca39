/*
 * Input row for choosing a task priority from 0 to 3 by tapping one of four colored
 * exclamation-mark labels, built on BaseInput. initView places the labels right-aligned in the
 * main view with the highest priority first. A tap stores that label's fixed value in
 * mNewValueInt, redraws the highlight and notifies listeners; onValueSet redraws the highlight
 * when a value arrives from outside.
 */
package org.welsalor.tlw.other;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.welsalor.base.input.BaseInput;
import org.welsalor.tlw.R;

public class PriorityInput extends BaseInput {
	protected TextView mPriorityView3;
	protected TextView mPriorityView2;
	protected TextView mPriorityView1;
	protected TextView mPriorityView0;

	/**
	 * Clears all four labels to white, then highlights the one matching mNewValueInt; a value
	 * outside 0..3 leaves none highlighted. The views exist only after initView.
	 */
	private void updatePriority() {

		mPriorityView0.setBackgroundColor(Color.WHITE);
		mPriorityView1.setBackgroundColor(Color.WHITE);
		mPriorityView2.setBackgroundColor(Color.WHITE);
		mPriorityView3.setBackgroundColor(Color.WHITE);
		if (mNewValueInt == 0) {
			mPriorityView0
					.setBackgroundResource(R.drawable.priority_background);
		}
		if (mNewValueInt == 1) {
			mPriorityView1
					.setBackgroundResource(R.drawable.priority_background);
		}
		if (mNewValueInt == 2) {
			mPriorityView2
					.setBackgroundResource(R.drawable.priority_background);
		}
		if (mNewValueInt == 3) {
			mPriorityView3
					.setBackgroundResource(R.drawable.priority_background);
		}
	}

	public int getValue() {
		return mNewValueInt;
	}

	public PriorityInput(Context context) {
		super(context);

	}
	
	/**
	 * Each label is 40dp wide with 10dp side margins and 2dp top and bottom margins, converted to
	 * pixels by dip2pix.
	 */
	private TextView createPriorityView(String text, int color, PriorityClickListener l) {
		TextView view = new TextView(getContext());
		view.setText(text);
		view.setTextSize(26);
		view.setClickable(true);
		view.setTextColor(color);
		view.setOnClickListener(l);
		view.setGravity(Gravity.CENTER);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dip2pix(40), LinearLayout.LayoutParams.WRAP_CONTENT);
		lp.leftMargin = dip2pix(10);
		lp.rightMargin = dip2pix(10);
		lp.topMargin = dip2pix(2);
		lp.bottomMargin = dip2pix(2);
		view.setLayoutParams(lp);
		return view;
	}

	@Override
	public void onValueSet() {
		updatePriority();
	}

	@Override
	public void initView() {
		createMainView();
		createLabelView(R.string.priority);
		addLabelView();

		LinearLayout tmp = new LinearLayout(getContext());
		// Added in order 3, 2, 1, 0, so "!!!!" (priority 3) sits leftmost.
		tmp.addView(mPriorityView3 = createPriorityView("!!!!", Color.RED, new PriorityClickListener(3)));
		tmp.addView(mPriorityView2 = createPriorityView("!!!", Color.parseColor("#FF8C00"), new PriorityClickListener(2)));
		tmp.addView(mPriorityView1 = createPriorityView("!!", Color.BLUE, new PriorityClickListener(1)));
		tmp.addView(mPriorityView0 = createPriorityView("!", Color.parseColor("#C9CBCE"), new PriorityClickListener(0)));
		// Zero width with weight 1 makes the container take the row's leftover space, and its
		// RIGHT gravity pushes the labels to the right edge.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
		lp.rightMargin = dip2pix(5);
		lp.gravity = Gravity.RIGHT;
		mMainView.addView(tmp, lp);
		tmp.setGravity(Gravity.RIGHT);
		addMainView();
	}

	@Override
	protected int getValueType() {
		return 1;
	}

	class PriorityClickListener implements View.OnClickListener {
		private int priority;

		public PriorityClickListener(int priority) {
			this.priority = priority;
		}

		/**
		 * notifyStartInput runs before the value changes and notifyValueChange after, so listeners
		 * see the start and then the new value.
		 */
		@Override
		public void onClick(View v) {
			notifyStartInput();
			mNewValueInt = priority;
			updatePriority();
			notifyValueChange();
		}
	}
}
