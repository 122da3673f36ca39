package org.welsalor.base.input;

public class AlarmInput extends BaseLabelInput {
	public AlarmInput(android.content.Context context, int labelRes) { super(context, labelRes); }
	public long getValue() { throw new UnsupportedOperationException("gap"); }
	public void setStartDate(long startDate) { throw new UnsupportedOperationException("gap"); }
	public void setDisableTips(String tips) { throw new UnsupportedOperationException("gap"); }
}
