/*
 * Builds an EditInput for the given label with its third constructor argument set to true.
 */
package org.welsalor.base.input;

import android.content.Context;

/**
 * A one-line text input; the text typed is its value.
 */
public class EditWithImageInput extends EditInput {
	public EditWithImageInput(Context context, int labelRes) {
		super(context, labelRes, true);
	}
}
