package org.welsalor.base.viewbuilder;

public class ImageViewBuilder extends BaseViewBuilder {
	public ImageViewBuilder(android.widget.ImageView v) { super(v, false); }
	public ImageViewBuilder image(int resId) {
		getImageView().setImageResource(resId);
		return this;
	}

	public ImageViewBuilder scaleType(android.widget.ImageView.ScaleType scaleType) {
		getImageView().setScaleType(scaleType);
		return this;
	}
}
