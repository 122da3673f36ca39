/*
 * Shows the label at the chosen position and opens a single-choice dialog over all labels; the
 * position is kept in mNewValueInt as an int value.
 */
package org.welsalor.base.input;

import android.content.Context;
import android.content.DialogInterface;

/** Picks one of a list of labels; the value is the chosen position. */
public class ArraySingleSelectInput extends BaseLabelInput {
	private final String[] mLabels;

	public ArraySingleSelectInput(Context context, int labelRes, String[] labels) {
		super(context, labelRes);
		mLabels = labels;
	}

	@Override
	public void initView() {
		initLabelValueView();
	}

	@Override
	public void onValueSet() {
		// A position outside the array, such as -1, shows an empty value instead of throwing; the
		// field starts at 0, so the first label shows and is checked until a value is set.
		if(mValueView != null)
			mValueView.setText(mNewValueInt >= 0 && mNewValueInt < mLabels.length ? mLabels[mNewValueInt] : "");
	}

	@Override
	protected void onClickInput() {
		choiceDialog(mLabels, mNewValueInt, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				mNewValueInt = which;
				onValueSet();
				notifyValueChange();
			}
		}).show();
	}

	public int getValue() {
		return mNewValueInt;
	}

	@Override
	protected int getValueType() {
		return 1;
	}
}
