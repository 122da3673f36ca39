/*
 * Static entry points that make a builder either over a new view built from a Context or over one
 * looked up by id in a parent view or an activity.
 */
package org.welsalor.base.viewbuilder;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * Builders over new views or views found by id.
 */
public class VB {
	public static BaseViewBuilder view(View view) {
		return new BaseViewBuilder(view, false);
	}

	public static BaseViewBuilder view(View parent, int id) {
		// findViewById gives null when no view has the id, and that null is handed to the builder.
		return view(parent.findViewById(id));
	}

	public static BaseViewBuilder view(Activity activity, int id) {
		return view(activity.findViewById(id));
	}

	public static TextViewBuilder textView(Context context) {
		// Only this factory passes true, for a text view it has just created; textView(TextView)
		// uses the other constructor.
		return new TextViewBuilder(new TextView(context), true);
	}

	public static TextViewBuilder textView(TextView textView) {
		return new TextViewBuilder(textView);
	}

	public static TextViewBuilder textView(View parent, int id) {
		// The cast throws ClassCastException if the id names a view that is not a TextView.
		return textView((TextView) parent.findViewById(id));
	}

	public static TextViewBuilder textView(Activity activity, int id) {
		return textView((TextView) activity.findViewById(id));
	}

	public static ImageViewBuilder imageView(Context context) {
		return new ImageViewBuilder(new ImageView(context));
	}

	public static ImageViewBuilder imageView(View parent, int id) {
		return new ImageViewBuilder((ImageView) parent.findViewById(id));
	}

	public static LinearLayoutBuilder linearLayout(Context context) {
		return new LinearLayoutBuilder(new LinearLayout(context));
	}

	public static FrameLayoutBuilder frameLayout(Context context) {
		return new FrameLayoutBuilder(new FrameLayout(context));
	}

	/**
	 * Lists get the plain base builder; there is no list-specific builder here.
	 */
	public static BaseViewBuilder listView(Context context) {
		return view(new ListView(context));
	}

}
