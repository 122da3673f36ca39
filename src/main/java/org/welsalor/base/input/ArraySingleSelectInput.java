package org.welsalor.base.input;

public class ArraySingleSelectInput extends BaseLabelInput {
	public ArraySingleSelectInput(android.content.Context context, int labelRes) { super(context, labelRes); }
	public int getValue() { throw new UnsupportedOperationException("gap"); }
}
