/*
 * Adds a remind settings group: the remind type, the ringtone, ringtone and vibrate counts, and
 * ringtone looping. Each input is kept in a protected field so that subclasses can read or change
 * it, and each stores its value under its own "setting_remind_*" key.
 */
package org.welsalor.base.activity.settings;

import android.app.Activity;

import org.welsalor.base.R;
import org.welsalor.base.input.*;

/**
 * The remind settings that new tasks take (Config.getRemindType and the like).
 */
public class RemindSettingableActvitiyWrapper extends SettingableActivityWrapper {
	protected ArraySingleSelectInput mRemindTypeInput;
	protected RingtoneInput mRemindRingtoneInput;
	protected NumberSeekInput mRingtoneCountInput;
	protected NumberSeekInput mVibrateCountInput;
	protected ToggleCheckboxInput mRingtoneLoopInput;

	public RemindSettingableActvitiyWrapper(Activity activity) {
		super(activity);
	}

	@Override
	protected void createAllInput() {
		super.createAllInput();
		newHeader(R.string.remind_settings);
		// Index 0 of R.array.remind_type_labels is the default.
		mRemindTypeInput = createArraySingleSelectInput(R.string.remind_type, R.array.remind_type_labels);
		mRemindTypeInput.setPreferValueKey("setting_remind_type");
		mRemindTypeInput.setDefaultValue(0);
		mRemindRingtoneInput = createRingtoneInput(R.string.ringtone);
		// No default is set, so the ringtone input's own value applies until one is stored.
		mRemindRingtoneInput.setPreferValueKey("setting_remind_ringtone");
		// Counts run from 1 to 10 with a default of 1, so a stored count is never 0.
		mRingtoneCountInput = createNumberSeekInput(R.string.ringtone_count, R.string.times_label, 1, 10);
		mRingtoneCountInput.setPreferValueKey("setting_remind_ringtone_count");
		mRingtoneCountInput.setDefaultValue(1);
		mVibrateCountInput = createNumberSeekInput(R.string.vibrate_count, R.string.times_label, 1, 10);
		mVibrateCountInput.setPreferValueKey("setting_remind_vibrate_count");
		mVibrateCountInput.setDefaultValue(1);
		mRingtoneLoopInput = createToggleCheckboxInput(R.string.ringtone_loop);
		mRingtoneLoopInput.setPreferValueKey("setting_remind_ringtone_loop");
		// Looping is off until it is turned on.
		mRingtoneLoopInput.setDefaultValue(false);
	}
}
