/*
 * Gives subclasses helpers that append section headers, centered rows of stat items and input
 * views to one container view of the wrapped activity. The container is looked up in onPostCreate,
 * so every helper here needs that step to have run first. Inputs are initialised, appended in
 * creation order and followed by a separator unless flagged as last in their group.
 */
package org.welsalor.base.activity.others;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import org.welsalor.base.R;
import org.welsalor.base.activity.base.ActivityWrapper;
import org.welsalor.base.input.BaseInput;
import org.welsalor.base.viewbuilder.VB;
import org.welsalor.base.viewbuilder.VC;

public abstract class BaseMoreActivityWrapper extends ActivityWrapper {
	
	/**
	 * Target for every view the helpers below add; null until onPostCreate assigns it.
	 */
	private LinearLayout mContainer;

	public BaseMoreActivityWrapper(Activity activity) {
		super(activity);
	}

	@Override
	public void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);

		mContainer = (LinearLayout) findViewById(R.id.container);
	}

	protected void newHeader(int titleResId) {
		VC.headTextView(getActivity(), titleResId, mContainer).marginTop(10);
	}

	protected void newWhiteHeader(int titleResId) {
		VC.headTextView(getActivity(), titleResId, mContainer).bkColorRes(R.color.page_background);
	}

	/**
	 * Returns a new full-width, centered row already attached to the container, meant to be passed
	 * to newStateItem.
	 */
	protected LinearLayout newStateContainer() {
		return VB.linearLayout(getActivity()).gravityCenter().fullWidth(mContainer).addTo(mContainer).getLinearLayout();
	}
	
	protected void newStateItem(int titleResId, int statResId, String value, LinearLayout stateContainerLayout) {
		View v = View.inflate(getActivity(), R.layout.stat_item, null);
		VB.textView(v, R.id.type).text(titleResId);
		VB.textView(v, R.id.label).text(statResId);
		VB.textView(v, R.id.value).text(value);
		// Each stat item gets its own centered wrapper inside the given state container, and the
		// inflated view goes into that wrapper.
		VB.linearLayout(getApplicationContext()).gravityCenter().addTo(stateContainerLayout).remainWidth().getLinearLayout().addView(v);
	}

	@Override
	protected boolean isDefaultTheme() {
		return false;
	}

	protected void newHeaderNoTopMargin(int titleResId) {
		VC.headTextView(getActivity(), titleResId, mContainer);
	}
	
	@Override
	protected void onInputCreate(BaseInput input) {
		super.onInputCreate(input);
		
		input.initView();
		mContainer.addView(input);
		// A separator follows each input except one whose isLast parameter is true, so a group
		// ends without a trailing line.
		if (!isLastInGroup(input)) {
			VC.seperatorViewNoMargin(getApplicationContext(), mContainer);
		}
	}

	protected boolean isLastInGroup(BaseInput input) {
		return input.getParamBoolean("isLast");
	}

}
