/*
 * Keeps 0 or 1 in mNewValueInt, saved in Config as a boolean, and mirrors it in a check box at the
 * row's right end.
 */
package org.welsalor.base.input;

import android.content.Context;
import android.widget.CheckBox;

/** An on/off row; a click anywhere on it flips the check box. */
public class ToggleCheckboxInput extends BaseLabelInput {
	private CheckBox mCheckBox;

	public ToggleCheckboxInput(Context context, int labelRes) {
		super(context, labelRes);
	}

	@Override
	public void initView() {
		mCheckBox = new CheckBox(getContext());
		// The box takes no clicks or focus, so a click reaches the row listener, which flips the
		// value and then the box.
		mCheckBox.setClickable(false);
		mCheckBox.setFocusable(false);
		initLabelValueView();
		mMainView.addView(mCheckBox);
	}

	@Override
	public void onValueSet() {
		if(mCheckBox != null)
			mCheckBox.setChecked(mNewValueInt == 1);
	}

	@Override
	protected void onClickInput() {
		mNewValueInt = mNewValueInt == 1 ? 0 : 1;
		onValueSet();
		notifyValueChange();
	}

	public boolean getValue() {
		return mNewValueInt == 1;
	}

	@Override
	protected int getValueType() {
		return 2;
	}
}
