/*
 * Chainable ImageView setters: each passes its argument to the wrapped view through getImageView()
 * and returns this builder for the next call.
 */
package org.welsalor.base.viewbuilder;

import android.widget.ImageView;

public class ImageViewBuilder extends BaseViewBuilder {
	public ImageViewBuilder(ImageView v) {
		super(v, false);
	}

	public ImageViewBuilder image(int resId) {
		getImageView().setImageResource(resId);
		return this;
	}

	public ImageViewBuilder scaleType(ImageView.ScaleType scaleType) {
		getImageView().setScaleType(scaleType);
		return this;
	}
}
