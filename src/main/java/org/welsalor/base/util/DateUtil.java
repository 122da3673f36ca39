package org.welsalor.base.util;

import android.content.Context;

public class DateUtil {
	private static String format(String pattern, long time) {
		return new java.text.SimpleDateFormat(pattern, java.util.Locale.US).format(new java.util.Date(time));
	}
	public static String currDay() { return dateStringDao(System.currentTimeMillis()); }
	public static String dateString(long time) { throw new UnsupportedOperationException("gap"); }
	public static String dateStringDao(long time) { return format("yyyy-MM-dd", time); }
	public static String dateStringShort(long time) { throw new UnsupportedOperationException("gap"); }
	public static String dateTimeString(long time) { throw new UnsupportedOperationException("gap"); }
	public static String dateTimeStringDao(long time) { return format("yyyy-MM-dd HH:mm:ss", time); }
	public static String timeString(long time) { throw new UnsupportedOperationException("gap"); }
	public static String yearString(long time) { throw new UnsupportedOperationException("gap"); }
	public static String minuteSecondString(long millis) { throw new UnsupportedOperationException("gap"); }
	public static int dayDiffCurr(long time) { throw new UnsupportedOperationException("gap"); }
	public static java.util.Calendar fromDateString(String date) { throw new UnsupportedOperationException("gap"); }
	public static String getAutoDateTimeDescWithWeek(Context context, long time, boolean b) { throw new UnsupportedOperationException("gap"); }
	public static String getLongDateTimeDescWithWeek(Context context, long time) { throw new UnsupportedOperationException("gap"); }
	public static String getDateAgoDesc(Context context, long time) { throw new UnsupportedOperationException("gap"); }
	public static String getDateTimeRangeDesc(Context context, long start, long end) { throw new UnsupportedOperationException("gap"); }
}
