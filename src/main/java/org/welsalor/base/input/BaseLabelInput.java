/*
 * Adds a label and a value text to BaseInput and turns a click anywhere on the input into
 * onClickInput, which subclasses override to open their editor. choiceDialog gives them a ready
 * single-choice dialog builder.
 */
package org.welsalor.base.input;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

/**
 * An input with a label; subclasses show their value in mValueView at the row's right edge.
 */
public class BaseLabelInput extends BaseInput {
	protected String mLabel;
	protected TextView mValueView;

	public BaseLabelInput(Context context, int labelRes) {
		super(context);
		mLabel = context.getString(labelRes);
	}

	public BaseLabelInput(Context context, String label) {
		super(context);
		mLabel = label;
	}

	public String getLabel() {
		return mLabel;
	}

	/**
	 * Label on the left, the value text on the right; a click on the row calls onClickInput while
	 * the input is enabled.
	 */
	protected void initLabelValueView() {
		createMainView();
		createLabelView(getLabel());
		addLabelViewRemain();
		mValueView = new TextView(getContext());
		mValueView.setTextColor(COLOR_HINT);
		mValueView.setTextSize(15);
		mMainView.addView(mValueView);
		addMainView();
		// The listener sits on the whole input, not just the main row; notifyStartInput runs
		// before the editor opens.
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(mEnabled) {
					notifyStartInput();
					onClickInput();
				}
			}
		});
		// Shows a value set before initView, now that mValueView exists; subclasses guard
		// onValueSet against a null mValueView for that earlier call.
		onValueSet();
	}

	protected void onClickInput() {
	}

	/** A single-choice dialog titled with the label; it closes on a choice, then calls listener. */
	protected AlertDialog.Builder choiceDialog(String[] items, int checked, final DialogInterface.OnClickListener listener) {
		// Returned unshown so callers can add buttons before show(), as CursorSingleSelectInput
		// does.
		return new AlertDialog.Builder(getContext()).setTitle(mLabel)
				.setSingleChoiceItems(items, checked, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						listener.onClick(dialog, which);
					}
				});
	}
}
