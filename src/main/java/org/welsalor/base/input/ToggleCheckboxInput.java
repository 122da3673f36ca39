package org.welsalor.base.input;

public class ToggleCheckboxInput extends BaseLabelInput {
	public ToggleCheckboxInput(android.content.Context context, int labelRes) { super(context, labelRes); }
	public boolean getValue() { throw new UnsupportedOperationException("gap"); }
}
