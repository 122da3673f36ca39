/*
 * Helpers for picking an image and keeping a copy of it. openSystemImagePicker asks for any image
 * with ACTION_GET_CONTENT, and firstPickerUri takes the chosen Uri out of the result intent.
 * copyUriToPrivatePhoto then copies that content into the app's private photo directory.
 */
package org.welsalor.base.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.welsalor.base.Config;

public class FileUtil {
	/** The picked Uri of a picker's result: its data, else the first of its clip. */
	public static Uri firstPickerUri(Intent data) {
		// A picker that returns several items fills ClipData and may leave getData null; in that
		// case the first clip item is used.
		if (data != null && data.getData() == null && data.getClipData() != null) {
			return data.getClipData().getItemAt(0).getUri();
		}
		return data == null ? null : data.getData();
	}
	/** Copies the picked photo into the app's own storage and gives its path; null when that fails. */
	public static String copyUriToPrivatePhoto(Context context, Uri uri) {
		// The file name is always the same, so each copy overwrites the previous one and only the
		// latest picked photo is kept.
		File file = new File(Config.me().getPrivatePhotoPath(context), "bk_gallery");
		try (InputStream in = context.getContentResolver().openInputStream(uri)) {
			Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
			return file.getPath();
		} catch (Exception e) {
			return null;
		}
	}
	public static void openSystemImagePicker(Activity activity, int requestCode) {
		activity.startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), requestCode);
	}
}
