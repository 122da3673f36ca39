/*
 * createMediaView attaches a MediaInfo, and init must be called after it. init reads mMedia.path,
 * decodes a reduced bitmap through the content resolver, and sets a click that opens the same Uri
 * in a viewer. uri() accepts both Uri strings and plain file paths.
 */
package org.welsalor.base.view.media;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import java.io.File;
import java.io.InputStream;

import org.welsalor.base.dao.MediaInfo;

/** One attachment as a small square: its picture when it is an image, else a file icon. */
public class MediaView extends ImageView {
	/**
	 * Set only by createMediaView; init and the click handler both dereference it, so a view made
	 * with the plain constructor must not be initialised.
	 */
	private MediaInfo mMedia;

	public MediaView(Context context) {
		super(context);
	}

	public static MediaView createMediaView(Context context, MediaInfo media) {
		MediaView view = new MediaView(context);
		view.mMedia = media;
		return view;
	}

	private Uri uri() {
		// A path containing "://" is parsed as a Uri; anything else is treated as a file path and
		// wrapped as a file Uri.
		return mMedia.path.contains("://") ? Uri.parse(mMedia.path) : Uri.fromFile(new File(mMedia.path));
	}

	/** Shows the thumbnail; a click opens the file in a viewer. */
	public void init() {
		setScaleType(ScaleType.CENTER_CROP);
		Bitmap bitmap = null;
		try {
			InputStream in = getContext().getContentResolver().openInputStream(uri());
			BitmapFactory.Options options = new BitmapFactory.Options();
			// inSampleSize 4 keeps every fourth pixel in each direction: a 4000x3000 photo decodes
			// to 1000x750, about a sixteenth of the memory.
			options.inSampleSize = 4;
			bitmap = BitmapFactory.decodeStream(in, null, options);
			in.close();
		} catch (Exception e) {
		}
		// decodeStream returns null for content that is not an image, and any exception above also
		// leaves bitmap null; both cases show the generic icon.
		if(bitmap != null)
			setImageBitmap(bitmap);
		else
			setImageResource(android.R.drawable.ic_menu_agenda);
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The read-permission flag lets the viewing app read a content Uri; NEW_TASK
				// allows the start from a context that is not an activity.
				getContext().startActivity(new Intent(Intent.ACTION_VIEW, uri())
						.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK));
			}
		});
	}
}
