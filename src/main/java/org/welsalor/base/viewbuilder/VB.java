package org.welsalor.base.viewbuilder;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

public class VB {
	public static BaseViewBuilder view(View view) { throw new UnsupportedOperationException("gap"); }
	public static BaseViewBuilder view(View parent, int id) { throw new UnsupportedOperationException("gap"); }
	public static BaseViewBuilder view(Activity activity, int id) { throw new UnsupportedOperationException("gap"); }
	public static TextViewBuilder textView(Context context) { throw new UnsupportedOperationException("gap"); }
	public static TextViewBuilder textView(TextView textView) { throw new UnsupportedOperationException("gap"); }
	public static TextViewBuilder textView(View parent, int id) { throw new UnsupportedOperationException("gap"); }
	public static TextViewBuilder textView(Activity activity, int id) { throw new UnsupportedOperationException("gap"); }
	public static ImageViewBuilder imageView(Context context) { throw new UnsupportedOperationException("gap"); }
	public static ImageViewBuilder imageView(View parent, int id) { throw new UnsupportedOperationException("gap"); }
	public static LinearLayoutBuilder linearLayout(Context context) { throw new UnsupportedOperationException("gap"); }
	public static FrameLayoutBuilder frameLayout(Context context) { throw new UnsupportedOperationException("gap"); }
	public static BaseViewBuilder listView(Context context) { throw new UnsupportedOperationException("gap"); }
}
