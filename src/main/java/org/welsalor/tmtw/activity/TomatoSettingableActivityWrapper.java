/*
 * Builds the tomato settings screen with three minute sliders (work, short rest, long rest) and
 * reminder inputs for ringtone and vibration, each stored under its own preference key. The
 * ringtone picker is shown only while the ringtone reminder toggle is on. The toggle's change
 * listener and onPostCreate both apply that rule through onRemindRingtoneChanged, which needs both
 * inputs created first.
 */
package org.welsalor.tmtw.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import org.welsalor.base.ActivityHelper;
import org.welsalor.base.activity.settings.BaseSettingableActivityWrapper;
import org.welsalor.base.input.BaseInput;
import org.welsalor.base.input.NumberSeekInput;
import org.welsalor.base.input.RingtoneInput;
import org.welsalor.base.input.ToggleCheckboxInput;
import org.welsalor.tmtw.R;
import org.welsalor.tmtw.core.TMTWConst;

public class TomatoSettingableActivityWrapper extends BaseSettingableActivityWrapper {
	private RingtoneInput mRingtoneInput;
	private ToggleCheckboxInput mRemindRingtoneInput;

	public TomatoSettingableActivityWrapper(Activity activity) {
		super(activity);
	}

	@Override
	protected void createAllInput() {
		super.createAllInput();

		newHeader(R.string.time_settings);
		// The last two arguments give the range: 20 to 60 minutes for work, or 1 to 60 when debug
		// is enabled.
		NumberSeekInput workInput = createNumberSeekInput(R.string.work, R.string.minute_label, ActivityHelper.me().enableDebug() ? 1 : 20, 60);
		workInput.setPreferValueKey("tmt_work_mintues");
		workInput.setDefaultValue(TMTWConst.DEFAULT_WORK_MINTUES);

		// Rests allow 5 to 60 minutes, or 1 to 60 in debug.
		NumberSeekInput shortRestInput = createNumberSeekInput(R.string.short_rest, R.string.minute_label, ActivityHelper.me().enableDebug() ? 1 : 5, 60);
		shortRestInput.setPreferValueKey("tmt_short_rest_mintues");
		shortRestInput.setDefaultValue(TMTWConst.DEFAULT_SHORT_REST_MINTUES);

		NumberSeekInput longRestInput = createNumberSeekInput(R.string.long_rest, R.string.minute_label, ActivityHelper.me().enableDebug() ? 1 : 5, 60);
		longRestInput.setPreferValueKey("tmt_long_rest_mintues");
		longRestInput.setDefaultValue(TMTWConst.DEFAULT_LONG_REST_MINTUES);

		newHeader(R.string.remind_settings);
		mRemindRingtoneInput = createToggleCheckboxInput(R.string.remind_ringtone);
		mRemindRingtoneInput.setPreferValueKey("tmt_remind_ringtone");
		mRemindRingtoneInput.setDefaultValue(true);
		mRemindRingtoneInput.addValueChangedListener(new BaseInput.OnValueChangedListener() {
			@Override
			public void onChanged(BaseInput in, Object o, Object n) {
				onRemindRingtoneChanged();
			}
		});

		mRingtoneInput = createRingtoneInput(R.string.ringtone);
		mRingtoneInput.setPreferValueKey("tmt_ringtone");

		ToggleCheckboxInput vibrateInput = createToggleCheckboxInput(R.string.remind_vibrate);
		vibrateInput.setPreferValueKey("tmt_remind_vibrate");
		vibrateInput.setDefaultValue(true);
	}

	/**
	 * Shows the ringtone picker only while the ringtone reminder is on.
	 */
	private void onRemindRingtoneChanged() {
		boolean show = mRemindRingtoneInput.getValue();
		mRingtoneInput.setVisibility(show ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onPostCreate(Bundle state) {
		super.onPostCreate(state);

		// An invalid stored ringtone is replaced by the system default.
		if (mRingtoneInput.isInvalid()) {
			mRingtoneInput.setToSystemDefault();
		}

		// Applies the visibility rule for the loaded toggle value, not only when the value
		// changes.
		onRemindRingtoneChanged();
	}
}
