package org.welsalor.gdbase.activity;

import android.os.Bundle;

import org.welsalor.base.R;
import org.welsalor.base.activity.base.ActivityWrapper;
import org.welsalor.base.activity.utils.SelectRingtoneActivityWrapper;

/**
 * The ringtone picker that RingtoneInput opens.
 */
public class SelectRingtoneActivity extends SubmitableActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.select_ringtone);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected ActivityWrapper createWrapper() {
		return new SelectRingtoneActivityWrapper(this);
	}
}
