package org.welsalor.base.util;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.widget.ImageView;
import android.widget.TextView;

public class Utils {
	public static void debug(Object tag, String msg) { throw new UnsupportedOperationException("gap"); }
	public static void error(Object tag, String msg) { throw new UnsupportedOperationException("gap"); }
	public static int dip2pix(Context context, int dip) { throw new UnsupportedOperationException("gap"); }
	public static boolean isTextEmpty(String text) { throw new UnsupportedOperationException("gap"); }
	public static String getShowIntNum1(float value) { throw new UnsupportedOperationException("gap"); }
	public static String combineWithId(String text, long id) { throw new UnsupportedOperationException("gap"); }
	public static String combineWithOther(String text, String other) { throw new UnsupportedOperationException("gap"); }
	public static String getShortDeleteTitle(String title) { throw new UnsupportedOperationException("gap"); }
	public static int getPlatformIconRes(int platform) { throw new UnsupportedOperationException("gap"); }
	public static void setTextViewDeleteLine(TextView textView, boolean deleteLine) { throw new UnsupportedOperationException("gap"); }
	public static void displayImage(Context context, String uri, ImageView imageView) { throw new UnsupportedOperationException("gap"); }
	public static void applyReminderAudioPlayback(MediaPlayer player, int streamType) { throw new UnsupportedOperationException("gap"); }
	public static void startService(Context context, Intent intent) { throw new UnsupportedOperationException("gap"); }
	public static PendingIntent getActivityPendingIntent(Context context, Intent intent) { throw new UnsupportedOperationException("gap"); }
	public static PendingIntent getActivityPendingIntent(Context context, Intent intent, boolean b) { throw new UnsupportedOperationException("gap"); }
	public static PendingIntent getActivityPendingIntent(Context context, Intent intent, int flags, boolean b) { throw new UnsupportedOperationException("gap"); }
	public static PendingIntent getBroadcastPendingIntent(Context context, Intent intent, int flags) { return getBroadcastPendingIntent(context, intent, flags, false); }
	/** Request code 0: both forms give the same PendingIntent for one intent, so a cancel matches. */
	public static PendingIntent getBroadcastPendingIntent(Context context, Intent intent, int flags, boolean b) {
		return PendingIntent.getBroadcast(context, 0, intent, flags | PendingIntent.FLAG_IMMUTABLE);
	}
}
