package org.welsalor.base.input;

import android.content.Context;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

public class BaseInput extends LinearLayout {
	public static final int COLOR_TEXT = 0;
	public static final int COLOR_HINT = 0;
	protected LinearLayout mMainView;
	protected TextView mLabelView;
	protected String mNewValueString;
	protected String mOldValueString;
	protected int mNewValueInt;
	protected boolean mInputStarted;

	public BaseInput(Context context) { super(context); }

	public interface OnValueChangedListener {
		void onChanged(BaseInput input, Object oldValue, Object newValue);
	}
	public interface InputListener {
		void onInputStart();
	}

	// building the view
	public void initView() { throw new UnsupportedOperationException("gap"); }
	protected void createMainView() { throw new UnsupportedOperationException("gap"); }
	protected void createLabelView(int labelRes) { throw new UnsupportedOperationException("gap"); }
	protected void createLabelView(String label) { throw new UnsupportedOperationException("gap"); }
	protected void addLabelView() { throw new UnsupportedOperationException("gap"); }
	protected void addLabelViewRemain() { throw new UnsupportedOperationException("gap"); }
	protected void addMainView() { throw new UnsupportedOperationException("gap"); }
	protected void addMainView(int paddingLeft, int paddingRight) { throw new UnsupportedOperationException("gap"); }
	protected int dip2pix(int dip) { throw new UnsupportedOperationException("gap"); }

	// value handling
	protected int getValueType() { throw new UnsupportedOperationException("gap"); }
	public void onValueSet() { throw new UnsupportedOperationException("gap"); }
	public boolean isInvalid() { throw new UnsupportedOperationException("gap"); }
	protected void onReadOnlyChanged(boolean isReadOnly) { throw new UnsupportedOperationException("gap"); }
	protected void notifyValueChange() { throw new UnsupportedOperationException("gap"); }
	protected void notifyStartInput() { throw new UnsupportedOperationException("gap"); }
	protected void setValidState() { throw new UnsupportedOperationException("gap"); }
	public void setInvalidState() { throw new UnsupportedOperationException("gap"); }
	public void setForceShowValid(boolean force) { throw new UnsupportedOperationException("gap"); }
	public void setInputValue(String value) { throw new UnsupportedOperationException("gap"); }
	public void setInputValue(long value) { throw new UnsupportedOperationException("gap"); }
	public void setInputValue(int value) { throw new UnsupportedOperationException("gap"); }
	public void setPreferValueKey(String key) { throw new UnsupportedOperationException("gap"); }
	public void setDefaultValue(boolean value) { throw new UnsupportedOperationException("gap"); }
	public void setDefaultValue(int value) { throw new UnsupportedOperationException("gap"); }
	public void addValueChangedListener(OnValueChangedListener listener) { throw new UnsupportedOperationException("gap"); }
	public boolean getParamBoolean(String key) { throw new UnsupportedOperationException("gap"); }
	public boolean needReceiveActivityResult() { throw new UnsupportedOperationException("gap"); }
	public void onReceiveActivityResult(int requestCode, int resultCode, Intent data) { throw new UnsupportedOperationException("gap"); }

	// visibility / state
	public void show() { throw new UnsupportedOperationException("gap"); }
	public void hide() { throw new UnsupportedOperationException("gap"); }
	public void setVisible(boolean visible) { throw new UnsupportedOperationException("gap"); }
	public void setEnable(boolean enable) { throw new UnsupportedOperationException("gap"); }
	public void setTips(int tipsRes) { throw new UnsupportedOperationException("gap"); }
}
