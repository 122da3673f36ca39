/*
 * A vertical LinearLayout that stacks its child views; it adds no behaviour of its own.
 */
package org.welsalor.base.input;

import android.content.Context;
import android.widget.LinearLayout;

/** A block of inputs one under another. */
public class InputGroup extends LinearLayout {
	public InputGroup(Context context) {
		super(context);
		setOrientation(VERTICAL);
	}
}
