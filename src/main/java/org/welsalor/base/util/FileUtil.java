package org.welsalor.base.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class FileUtil {
	/** The picked Uri of a picker's result: its data, else the first of its clip. */
	public static Uri firstPickerUri(Intent data) {
		if (data != null && data.getData() == null && data.getClipData() != null) {
			return data.getClipData().getItemAt(0).getUri();
		}
		return data == null ? null : data.getData();
	}
	public static String copyUriToPrivatePhoto(Context context, Uri uri) { throw new UnsupportedOperationException("gap"); }
	public static void openSystemImagePicker(Activity activity, int requestCode) { throw new UnsupportedOperationException("gap"); }
	public static void attachCaptureOutputUri(Context context, Intent intent, java.io.File file) { throw new UnsupportedOperationException("gap"); }
}
