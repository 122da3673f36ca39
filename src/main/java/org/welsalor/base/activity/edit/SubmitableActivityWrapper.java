/*
 * Lays out a screen as a content pane with id R.id.content_pane that fills the height above a
 * full-width submit button. Subclasses find the pane by that id to add their views, and a click on
 * the button calls their onSubmit.
 */
package org.welsalor.base.activity.edit;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import org.welsalor.base.R;
import org.welsalor.base.activity.base.ActivityWrapper;

/** A screen whose content (R.id.content_pane) sits above a submit button that runs onSubmit. */
public abstract class SubmitableActivityWrapper extends ActivityWrapper {
	public SubmitableActivityWrapper(Activity activity) {
		super(activity);
	}

	/**
	 * Read once when the button is built in createContentView.
	 */
	public int getSubmitText() {
		return R.string.ok;
	}

	protected abstract void onSubmit();

	@Override
	public View createContentView() {
		LinearLayout root = new LinearLayout(getActivity());
		root.setOrientation(LinearLayout.VERTICAL);
		FrameLayout pane = new FrameLayout(getActivity());
		pane.setId(R.id.content_pane);
		// Height 0 with weight 1 gives the pane all the height the button does not need.
		root.addView(pane, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
		Button submit = new Button(getActivity());
		submit.setText(getSubmitText());
		submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onSubmit();
			}
		});
		root.addView(submit, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		return root;
	}
}
