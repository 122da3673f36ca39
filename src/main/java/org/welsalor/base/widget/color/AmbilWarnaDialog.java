package org.welsalor.base.widget.color;

public class AmbilWarnaDialog {
	public interface OnAmbilWarnaListener {
		void onCancel(AmbilWarnaDialog dialog);
		void onOk(AmbilWarnaDialog dialog, int color);
	}
	public AmbilWarnaDialog(android.content.Context context, int color, boolean supportsAlpha, OnAmbilWarnaListener listener) {}
	public void show() { throw new UnsupportedOperationException("gap"); }
}
