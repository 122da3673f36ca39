/*
 * Keeps an int from min to max in step with a seek bar under the label row: the bar runs 0 to max
 * - min, so with min 5 and max 60, progress 10 means 15. Listeners hear of a change once, when the
 * drag ends.
 */
package org.welsalor.base.input;

import android.content.Context;
import android.widget.SeekBar;

/** A whole number from min to max picked on a seek bar, shown with its unit. */
public class NumberSeekInput extends BaseLabelInput {
	private final int mUnitRes;
	private final int mMin;
	private final int mMax;
	private SeekBar mSeekBar;

	public NumberSeekInput(Context context, int labelRes, int unitRes, int min, int max) {
		super(context, labelRes);
		mUnitRes = unitRes;
		mMin = min;
		mMax = max;
	}

	@Override
	public void initView() {
		initLabelValueView();
		mSeekBar = new SeekBar(getContext());
		mSeekBar.setMax(mMax - mMin);
		mSeekBar.setPadding(dip2pix(15), 0, dip2pix(15), dip2pix(8));
		// Index 1 puts the bar right under the main row and above a tips line.
		addView(mSeekBar, 1);
		mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// Only user moves change the value, so setProgress in onValueSet does not feed
				// back here.
				if(fromUser) {
					mNewValueInt = progress + mMin;
					onValueSet();
				}
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				notifyStartInput();
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				notifyValueChange();
			}
		});
		onValueSet();
	}

	@Override
	public void onValueSet() {
		if(mSeekBar == null)
			return;
		mSeekBar.setProgress(mNewValueInt - mMin);
		mValueView.setText(mNewValueInt + " " + getContext().getString(mUnitRes));
	}

	public int getValue() {
		return mNewValueInt;
	}

	@Override
	protected int getValueType() {
		return 1;
	}
}
