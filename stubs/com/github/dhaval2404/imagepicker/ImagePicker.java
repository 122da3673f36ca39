package com.github.dhaval2404.imagepicker;

import android.app.Activity;
import android.content.Intent;

import java.io.File;

/**
 * Stand-in for com.github.dhaval2404:imagepicker (not served): opens the system's image picker
 * (a gallery) for a result; the picked image's Uri comes back as the result's data. The
 * stand-in does not crop, so crop() and saveDir() have no effect.
 */
public class ImagePicker {
	public static Builder with(Activity activity) {
		return new Builder(activity);
	}

	public static class Builder {
		private final Activity mActivity;

		Builder(Activity activity) {
			mActivity = activity;
		}

		public Builder galleryOnly() {
			return this;
		}

		public Builder crop() {
			return this;
		}

		public Builder saveDir(File file) {
			return this;
		}

		public void start(int reqCode) {
			// Always asks the system for any image with ACTION_GET_CONTENT; the library instead
			// opens its own picker activity.
			mActivity.startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), reqCode);
		}
	}
}
