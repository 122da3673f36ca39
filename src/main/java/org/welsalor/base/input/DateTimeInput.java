package org.welsalor.base.input;

public class DateTimeInput extends BaseLabelInput {
	public DateTimeInput(android.content.Context context, int labelRes) { super(context, labelRes); }
	public long getValue() { throw new UnsupportedOperationException("gap"); }
	public void setShowClearBtn(boolean show) { throw new UnsupportedOperationException("gap"); }
}
