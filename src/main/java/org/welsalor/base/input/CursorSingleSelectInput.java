/*
 * Shows and picks a row id from a cursor the caller supplies: onValueSet scans the cursor for the
 * id to show its label, and a click builds a dialog from all rows and maps the chosen position
 * back to an id. updateCursor swaps in new rows and redraws the label.
 */
package org.welsalor.base.input;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;

/** Picks one row of a cursor; the value is the row's id, the label column is shown. */
public class CursorSingleSelectInput extends LongLabelInput {
	private Cursor mCursor;
	private final int mIdIndex;
	private final int mLabelIndex;
	private String mCustomText;
	private DialogInterface.OnClickListener mCustomListener;

	public CursorSingleSelectInput(Context context, int labelRes, Cursor cursor, int idIndex, int labelIndex) {
		super(context, labelRes);
		mCursor = cursor;
		mIdIndex = idIndex;
		mLabelIndex = labelIndex;
	}

	@Override
	public void initView() {
		initLabelValueView();
	}

	/** Takes "id,name"; the shown name is read from the cursor. */
	@Override
	public void setInputValue(String value) {
		// For example "12,Work" sets 12; the text after the comma is not used.
		setInputValue(Long.parseLong(value.substring(0, value.indexOf(','))));
	}

	@Override
	public void onValueSet() {
		if(mValueView == null)
			return;
		mValueView.setText("");
		// Walks every row without stopping at a match, so with duplicate ids the last one's label
		// shows; the shared cursor's position is left moved.
		for(int i = 0; mCursor != null && mCursor.moveToPosition(i); i++) {
			if(mCursor.getLong(mIdIndex) == mNewValueLong)
				mValueView.setText(mCursor.getString(mLabelIndex));
		}
	}

	@Override
	protected void onClickInput() {
		int count = mCursor == null ? 0 : mCursor.getCount();
		String[] labels = new String[count];
		// ids are copied out so the chosen position maps to an id even if the cursor moves before
		// the choice.
		final long[] ids = new long[count];
		// Stays -1 when no row has the current id, so no row is checked.
		int checked = -1;
		for(int i = 0; i < count && mCursor.moveToPosition(i); i++) {
			labels[i] = mCursor.getString(mLabelIndex);
			ids[i] = mCursor.getLong(mIdIndex);
			if(ids[i] == mNewValueLong)
				checked = i;
		}
		AlertDialog.Builder builder = choiceDialog(labels, checked, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				mNewValueLong = ids[which];
				onValueSet();
				notifyValueChange();
			}
		});
		if(mCustomText != null)
			builder.setNeutralButton(mCustomText, mCustomListener);
		builder.show();
	}

	public void updateCursor(Cursor cursor) {
		mCursor = cursor;
		onValueSet();
	}

	/** An extra dialog button, for example to manage the rows. */
	public void setCustomButtonInfo(String text, DialogInterface.OnClickListener listener) {
		mCustomText = text;
		mCustomListener = listener;
	}
}
