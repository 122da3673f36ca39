/*
 * Type 4 makes BaseInput report the value as a Long to listeners and move it to and from Config
 * with getLong and putLong.
 */
package org.welsalor.base.input;

import android.content.Context;

/** A label input whose value is a long (a time or a row id), kept in mNewValueLong. */
public class LongLabelInput extends BaseLabelInput {
	public LongLabelInput(Context context, int labelRes) {
		super(context, labelRes);
	}

	public long getValue() {
		return mNewValueLong;
	}

	@Override
	protected int getValueType() {
		return 4;
	}
}
