package org.welsalor.base.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class FileUtil {
	public static Uri firstPickerUri(Intent data) { throw new UnsupportedOperationException("gap"); }
	public static String copyUriToPrivatePhoto(Context context, Uri uri) { throw new UnsupportedOperationException("gap"); }
	public static void openSystemImagePicker(Activity activity, int requestCode) { throw new UnsupportedOperationException("gap"); }
	public static void attachCaptureOutputUri(Context context, Intent intent, java.io.File file) { throw new UnsupportedOperationException("gap"); }
}
