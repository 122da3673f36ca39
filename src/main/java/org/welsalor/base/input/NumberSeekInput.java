package org.welsalor.base.input;

public class NumberSeekInput extends BaseLabelInput {
	public NumberSeekInput(android.content.Context context, int labelRes) { super(context, labelRes); }
	public int getValue() { throw new UnsupportedOperationException("gap"); }
}
