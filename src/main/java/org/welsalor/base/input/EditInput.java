/*
 * Wraps a single EditText in a labelled input row and reports its text to the BaseLabelInput
 * machinery. initView builds the row and attaches a TextWatcher, so every change flows through
 * onTextChanged into mNewValueString, the optional counter and notifyValueChange. onValueSet sends
 * mNewValueString back into the editor in the other direction. Validity, modification checks and
 * the numeric getters all read the text, mostly trimmed. Every method that uses mEditor, except
 * applyCursorColor and onReadOnlyChanged, needs initView to have run first.
 */
package org.welsalor.base.input;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.lang.reflect.Field;

import org.welsalor.base.R;
import org.welsalor.base.viewbuilder.VB;

public class EditInput extends BaseLabelInput implements BaseInput.InputListener {
    private EditText mEditor;
	/**
	 * -1 means no hint. Only the hint constructor sets it, and initView applies it only when it
	 * differs from -1.
	 */
	private int mHint = -1;
	/**
	 * Set by setIsNumber. When true, isInvalid also requires the raw text to parse as a float.
	 */
	private boolean mIsNumber;
    private TextView mCounterView;
    /**
     * Must be turned on through enableCounter before initView. initView creates mCounterView only
     * when this is true, and onTextChanged writes to mCounterView whenever it is true.
     */
    private boolean mCounter;
    /**
     * Format string resource for the counter. With 0 the bare length is shown; otherwise the
     * length string fills the resource's format argument.
     */
    private int mCounterLabelRes;
    private boolean mSingleLine;

	public EditInput(Context context, int labelRes, boolean singleLine) {
		super(context, labelRes);
        mSingleLine = singleLine;
	}

    public EditInput(Context context, String label, boolean singleLine) {
        super(context, label);
        mSingleLine = singleLine;
    }

    /**
     * Passes a null label, so initView skips the label view. mSingleLine keeps its default of
     * false.
     */
    public EditInput(Context context, int hint) {
		super(context, null);
		mHint = hint;
	}
	
	public void showIME() {
		String t = mEditor.getText().toString();
		// Puts the caret at the end so typing appends to the existing text.
		mEditor.setSelection(t.length());
        mEditor.requestFocus();
		// The keyboard request runs 400 ms after requestFocus and goes through
		// InputMethodManager.showSoftInput for this editor.
		postDelayed(new Runnable() {
			@Override
			public void run() {
				InputMethodManager imm = (InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.showSoftInput(mEditor, 0);		
			}
		}, 400);
	}
	
	public void selectAllText() {
		mEditor.selectAll();
	}
	
	/**
	 * Parses the trimmed text as an int. Empty or non-integer text such as "12.5" makes
	 * Integer.valueOf throw, and the catch turns that into 0, so a stored 0 and a parse failure
	 * look the same.
	 */
	public int getIntFormat() {
		if (getEditText() == null) {
			return 0;
		}
		try {
			return Integer.valueOf(getEditText());
		} catch (Exception e) {
		}
		return 0;
	}
	
	/**
	 * Same scheme as getIntFormat but with Float.valueOf, so "abc" or "" gives 0.
	 */
	public float getFloatFormat() {
		if (getEditText() == null) {
			return 0;
		}
		try {
			return Float.valueOf(getEditText());
		} catch (Exception e) {
		}
		return 0;
	}
	
	/**
	 * Same scheme with Long.valueOf, so a number beyond long range also yields 0.
	 */
	public long getLongFormat() {
		if (getEditText() == null) {
			return 0;
		}
		try {
			return Long.valueOf(getEditText());
		} catch (Exception e) {
		}
		return 0;
	}
	
	@Override
	public boolean isInvalid() {
		if (TextUtils.isEmpty(mNewValueString)) {
			return true;
		}
		if (mIsNumber) {
			try {
				Float.parseFloat(mNewValueString);
			} catch (Exception e) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Compares the trimmed editor text with mOldValueString, ignoring case. With no old value,
	 * only non-empty text counts as a change. With an old value of "Abc", the text " abc " trims
	 * to "abc" and is not modified, while "Abd" is.
	 */
	public boolean isModified() {
		if (mOldValueString == null) {
			if (getEditText() == null) {
				return false;
			}
			if (getEditText().length() == 0) {
				return false;
			}
		} else {
			if (getEditText() == null) {
				return true;
			}
			if (mOldValueString.equalsIgnoreCase(getEditText())) {
				return false;
			}
		}
		return true;
	}
	
	private String getEditText() {
		return mEditor.getText().toString().trim();
	}

	public void setInputType(int type) {
		// Re-applies the custom cursor after the type changes; setIsNumber also goes through here.
		mEditor.setInputType(type);
        applyCursorColor();
	}

    /**
     * Builds a solid cursor drawable in the text_primary color, dip2pix(18) tall. From Android Q
     * onward it is installed with the public setTextCursorDrawable.
     */
    private void applyCursorColor() {
        if (mEditor != null) {
            int cursorColor = getResources().getColor(org.welsalor.base.R.color.text_primary);
            // Math.max keeps the width at 2 px or more even when dip2pix(2) yields less.
            int cursorThickness = Math.max(dip2pix(2), 2);
            final GradientDrawable cursor = new GradientDrawable();
            cursor.setColor(cursorColor);
            cursor.setSize(cursorThickness, dip2pix(18));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                mEditor.setTextCursorDrawable(cursor);
                return;
            }
            // Older platforms have no public API for the cursor drawable, so set the editor's hidden field
            try {
                Field editorField = TextView.class.getDeclaredField("mEditor");
                editorField.setAccessible(true);
                Object editor = editorField.get(mEditor);
                if (editor != null) {
                    try {
                        // Tries the single-drawable field first. If it does not exist, falls
                        // through to the two-element array field below, which gets the same
                        // drawable in both slots.
                        Field cursorField = editor.getClass().getDeclaredField("mDrawableForCursor");
                        cursorField.setAccessible(true);
                        cursorField.set(editor, cursor);
                        return;
                    } catch (NoSuchFieldException ignored) {
                    }
                    Field legacyCursorField = editor.getClass().getDeclaredField("mCursorDrawable");
                    legacyCursorField.setAccessible(true);
                    legacyCursorField.set(editor, new Drawable[] { cursor, cursor });
                }
            } catch (Exception ignored) {
            }
        }
    }

    public void enableCounter() {
        mCounter = true;
    }

    public void setCounterLabelRes(int labelRes) {
        mCounterLabelRes = labelRes;
    }
	
	public void setIsNumber() {
	    mIsNumber = true;
		// The decimal flag lets the keyboard offer a decimal point. mIsNumber then makes isInvalid
		// check the text with Float.parseFloat.
		setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
	}
	
	public void setText(String text) {
		mEditor.setText(text);
	}
	
	public void setHint(int hintRes) {
		mEditor.setHint(hintRes);
	}
	public void setText(int textRes) {
		mEditor.setText(textRes);
	}
	
	public void enable() {
		mEditor.setEnabled(true);
	}
	
	public void disable() {
		mEditor.setEnabled(false);
	}

	/**
	 * Stores the raw, untrimmed text as the new value and updates the counter with the character
	 * count. For example, 7 characters with a label resource give getString(res, "7"). It then
	 * tells listeners through notifyValueChange.
	 */
	protected void onTextChanged(CharSequence s) {
		mNewValueString = s.toString();
        if (mCounter) {
            if (mCounterLabelRes != 0) {
                mCounterView.setText(getContext().getString(mCounterLabelRes, String.valueOf(s.length())));
            } else {
                mCounterView.setText(String.valueOf(s.length()));
            }
        }
		notifyValueChange();
	}

	@Override
	public void onInputStart() {
		hideIME();
	}
	
	public void hideIME() {
		InputMethodManager imm = (InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(mEditor.getWindowToken(), 0);
	}

	@Override
	protected void onReadOnlyChanged(boolean isReadOnly) {
		super.onReadOnlyChanged(isReadOnly);
		if (isReadOnly) {
			if (mEditor != null) {
				mEditor.setEnabled(false);
			}
		} else {
			if (mEditor != null) {
				mEditor.setEnabled(true);
			}
		}
	}

	@Override
	public void onValueSet() {
		if (mNewValueString != null) {
			mEditor.setText(mNewValueString);
			mEditor.setSelection(mNewValueString.length());
		}
	}

	@Override
	public void initView() {
		createMainView();
        // The label row is built only when label text exists, so the hint constructor gets no
        // label.
        if (!TextUtils.isEmpty(mLabel)) {
            createLabelView(getLabel());
            addLabelView();
        }
        mEditor = new EditText(getContext());
        mEditor.setSingleLine(mSingleLine);
        mEditor.setBackgroundDrawable(null);
        mEditor.setTextColor(COLOR_TEXT);
        mEditor.setHintTextColor(COLOR_HINT);
        applyCursorColor();
		if (mHint != -1) {
            mEditor.setHint(mHint);
		}
		// Zero width with weight 1 makes the editor take whatever width the row's other children
		// leave.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
		params.weight = 1;
        mMainView.addView(mEditor, params);
		// Subclass hook that runs after the editor is added but before the main view is attached,
		// so subclasses can append views to the row.
		beforeFinishAddView(mMainView);
        addMainView();
        VB.view(mMainView).paddingVertical(5);
        // The counter view exists only if enableCounter was called before this point.
        if (mCounter) {
            mCounterView = VB.textView(getContext()).rightCenterText().colorResource(org.welsalor.base.R.color.light_gray_text).smallTextSize().addTo(this).paddingRight(9).paddingBottom(8).getTextView();
        }

        mEditor.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Any edit, including a programmatic setText, marks input as started before the
				// value is processed.
				mInputStarted = true;
				EditInput.this.onTextChanged(s);
				setValidState();
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}
			
			@Override
			public void afterTextChanged(Editable s) {

			}
		});
        mEditor.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Editor actions go to onAction. Its default of false leaves the action to the
				// editor's own handling.
				return EditInput.this.onAction(actionId);
			}
		});
	}

	protected boolean onAction(int actionId) {
		return false;
	}
	
	@Override
	protected void addMainView() {
		// Without a visible label, the main view is added through the two-argument variant with 15
		// and 0 instead of the default layout.
		if (mLabelView != null && mLabelView.getVisibility() == VISIBLE) {
			super.addMainView();
		} else {
			addMainView(15, 0);
		}
	}

	protected void beforeFinishAddView(LinearLayout v) {
	}

	public String getValue() {
		return getEditText();
	}

	@Override
	protected int getValueType() {
		return 3;
	}
}
