package org.welsalor.base.view;

public class MagicTextView extends android.widget.TextView {
	public MagicTextView(android.content.Context context) { super(context); }
	public void setValue(int value) { throw new UnsupportedOperationException("gap"); }
	public void setShowFinishListener(ShowFinishListener listener) { throw new UnsupportedOperationException("gap"); }
}
