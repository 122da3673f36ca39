package org.welsalor.base.activity.settings;

import org.welsalor.base.input.*;

public class RemindSettingableActvitiyWrapper extends SettingableActivityWrapper {
	protected ArraySingleSelectInput mRemindTypeInput;
	protected RingtoneInput mRemindRingtoneInput;
	protected NumberSeekInput mRingtoneCountInput;
	protected NumberSeekInput mVibrateCountInput;
	protected ToggleCheckboxInput mRingtoneLoopInput;
	public RemindSettingableActvitiyWrapper(android.app.Activity activity) { super(activity); }
}
