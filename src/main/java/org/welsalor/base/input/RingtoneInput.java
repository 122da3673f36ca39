package org.welsalor.base.input;

public class RingtoneInput extends BaseLabelInput {
	public RingtoneInput(android.content.Context context, int labelRes) { super(context, labelRes); }
	public long getValue() { throw new UnsupportedOperationException("gap"); }
	public void setToSystemDefault() { throw new UnsupportedOperationException("gap"); }
}
