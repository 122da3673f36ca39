package com.github.dhaval2404.imagepicker;

public class ImagePicker {
	public static Builder with(android.app.Activity activity) { throw new UnsupportedOperationException("gap"); }
	public static class Builder {
		public Builder galleryOnly() { throw new UnsupportedOperationException("gap"); }
		public Builder crop() { throw new UnsupportedOperationException("gap"); }
		public Builder saveDir(java.io.File file) { throw new UnsupportedOperationException("gap"); }
		public void start(int reqCode) { throw new UnsupportedOperationException("gap"); }
	}
}
