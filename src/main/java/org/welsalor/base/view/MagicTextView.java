/*
 * setValue runs a one-second ValueAnimator from 0 to the given value, writing each animated int
 * into the text, and calls the ShowFinishListener when the animation ends. The listener is read
 * only at that moment, so one set after setValue is still called.
 */
package org.welsalor.base.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** A number that counts up to the value it is given, then tells its ShowFinishListener. */
public class MagicTextView extends TextView {
	private ShowFinishListener mListener;

	public MagicTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setValue(int value) {
		// ofInt interpolates in either direction, so a negative value counts down from 0.
		ValueAnimator animator = ValueAnimator.ofInt(0, value).setDuration(1000);
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				setText(String.valueOf(animation.getAnimatedValue()));
			}
		});
		animator.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				// With no listener set, the count simply stops at the value.
				if (mListener != null) {
					mListener.onShowFinish();
				}
			}
		});
		animator.start();
	}

	public void setShowFinishListener(ShowFinishListener listener) {
		mListener = listener;
	}
}
