package org.welsalor.base.activity.edit;

import org.welsalor.base.input.*;

public class RemindEditableActivityWrapper extends EditableActivityWrapper {
	protected AlarmInput mAlarmInput;
	protected ToggleCheckboxInput mRemindCheckBoxInput;
	protected ArraySingleSelectInput mRemindAtInput;
	protected DateTimeInput mRemindTimeInput;
	public RemindEditableActivityWrapper(android.app.Activity activity) { super(activity); }
	protected AlarmInput createAlarmInput(int labelRes) { throw new UnsupportedOperationException("gap"); }
	protected void createRemindBasicInput() { throw new UnsupportedOperationException("gap"); }
	protected void afterCreateRemindBasicInput() { throw new UnsupportedOperationException("gap"); }
	protected void onRemindCheckChanged() { throw new UnsupportedOperationException("gap"); }
	protected void onRemindAtChanged() { throw new UnsupportedOperationException("gap"); }
	protected void enableRemindInput(boolean remind, int remindAt, long remindTime, boolean b, long alarmId) { throw new UnsupportedOperationException("gap"); }
}
