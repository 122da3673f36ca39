/*
 * Base of every form row: it builds a vertical layout whose first child is the label-and-editor
 * row, keeps the value in the field getValueType picks, and tells registered listeners of each
 * change with the old and new value. Subclasses override onValueSet to show the value and
 * isInvalid to judge it, and call notifyValueChange after a user edit; setInputValue sets a value
 * without telling anyone. loadPreferValue and savePreferValue move the value to and from Config by
 * the same type.
 */
package org.welsalor.base.input;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.welsalor.base.Config;

/**
 * One form row: mMainView holds the label and the editor, a tips line may follow. The value is
 * kept by getValueType(): 1 int and 2 boolean (0/1) in mNewValueInt, 3 text in mNewValueString,
 * 4 long in mNewValueLong. With a prefer key it is read from and saved to Config.
 */
public class BaseInput extends LinearLayout {
	public static final int COLOR_TEXT = 0xFF212121;
	public static final int COLOR_HINT = 0xFF9E9E9E;
	protected LinearLayout mMainView;
	protected TextView mLabelView;
	protected String mNewValueString;
	/**
	 * Set only by setInputValue(String) here, so it keeps the text given from outside while
	 * mNewValueString follows edits.
	 */
	protected String mOldValueString;
	protected int mNewValueInt;
	protected long mNewValueLong;
	/**
	 * Read by notifyValueChange: an invalid value turns the label red only once this is true.
	 */
	protected boolean mInputStarted;
	protected boolean mEnabled = true;
	private String mPreferKey;
	private long mDefaultValue;
	private boolean mForceShowValid;
	private TextView mTipsView;
	/**
	 * The value last reported to listeners, passed as oldValue on the next change; setInputValue
	 * resets it so a value set from code is never reported later as a change.
	 */
	private Object mLastValue;
	private InputListener mStartListener;
	private final List<OnValueChangedListener> mListeners = new ArrayList<OnValueChangedListener>();

	public BaseInput(Context context) {
		super(context);
		setOrientation(VERTICAL);
	}

	public interface OnValueChangedListener {
		void onChanged(BaseInput input, Object oldValue, Object newValue);
	}

	public interface InputListener {
		void onInputStart();
	}

	// building the view
	public void initView() {
		createMainView();
		addMainView();
	}

	protected void createMainView() {
		mMainView = new LinearLayout(getContext());
		mMainView.setGravity(Gravity.CENTER_VERTICAL);
		mMainView.setMinimumHeight(dip2pix(48));
	}

	protected void createLabelView(int labelRes) {
		createLabelView(getContext().getString(labelRes));
	}

	protected void createLabelView(String label) {
		mLabelView = new TextView(getContext());
		mLabelView.setText(label);
		mLabelView.setTextColor(COLOR_TEXT);
		mLabelView.setTextSize(16);
	}

	protected void addLabelView() {
		mMainView.addView(mLabelView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
	}

	/** The label takes the width left over, so what follows sits at the right edge. */
	protected void addLabelViewRemain() {
		mMainView.addView(mLabelView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
	}

	protected void addMainView() {
		addMainView(15, 10);
	}

	protected void addMainView(int paddingLeft, int paddingRight) {
		mMainView.setPadding(dip2pix(paddingLeft), 0, dip2pix(paddingRight), 0);
		// Inserted at index 0, so the main row stays above a tips line added earlier by setTips.
		addView(mMainView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	protected int dip2pix(int dip) {
		// Rounds to the nearest pixel: at density 1.5, 15 dip gives 22.5 + 0.5 = 23 pixels.
		return (int) (dip * getResources().getDisplayMetrics().density + 0.5f);
	}

	// value handling
	protected int getValueType() {
		return 1;
	}

	public void onValueSet() {
	}

	public boolean isInvalid() {
		return false;
	}

	protected void onReadOnlyChanged(boolean isReadOnly) {
	}

	private Object valueObject() {
		int type = getValueType();
		// A boolean input (type 2) reports an Integer 0 or 1 and a long input a Long, so listeners
		// must cast by the input's type.
		return type == 3 ? mNewValueString : type == 4 ? (Object) mNewValueLong : (Object) mNewValueInt;
	}

	/** Shows an emptied input as invalid unless forced valid, then tells the listeners. */
	protected void notifyValueChange() {
		if(mForceShowValid || !isInvalid())
			setValidState();
		else if(mInputStarted)
			setInvalidState();
		Object value = valueObject();
		// Iterates a copy, so a listener may add listeners while being told without breaking the
		// loop.
		for(OnValueChangedListener l : new ArrayList<OnValueChangedListener>(mListeners))
			l.onChanged(this, mLastValue, value);
		mLastValue = value;
	}

	protected void notifyStartInput() {
		if(mStartListener != null)
			mStartListener.onInputStart();
	}

	/** Set by the form: told when this input starts taking input, so other inputs can yield. */
	public void setStartInputListener(InputListener listener) {
		mStartListener = listener;
	}

	protected void setValidState() {
		if(mLabelView != null)
			mLabelView.setTextColor(COLOR_TEXT);
	}

	public void setInvalidState() {
		if(mLabelView != null)
			mLabelView.setTextColor(Color.RED);
	}

	public void setForceShowValid(boolean force) {
		mForceShowValid = force;
	}

	public void setInputValue(String value) {
		mNewValueString = value;
		mOldValueString = value;
		onValueSet();
		mLastValue = valueObject();
	}

	public void setInputValue(long value) {
		mNewValueLong = value;
		onValueSet();
		mLastValue = valueObject();
	}

	public void setInputValue(int value) {
		mNewValueInt = value;
		onValueSet();
		mLastValue = valueObject();
	}

	public void setPreferValueKey(String key) {
		mPreferKey = key;
	}

	public void setDefaultValue(boolean value) {
		mDefaultValue = value ? 1 : 0;
	}

	public void setDefaultValue(int value) {
		mDefaultValue = value;
	}

	/** Takes the value stored under the prefer key, or the default. */
	public void loadPreferValue() {
		if(mPreferKey == null)
			return;
		// A boolean is stored as a real boolean under the key: default 1 reads as true, giving 1.
		// Any type other than 1, 2 or 3 is read as a long.
		int type = getValueType();
		if(type == 1)
			setInputValue(Config.me().getInt(mPreferKey, (int) mDefaultValue));
		else if(type == 2)
			setInputValue(Config.me().getBoolean(mPreferKey, mDefaultValue == 1) ? 1 : 0);
		else if(type == 3)
			setInputValue(Config.me().getString(mPreferKey, null));
		else
			setInputValue(Config.me().getLong(mPreferKey, mDefaultValue));
	}

	public void savePreferValue() {
		if(mPreferKey == null)
			return;
		// Each type is written with the Config call that matches the read in loadPreferValue, so a
		// saved value loads back as the same type.
		int type = getValueType();
		if(type == 1)
			Config.me().putInt(mPreferKey, mNewValueInt);
		else if(type == 2)
			Config.me().putBoolean(mPreferKey, mNewValueInt == 1);
		else if(type == 3)
			Config.me().putString(mPreferKey, mNewValueString);
		else
			Config.me().putLong(mPreferKey, mNewValueLong);
	}

	public void addValueChangedListener(OnValueChangedListener listener) {
		mListeners.add(listener);
	}

	/** A flag a screen gives the input by name; no input here is given any, so each reads false. */
	public boolean getParamBoolean(String key) {
		return false;
	}

	public boolean needReceiveActivityResult() {
		return false;
	}

	public void onReceiveActivityResult(int requestCode, int resultCode, Intent data) {
	}

	// visibility / state
	public void show() {
		setVisible(true);
	}

	public void hide() {
		setVisible(false);
	}

	public void setVisible(boolean visible) {
		setVisibility(visible ? VISIBLE : GONE);
	}

	/**
	 * Fades the row to 40% while disabled; clicks are held back by the subclasses checking
	 * mEnabled, not by the view.
	 */
	public void setEnable(boolean enable) {
		mEnabled = enable;
		if(mMainView != null)
			mMainView.setAlpha(enable ? 1f : 0.4f);
	}

	public void setTips(int tipsRes) {
		// The tips view is made once and appended after the main row; later calls only change its
		// text.
		if(mTipsView == null) {
			mTipsView = new TextView(getContext());
			mTipsView.setTextColor(COLOR_HINT);
			mTipsView.setTextSize(12);
			mTipsView.setPadding(dip2pix(15), 0, dip2pix(10), dip2pix(6));
			addView(mTipsView);
		}
		mTipsView.setText(tipsRes);
	}
}
