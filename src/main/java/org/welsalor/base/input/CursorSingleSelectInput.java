package org.welsalor.base.input;

public class CursorSingleSelectInput extends BaseLabelInput {
	public CursorSingleSelectInput(android.content.Context context, int labelRes) { super(context, labelRes); }
	public long getValue() { throw new UnsupportedOperationException("gap"); }
	public void updateCursor(android.database.Cursor cursor) { throw new UnsupportedOperationException("gap"); }
	public void setCustomButtonInfo(String text, android.content.DialogInterface.OnClickListener listener) { throw new UnsupportedOperationException("gap"); }
}
