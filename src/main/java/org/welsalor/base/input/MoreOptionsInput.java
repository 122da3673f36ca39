/*
 * Hides each input given to addOptionalInput at once; a click on this row shows them all and hides
 * the row itself, and nothing here hides them again.
 */
package org.welsalor.base.input;

import android.content.Context;
import android.view.Gravity;

import java.util.ArrayList;
import java.util.List;

/** Keeps optional inputs hidden until this row is clicked, then shows them and hides itself. */
public class MoreOptionsInput extends BaseLabelInput {
	private final List<BaseInput> mOptionalInputs = new ArrayList<BaseInput>();

	public MoreOptionsInput(Context context, int labelRes) {
		super(context, labelRes);
	}

	@Override
	public void initView() {
		initLabelValueView();
		mLabelView.setGravity(Gravity.CENTER);
		mLabelView.setTextColor(0xFF1E88E5);
	}

	public void addOptionalInput(BaseInput input) {
		input.hide();
		mOptionalInputs.add(input);
	}

	@Override
	protected void onClickInput() {
		for(BaseInput input : mOptionalInputs)
			input.show();
		hide();
	}

	public void setText(int textRes) {
		// Needs initView first, as mLabelView is made there.
		mLabelView.setText(textRes);
	}
}
