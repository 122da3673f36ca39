package org.welsalor.base.input;

/**
 * A one-line text input; the text typed is its value.
 */
public class EditWithImageInput extends EditInput {
	public EditWithImageInput(android.content.Context context, int labelRes) { super(context, labelRes, true); }
}
