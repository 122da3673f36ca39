/*
 * Holds a t_ringtone id and shows the row's title by querying RingtoneDao on each onValueSet. A
 * click starts SelectRingtoneActivity, whose result comes back through onReceiveActivityResult,
 * marked as wanted by needReceiveActivityResult.
 */
package org.welsalor.base.input;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.provider.Settings;

import org.welsalor.base.R;
import org.welsalor.base.dao.RingtoneDao;
import org.welsalor.gdbase.activity.SelectRingtoneActivity;

/**
 * A sound: the value is its t_ringtone id, shown by its title. The ringtone picker returns the
 * chosen row as "_id_" for REQUEST_RINGTONE.
 */
public class RingtoneInput extends LongLabelInput {
	public static final int REQUEST_RINGTONE = 998;

	public RingtoneInput(Context context, int labelRes) {
		super(context, labelRes);
	}

	@Override
	public void initView() {
		initLabelValueView();
	}

	@Override
	public void onValueSet() {
		if(mValueView == null)
			return;
		Cursor c = RingtoneDao.me().getById(mNewValueLong);
		// Column 3 is the title; a missing row, such as for id 0, shows an empty value, and the
		// cursor is closed in both cases.
		mValueView.setText(c.moveToNext() ? c.getString(3) : "");
		c.close();
	}

	@Override
	public boolean isInvalid() {
		return mNewValueLong <= 0;
	}

	public void setToSystemDefault() {
		// Inserts a new row on every call rather than reusing one, pointing at the system default
		// notification sound's uri.
		mNewValueLong = RingtoneDao.me().add(RingtoneManager.TYPE_NOTIFICATION, AudioManager.STREAM_NOTIFICATION,
				getContext().getString(R.string.notification_ringtone), Settings.System.DEFAULT_NOTIFICATION_URI.toString());
		onValueSet();
		notifyValueChange();
	}

	@Override
	protected void onClickInput() {
		((Activity) getContext()).startActivityForResult(new Intent(getContext(), SelectRingtoneActivity.class), REQUEST_RINGTONE);
	}

	@Override
	public boolean needReceiveActivityResult() {
		return true;
	}

	@Override
	public void onReceiveActivityResult(int requestCode, int resultCode, Intent data) {
		if(requestCode != REQUEST_RINGTONE || resultCode != Activity.RESULT_OK)
			return;
		// A result without "_id_" gives -1, which isInvalid treats as no sound.
		mNewValueLong = data.getLongExtra("_id_", -1);
		onValueSet();
		notifyValueChange();
	}
}
