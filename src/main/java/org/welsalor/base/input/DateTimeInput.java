/*
 * Shows a date-time as a MEDIUM date with SHORT time and edits it through ActivityHelper's picker;
 * an optional clear button sets it back to 0 and is visible only while a time is set.
 */
package org.welsalor.base.input;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.text.DateFormat;
import java.util.Calendar;

import org.welsalor.base.ActivityHelper;

/** A date and time in ms; 0 means none. A click opens the date-time picker. */
public class DateTimeInput extends LongLabelInput {
	private final int mLabelRes;
	private TextView mClearBtn;

	public DateTimeInput(Context context, int labelRes) {
		super(context, labelRes);
		mLabelRes = labelRes;
	}

	@Override
	public void initView() {
		initLabelValueView();
	}

	/** Adds a button that clears the value; called after initView. */
	public void setShowClearBtn(boolean show) {
		// mMainView must exist, so this needs initView first; the button goes after the value
		// text, and is made only once however often this is called.
		if(show && mClearBtn == null) {
			mClearBtn = new TextView(getContext());
			mClearBtn.setText(" \u2715 ");
			mClearBtn.setTextSize(18);
			mClearBtn.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					mNewValueLong = 0;
					onValueSet();
					notifyValueChange();
				}
			});
			mMainView.addView(mClearBtn);
			onValueSet();
		}
	}

	@Override
	public void onValueSet() {
		if(mValueView != null)
			mValueView.setText(mNewValueLong > 0 ? DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(mNewValueLong) : "");
		if(mClearBtn != null)
			mClearBtn.setVisibility(mNewValueLong > 0 ? VISIBLE : GONE);
	}

	@Override
	protected void onClickInput() {
		// With no value the picker opens at the current time.
		Calendar calendar = Calendar.getInstance();
		if(mNewValueLong > 0)
			calendar.setTimeInMillis(mNewValueLong);
		ActivityHelper.me().showDateTimePicker((Activity) getContext(), mLabelRes, calendar, new ActivityHelper.onDateSelectedListener() {
			@Override
			public void onDateSelected(Calendar c, boolean dateSelected) {
				// The picked time is taken whatever dateSelected says.
				mNewValueLong = c.getTimeInMillis();
				onValueSet();
				notifyValueChange();
			}
		}, false);
	}

	@Override
	public boolean isInvalid() {
		// 0, meaning none, counts as invalid, so notifyValueChange can mark the row red unless
		// forced valid.
		return mNewValueLong <= 0;
	}
}
