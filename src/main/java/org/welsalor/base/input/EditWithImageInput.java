package org.welsalor.base.input;

public class EditWithImageInput extends BaseLabelInput {
	public EditWithImageInput(android.content.Context context, int labelRes) { super(context, labelRes); }
	public String getValue() { throw new UnsupportedOperationException("gap"); }
}
