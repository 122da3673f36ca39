package org.welsalor.base.input;

public class MoreOptionsInput extends BaseLabelInput {
	public MoreOptionsInput(android.content.Context context, int labelRes) { super(context, labelRes); }
	public void addOptionalInput(BaseInput input) { throw new UnsupportedOperationException("gap"); }
	public void setText(int textRes) { throw new UnsupportedOperationException("gap"); }
}
