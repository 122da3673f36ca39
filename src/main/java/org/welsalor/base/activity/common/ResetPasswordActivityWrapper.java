/*
 * Asks for a text and closes with RESULT_OK only when it is not empty and the subclass's
 * isTextIncluded accepts it; otherwise it shows a toast and the screen stays open. The input is
 * built in createContentView inside the content pane that SubmitableActivityWrapper lays out, and
 * that class's submit button calls onSubmit.
 */
package org.welsalor.base.activity.common;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import org.welsalor.base.R;
import org.welsalor.base.activity.edit.SubmitableActivityWrapper;
import org.welsalor.base.input.EditInput;

/**
 * Proves the owner before a password reset: text that one of the owner's entries contains
 * (isTextIncluded) ends the screen with RESULT_OK.
 */
public abstract class ResetPasswordActivityWrapper extends SubmitableActivityWrapper {
	private EditInput mTextInput;

	public ResetPasswordActivityWrapper(Activity activity) {
		super(activity);
	}

	@Override
	public View createContentView() {
		View root = super.createContentView();
		// Built here and not in the constructor, because the pane it joins exists only once
		// super.createContentView has run.
		mTextInput = new EditInput(getActivity(), R.string.reset_password_hint, true);
		mTextInput.initView();
		((ViewGroup) root.findViewById(R.id.content_pane)).addView(mTextInput);
		return root;
	}

	@Override
	protected void onSubmit() {
		String text = mTextInput.getValue();
		// TextUtils.isEmpty covers both null and "", so onSubmit never passes an empty value to
		// isTextIncluded.
		if(!TextUtils.isEmpty(text) && isTextIncluded(text)) {
			// The caller sees RESULT_OK with no data only on a match.
			setResult(Activity.RESULT_OK, null);
			finish();
		} else
			toastShort(R.string.text_not_found);
	}

	protected abstract boolean isTextIncluded(String password);
}
