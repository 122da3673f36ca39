/*
 * Chainable LinearLayout setters over the wrapped layout, each returning this builder so calls can
 * be strung together.
 */
package org.welsalor.base.viewbuilder;

import android.view.Gravity;
import android.widget.LinearLayout;

public class LinearLayoutBuilder extends BaseViewBuilder {
	public LinearLayoutBuilder(LinearLayout v) {
		super(v, false);
	}

	public LinearLayoutBuilder vertical() {
		getLinearLayout().setOrientation(LinearLayout.VERTICAL);
		return this;
	}

	/**
	 * Centres the children within the layout, not the layout within its parent.
	 */
	public LinearLayoutBuilder gravityCenter() {
		getLinearLayout().setGravity(Gravity.CENTER);
		return this;
	}
}
