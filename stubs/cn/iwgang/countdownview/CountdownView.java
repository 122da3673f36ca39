/*
 * Shows fixed "mm:ss" text through a TextView, whereas the library's CountdownView is a
 * custom-drawn View that can also show days, hours and milliseconds.
 */
package cn.iwgang.countdownview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Stand-in for cn.iwgang:countdownview's CountdownView: a text view counting down "mm:ss" once a
 * second from the time given to start(), calling the interval listener as it goes (with 0 at the end).
 */
public class CountdownView extends TextView {
	private long mEndTime;
	private long mInterval;
	private long mLastInterval;
	private OnCountdownIntervalListener mListener;
	private final Runnable mTick = new Runnable() {
		@Override
		public void run() {
			long left = Math.max(mEndTime - System.currentTimeMillis(), 0);
			long sec = (left + 999) / 1000;
			setText(String.format("%02d:%02d", sec / 60, sec % 60));
			if (mListener != null && (left == 0 || mLastInterval - left >= mInterval)) {
				mLastInterval = left;
				mListener.onInterval(CountdownView.this, left);
			}
			if (left > 0) {
				postDelayed(this, 1000);
			}
		}
	};

	public CountdownView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public interface OnCountdownIntervalListener {
		void onInterval(CountdownView cv, long remainTime);
	}

	public void start(long millisecond) {
		removeCallbacks(mTick);
		mEndTime = System.currentTimeMillis() + millisecond;
		mLastInterval = millisecond;
		mTick.run();
	}

	public void stop() {
		removeCallbacks(mTick);
	}

	public void updateColor(int color) {
		setTextColor(color);
	}

	public void setOnCountdownIntervalListener(long interval, OnCountdownIntervalListener onCountdownIntervalListener) {
		mInterval = interval;
		mListener = onCountdownIntervalListener;
	}
}
