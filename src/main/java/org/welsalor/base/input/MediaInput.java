package org.welsalor.base.input;

public class MediaInput extends BaseLabelInput {
	public MediaInput(android.content.Context context, int labelRes) { super(context, labelRes); }
	public boolean hasMedia() { throw new UnsupportedOperationException("gap"); }
	public void save(long parentId) { throw new UnsupportedOperationException("gap"); }
}
