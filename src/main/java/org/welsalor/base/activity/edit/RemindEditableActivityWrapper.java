/*
 * Adds reminder inputs to a form: a toggle, the choice of when to remind and a remind time, plus
 * an alarm input for subclasses. Changing the toggle or the choice calls onRemindCheckChanged or
 * onRemindAtChanged, which set visibility, so the time shows only when the toggle is on and the
 * choice is index 3. enableRemindInput fills the inputs from stored values.
 */
package org.welsalor.base.activity.edit;

import android.app.Activity;

import org.welsalor.base.R;
import org.welsalor.base.input.*;

/**
 * A form with a reminder: the remind toggle, when to remind (R.array.remind_at_labels: at the
 * deadline, 10 or 30 minutes before, or at a set time) and that time, plus the repeat rule.
 */
public class RemindEditableActivityWrapper extends EditableActivityWrapper {
	protected AlarmInput mAlarmInput;
	protected ToggleCheckboxInput mRemindCheckBoxInput;
	protected ArraySingleSelectInput mRemindAtInput;
	protected DateTimeInput mRemindTimeInput;

	public RemindEditableActivityWrapper(Activity activity) {
		super(activity);
	}

	protected AlarmInput createAlarmInput(int labelRes) {
		return added(new AlarmInput(getActivity(), labelRes));
	}

	/**
	 * Creation order sets the order of the rows; afterCreateRemindBasicInput lets a subclass add
	 * rows straight after these three.
	 */
	protected void createRemindBasicInput() {
		mRemindCheckBoxInput = createToggleCheckboxInput(R.string.remind);
		mRemindCheckBoxInput.addValueChangedListener(new BaseInput.OnValueChangedListener() {
			@Override
			public void onChanged(BaseInput input, Object oldValue, Object newValue) {
				onRemindCheckChanged();
			}
		});
		mRemindAtInput = createArraySingleSelectInput(R.string.remind_at, R.array.remind_at_labels);
		mRemindAtInput.addValueChangedListener(new BaseInput.OnValueChangedListener() {
			@Override
			public void onChanged(BaseInput input, Object oldValue, Object newValue) {
				onRemindAtChanged();
			}
		});
		mRemindTimeInput = createDateTimeInput(R.string.remind_time, 2);
		afterCreateRemindBasicInput();
	}

	protected void afterCreateRemindBasicInput() {
	}

	/** When to remind shows only with the reminder on. */
	protected void onRemindCheckChanged() {
		mRemindAtInput.setVisible(mRemindCheckBoxInput.getValue());
		// Also updates the time input, so switching the reminder off hides the time as well as the
		// choice.
		onRemindAtChanged();
	}

	/** The remind time shows only for a reminder at a set time (3). */
	protected void onRemindAtChanged() {
		// Toggle on and index 3 show the time; toggle on with index 0 or toggle off hide it.
		mRemindTimeInput.setVisible(mRemindCheckBoxInput.getValue() && mRemindAtInput.getValue() == 3);
	}

	/** remindAt -1 and remindTime of 0 or less keep the inputs' own values. */
	protected void enableRemindInput(boolean remind, int remindAt, long remindTime, boolean b, long alarmId) {
		// The toggle stores the flag as 1 or 0.
		mRemindCheckBoxInput.setInputValue(remind ? 1 : 0);
		if(remindAt >= 0)
			mRemindAtInput.setInputValue(remindAt);
		if(remindTime > 0)
			mRemindTimeInput.setInputValue(remindTime);
		if(alarmId > 0)
			mAlarmInput.setInputValue(alarmId);
	}
}
