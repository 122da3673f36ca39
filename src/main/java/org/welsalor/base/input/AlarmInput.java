/*
 * Shows and picks a repeat rule kept in t_alarm: the rule's type from AlarmDao is the index into
 * repeat_labels, and index 0 stands for no repeat. A click opens a single-choice dialog, and a
 * choice becomes a new rule or 0.
 */
package org.welsalor.base.input;

import android.content.Context;
import android.content.DialogInterface;

import org.welsalor.base.R;
import org.welsalor.base.dao.AlarmDao;

/**
 * The repeat rule: the value is a t_alarm id, 0 for none. A choice adds a new rule starting at
 * the start date, so a cancelled form leaves the saved rule as it was.
 */
public class AlarmInput extends LongLabelInput {
	private long mStartDate;
	private String mDisableTips;

	public AlarmInput(Context context, int labelRes) {
		super(context, labelRes);
	}

	@Override
	public void initView() {
		initLabelValueView();
	}

	private String[] labels() {
		return getResources().getStringArray(R.array.repeat_labels);
	}

	@Override
	public void onValueSet() {
		// While disabled with tips set, the tips replace the label; otherwise a rule of type 2
		// shows repeat_labels[2], and no rule shows repeat_labels[0].
		if(mValueView != null)
			mValueView.setText(mEnabled || mDisableTips == null ? labels()[mNewValueLong > 0 ? AlarmDao.me().getType(mNewValueLong) : 0] : mDisableTips);
	}

	@Override
	protected void onClickInput() {
		choiceDialog(labels(), mNewValueLong > 0 ? AlarmDao.me().getType(mNewValueLong) : 0, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Each non-zero choice inserts a fresh rule, even when the same type is picked
				// again, starting at mStartDate, which stays 0 until setStartDate is called.
				mNewValueLong = which == 0 ? 0 : AlarmDao.me().add(which, mStartDate);
				onValueSet();
				notifyValueChange();
			}
		}).show();
	}

	/** Without a start (disabled) there is no repeat. */
	@Override
	public boolean isInvalid() {
		return !mEnabled || mNewValueLong <= 0;
	}

	@Override
	public void setEnable(boolean enable) {
		super.setEnable(enable);
		onValueSet();
	}

	public void setStartDate(long startDate) {
		mStartDate = startDate;
	}

	/** Shown in place of the value while the input is disabled. */
	public void setDisableTips(String tips) {
		mDisableTips = tips;
		onValueSet();
	}
}
