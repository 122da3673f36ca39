/*
 * Adds the ringtone layout into the submit screen each time content is set.
 */
package org.welsalor.gdbase.activity;

import android.view.View;
import android.view.ViewGroup;

import org.welsalor.base.R;
import org.welsalor.base.activity.base.ActivityWrapper;
import org.welsalor.base.activity.utils.SelectRingtoneActivityWrapper;

/**
 * The ringtone picker that RingtoneInput opens: the segmented lists above the OK button.
 */
public class SelectRingtoneActivity extends SubmitableActivity {
	@Override
	protected ActivityWrapper createWrapper() {
		return new SelectRingtoneActivityWrapper(this);
	}

	@Override
	public void setContentView(View view) {
		super.setContentView(view);
		// Must follow super: content_pane can be found in the window only after the content is
		// set, and each call adds one more copy.
		getLayoutInflater().inflate(R.layout.select_ringtone, (ViewGroup) findViewById(R.id.content_pane));
	}
}
