/*
 * Runs a click listener when the row is clicked; with offers params set, the listener runs only
 * from the onOffersGet callback of the manager ActivityHelper creates. The arrow is just the text
 * ">" in the value view.
 */
package org.welsalor.base.input;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import org.welsalor.base.ActivityHelper;
import org.welsalor.base.offer.NeedOffersListener;
import org.welsalor.base.offer.NeedOffersManager;

/**
 * A row that runs its listener when clicked, after the offers check when one is set. With
 * showArrow it ends in an arrow, as a row that opens another screen.
 */
public class ButtonInput extends BaseLabelInput {
	private final View.OnClickListener mListener;
	private final boolean mShowArrow;
	private NeedOffersManager.Params mNeedOffersParams;

	public ButtonInput(Context context, int labelRes, boolean showArrow, View.OnClickListener listener) {
		super(context, labelRes);
		mShowArrow = showArrow;
		mListener = listener;
	}

	@Override
	public void initView() {
		initLabelValueView();
		if(mShowArrow)
			mValueView.setText(">");
	}

	@Override
	protected void onClickInput() {
		if(mNeedOffersParams == null) {
			mListener.onClick(this);
			return;
		}
		// getContext() must be an Activity here, or the cast throws.
		ActivityHelper.me().createNeedOffersManager(mNeedOffersParams).needOffers((Activity) getContext(), 1, new NeedOffersListener() {
			@Override
			public void onOffersGet() {
				// ButtonInput.this, not the anonymous listener, is passed as the clicked view.
				mListener.onClick(ButtonInput.this);
			}
		});
	}

	public void setNeedOffersParams(NeedOffersManager.Params params) {
		mNeedOffersParams = params;
	}
}
