/*
 * A remind settings screen whose wrapper, after each input change, starts a background thread.
 * That thread writes the five current remind input values to all tasks through TaskDao. It then
 * runs an MMBaseRemindInitializer whose hooks read the tasks to remind, store remind times through
 * TaskDao and name TlRemindReciver as the receiver class.
 */
package org.welsalor.tl.activity;

import android.database.Cursor;

import org.welsalor.base.activity.base.ActivityWrapper;
import org.welsalor.base.activity.settings.RemindSettingableActvitiyWrapper;
import org.welsalor.base.input.BaseInput;
import org.welsalor.gdbase.activity.BaseGDActivity;
import org.welsalor.mmbase.MMBaseRemindInitializer;
import org.welsalor.tlw.core.TlRemindReciver;
import org.welsalor.tlw.dao.TaskDao;

public class TaskRemindSettingsActivity extends BaseGDActivity {
	@Override
	protected ActivityWrapper createWrapper() {
		return new RemindSettingableActvitiyWrapper(this) {
			@Override
			public void onChanged(BaseInput input, Object oldValue, Object newValue) {
				super.onChanged(input, oldValue, newValue);
				// Each change starts a thread of its own, and no thread is joined or reused.
				new Thread(new Runnable() {
					@Override
					public void run() {
						TaskDao.me().updateAllRemindSettings(mRemindTypeInput.getValue(),
								mRemindRingtoneInput.getValue(), mRingtoneCountInput.getValue(),
								mVibrateCountInput.getValue(),
								mRingtoneLoopInput.getValue()
						);

						// The settings update runs before init, so getTaskToRemind reads tasks
						// that already carry the new remind values.
						new MMBaseRemindInitializer() {
							@Override
							protected Cursor getAllToRemind() {
								return TaskDao.me().getTaskToRemind();
							}

							@Override
							protected void updateRemindTime(long id, long remindTime) {
								TaskDao.me().updateRemindTime(id, remindTime);
							}

							@Override
							protected Class getRemindReceiverClass() {
								return TlRemindReciver.class;
							}
						}.init(mActivity);

					}
				}).start();
			}
		};
	}
}
