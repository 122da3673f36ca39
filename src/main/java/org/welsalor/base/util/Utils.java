/*
 * Static helpers shared across the app: debug-gated logging and label suffixes, dip-to-pixel
 * rounding, number and title shortening, and strike-through text. It also covers audio stream
 * attributes, foreground service starts, and PendingIntent factories that always set the
 * mutability flag newer Android versions require.
 */
package org.welsalor.base.util;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.util.Log;
import android.widget.TextView;

import java.util.Locale;

import org.welsalor.base.ActivityHelper;

/** Small helpers; combineWithId/combineWithOther add their extra only in debug builds. */
public class Utils {
	public static void debug(Object tag, String msg) {
		if (ActivityHelper.me().enableDebug()) {
			// Unlike Logger.debug, the tag is always replaced by its class name, so a String tag
			// logs as "String".
			Log.d(tag.getClass().getSimpleName(), msg);
		}
	}

	public static void error(Object tag, String msg) {
		// String.valueOf turns an object tag into its toString text and a null tag into "null".
		Log.e(String.valueOf(tag), msg);
	}

	public static int dip2pix(Context context, int dip) {
		// Adding 0.5 before the cast rounds to the nearest pixel: 10 dip at density 1.5 gives 15,
		// and 3 dip gives 4.5 + 0.5, which is 5.
		return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public static boolean isTextEmpty(String text) {
		// Text made only of whitespace counts as empty.
		return text == null || text.trim().length() == 0;
	}

	public static String getShowIntNum1(float value) {
		// one decimal, without a trailing ".0": 2 -> "2", 2.25 -> "2.3"
		String s = String.format(Locale.US, "%.1f", value);
		// Only a trailing ".0" is cut, so -0.04 formats as "-0.0" and comes back as "-0".
		return s.endsWith(".0") ? s.substring(0, s.length() - 2) : s;
	}

	public static String combineWithId(String text, long id) {
		return ActivityHelper.me().enableDebug() ? text + " #" + id : text;
	}

	public static String combineWithOther(String text, String other) {
		return ActivityHelper.me().enableDebug() ? text + " " + other : text;
	}

	/** A long title is cut to its first 20 characters for the delete question. */
	public static String getShortDeleteTitle(String title) {
		// Cuts to 20 characters plus an ellipsis, so a 25-character title becomes 21 characters;
		// null and short titles pass through unchanged.
		return title != null && title.length() > 20 ? title.substring(0, 20) + "…" : title;
	}

	/** No sharing platform has an icon here: 0, which TemplateItem.platformIcon takes as none. */
	public static int getPlatformIconRes(int platform) {
		return 0;
	}

	public static void setTextViewDeleteLine(TextView textView, boolean deleteLine) {
		int flags = textView.getPaintFlags();
		// Only the strike-through bit is set or cleared; other paint flags, such as anti-alias,
		// stay as they were.
		textView.setPaintFlags(deleteLine ? flags | Paint.STRIKE_THRU_TEXT_FLAG : flags & ~Paint.STRIKE_THRU_TEXT_FLAG);
	}

	public static void applyReminderAudioPlayback(MediaPlayer player, int streamType) {
		// Turns a legacy stream type into AudioAttributes; MediaPlayer takes attributes only
		// before it is prepared.
		player.setAudioAttributes(new AudioAttributes.Builder().setLegacyStreamType(streamType).build());
	}

	/** For services that show themselves in the foreground, as WakescreenService. */
	public static void startService(Context context, Intent intent) {
		// startForegroundService obliges the started service to call startForeground soon
		// afterwards, or the system stops it with an error.
		context.startForegroundService(intent);
	}

	public static PendingIntent getActivityPendingIntent(Context context, Intent intent) {
		// Request code 0, so intents that differ only in extras share one PendingIntent and
		// UPDATE_CURRENT replaces its extras.
		return PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
	}

	/** Without immutable the intent stays mutable, so a widget row's fill-in intent can be merged into it. */
	public static PendingIntent getActivityPendingIntent(Context context, Intent intent, boolean immutable) {
		return getActivityPendingIntent(context, intent, 0, immutable);
	}

	public static PendingIntent getActivityPendingIntent(Context context, Intent intent, int flags, boolean immutable) {
		// The caller's flags are kept and exactly one mutability flag is added to them.
		return PendingIntent.getActivity(context, 0, intent, flags | (immutable ? PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_MUTABLE));
	}

	public static PendingIntent getBroadcastPendingIntent(Context context, Intent intent, int flags) {
		return getBroadcastPendingIntent(context, intent, flags, false);
	}

	/** Request code 0: both forms give the same PendingIntent for one intent, so a cancel matches. */
	public static PendingIntent getBroadcastPendingIntent(Context context, Intent intent, int flags, boolean b) {
		return PendingIntent.getBroadcast(context, 0, intent, flags | PendingIntent.FLAG_IMMUTABLE);
	}
}
