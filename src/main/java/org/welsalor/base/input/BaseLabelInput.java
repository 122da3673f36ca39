package org.welsalor.base.input;

import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;

public class BaseLabelInput extends BaseInput {
	protected String mLabel;
	public BaseLabelInput(Context context, int labelRes) { super(context); }
	public BaseLabelInput(Context context, String label) { super(context); }
	public String getLabel() { throw new UnsupportedOperationException("gap"); }
	protected int nextId() { throw new UnsupportedOperationException("gap"); }
	protected LinearLayout createButtonContainer() { throw new UnsupportedOperationException("gap"); }
	protected Button createButton(int textRes) { throw new UnsupportedOperationException("gap"); }
	protected void addButton(Button button, LinearLayout container) { throw new UnsupportedOperationException("gap"); }
}
