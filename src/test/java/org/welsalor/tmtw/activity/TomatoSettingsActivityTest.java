/*
 * Checks that the tomato settings screen writes what TMTWConfig reads: turning the remind-ringtone
 * switch off hides the ringtone choice, and the work slider's far end stores 60 minutes.
 */
package org.welsalor.tmtw.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import org.junit.Test;
import org.welsalor.tl.AppTestBase;
import org.welsalor.tl.activity.TomatoSettingsActivity;
import org.welsalor.tmtw.R;
import org.welsalor.tmtw.core.TMTWConfig;

public class TomatoSettingsActivityTest extends AppTestBase {
	@Test
	public void tomatoSettingsAreStoredAndReadByTheTimer() {
		TomatoSettingsActivity settings = start(TomatoSettingsActivity.class);
		assertEquals(View.VISIBLE, input(settings, R.string.ringtone).getVisibility());
		input(settings, R.string.remind_ringtone).performClick();
		assertFalse(TMTWConfig.me().isRemindRingtone());
		assertEquals(View.GONE, input(settings, R.string.ringtone).getVisibility());

		// The slider is found among the children of the labelled input rather than by id.
		SeekBar work = seekBar(input(settings, R.string.work));
		// a tap at the bar's right end picks its maximum
		work.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, work.getWidth() - 1, 1, 0));
		work.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, work.getWidth() - 1, 1, 0));
		assertEquals(60, TMTWConfig.me().getWorkMinutes());
	}

	/**
	 * Returns the first direct child that is a SeekBar, or null, which would make the touch calls
	 * throw.
	 */
	private static SeekBar seekBar(ViewGroup input) {
		for (int i = 0; i < input.getChildCount(); i++) {
			if (input.getChildAt(i) instanceof SeekBar) return (SeekBar) input.getChildAt(i);
		}
		return null;
	}
}
