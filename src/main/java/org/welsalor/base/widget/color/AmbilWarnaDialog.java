/*
 * Builds the whole dialog in the constructor: a vertical layout with the preview strip on top and
 * the channel sliders below, inside an AlertDialog whose buttons report to the listener. The four
 * bars are the only colour state, and getColor reads them afresh both for the preview on every
 * slider move and for OK, so nothing else has to be kept in step.
 */
package org.welsalor.base.widget.color;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

/**
 * A colour picker dialog: one slider a channel (alpha too when supportsAlpha) over a preview of
 * the colour; OK hands the colour to the listener.
 */
public class AmbilWarnaDialog {
	public interface OnAmbilWarnaListener {
		void onCancel(AmbilWarnaDialog dialog);
		void onOk(AmbilWarnaDialog dialog, int color);
	}

	private final AlertDialog mDialog;
	/**
	 * Index 0 is alpha, then red, green and blue, the order Color.argb takes in getColor.
	 */
	private final SeekBar[] mBars = new SeekBar[4];
	private final View mPreview;

	public AmbilWarnaDialog(Context context, int color, boolean supportsAlpha, final OnAmbilWarnaListener listener) {
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		mPreview = new View(context);
		layout.addView(mPreview, LinearLayout.LayoutParams.MATCH_PARENT, 120);
		int[] values = {Color.alpha(color), Color.red(color), Color.green(color), Color.blue(color)};
		for (int i = 0; i < 4; i++) {
			mBars[i] = new SeekBar(context);
			mBars[i].setMax(255);
			// Without alpha the alpha bar is pinned at 255, so the colour is always opaque:
			// 0x80FF0000 comes back as 0xFFFF0000.
			mBars[i].setProgress(supportsAlpha || i > 0 ? values[i] : 255);
			mBars[i].setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
				@Override
				public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
					mPreview.setBackgroundColor(getColor());
				}

				@Override
				public void onStartTrackingTouch(SeekBar seekBar) {
				}

				@Override
				public void onStopTrackingTouch(SeekBar seekBar) {
				}
			});
			// The alpha bar is still created but not shown, so getColor can read all four indices
			// the same way.
			if (supportsAlpha || i > 0) {
				layout.addView(mBars[i]);
			}
		}
		// Each bar's listener was attached after its setProgress, so nothing has painted the
		// preview until this call.
		mPreview.setBackgroundColor(getColor());
		mDialog = new AlertDialog.Builder(context).setView(layout)
				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						listener.onOk(AmbilWarnaDialog.this, getColor());
					}
				})
				.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						listener.onCancel(AmbilWarnaDialog.this);
					}
				})
				.setOnCancelListener(new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialog) {
						listener.onCancel(AmbilWarnaDialog.this);
					}
				})
				.create();
	}

	private int getColor() {
		return Color.argb(mBars[0].getProgress(), mBars[1].getProgress(), mBars[2].getProgress(), mBars[3].getProgress());
	}

	public void show() {
		mDialog.show();
	}
}
