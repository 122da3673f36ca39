/*
 * A builder over a FrameLayout that adds nothing to the BaseViewBuilder methods.
 */
package org.welsalor.base.viewbuilder;

import android.widget.FrameLayout;

public class FrameLayoutBuilder extends BaseViewBuilder {
	public FrameLayoutBuilder(FrameLayout v) {
		super(v, false);
	}
}
