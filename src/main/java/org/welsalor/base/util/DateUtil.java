/*
 * Formats and compares epoch-millisecond times in the device's default zone. Fixed-pattern strings
 * all go through format with Locale.US, so digits stay ASCII whatever the device language. The
 * descriptive texts add string resources and take weekday names from the default locale.
 * dayDiffCurr, built on startOfDay, is the day arithmetic behind the today, yesterday and days-ago
 * texts.
 */
package org.welsalor.base.util;

import android.content.Context;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.welsalor.base.R;

public class DateUtil {
	/**
	 * Truncates to local midnight of the same calendar day.
	 */
	private static long startOfDay(long time) {
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(time);
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		return c.getTimeInMillis();
	}

	private static String format(String pattern, long time) {
		// Makes a new SimpleDateFormat on each call, so no formatter instance, which is not
		// thread-safe, is shared between callers.
		return new SimpleDateFormat(pattern, Locale.US).format(new Date(time));
	}

	public static String currDay() {
		return dateStringDao(System.currentTimeMillis());
	}

	public static String dateString(long time) {
		return format("yyyy-MM-dd", time);
	}

	/**
	 * The same yyyy-MM-dd form that fromDateString parses back.
	 */
	public static String dateStringDao(long time) {
		return format("yyyy-MM-dd", time);
	}

	public static String dateStringShort(long time) {
		return format("MM-dd", time);
	}

	public static String dateTimeString(long time) {
		return format("yyyy-MM-dd HH:mm", time);
	}

	public static String dateTimeStringDao(long time) {
		return format("yyyy-MM-dd HH:mm:ss", time);
	}

	public static String timeString(long time) {
		return format("HH:mm", time);
	}

	public static String yearString(long time) {
		return format("yyyy", time);
	}

	/** "mm:ss" of a duration; nothing left shows 00:00. */
	public static String minuteSecondString(long millis) {
		// Negative input clamps to 0. Worked example: 125999 ms gives 125 s, which prints as
		// "02:05". Minutes are not capped at 59, so 3600000 ms gives "60:00".
		long sec = Math.max(millis, 0) / 1000;
		return String.format(Locale.US, "%02d:%02d", sec / 60, sec % 60);
	}

	public static int dayDiffCurr(long time) {
		// whole calendar days from today to the day of time (negative in the past)
		return (int) Math.round((startOfDay(time) - startOfDay(System.currentTimeMillis())) / 86400000d);
	}

	/** Parses the yyyy-MM-dd text of dateStringDao. */
	public static Calendar fromDateString(String date) {
		try {
			Calendar c = Calendar.getInstance();
			// Returns a Calendar at local midnight of that day. Unparseable text becomes an
			// IllegalArgumentException whose message is the text. parse reads only a leading
			// match, so characters after the date are ignored.
			c.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(date));
			return c;
		} catch (ParseException e) {
			throw new IllegalArgumentException(date, e);
		}
	}

	public static String getAutoDateTimeDescWithWeek(Context context, long time, boolean b) {
		// "Today 09:30" on the current day, else the date with its weekday; the year only when it differs
		if (dayDiffCurr(time) == 0) {
			return context.getString(R.string.today) + " " + timeString(time);
		}
		// The year test compares the formatted year strings of the time and of now.
		boolean sameYear = format("yyyy", time).equals(format("yyyy", System.currentTimeMillis()));
		// This pattern has no locale argument, so the weekday name follows the device's default
		// locale.
		return new SimpleDateFormat(sameYear ? "MM-dd EEE HH:mm" : "yyyy-MM-dd EEE HH:mm").format(new Date(time));
	}

	public static String getLongDateTimeDescWithWeek(Context context, long time) {
		// the full date and time with its weekday, e.g. 2024-03-10 Sun 09:30
		return new SimpleDateFormat("yyyy-MM-dd EEE HH:mm").format(new Date(time));
	}

	public static String getDateAgoDesc(Context context, long time) {
		// by calendar days: today, yesterday, else "n days ago"
		int days = -dayDiffCurr(time);
		if (days == 0) {
			return context.getString(R.string.today);
		}
		return days == 1 ? context.getString(R.string.yesterday)
				: context.getString(R.string.days_ago, days);
	}

	public static String getDateTimeRangeDesc(Context context, long start, long end) {
		// Both ends always show month and day, even when they fall on the same day.
		return format("MM-dd HH:mm", start) + " - " + format("MM-dd HH:mm", end);
	}
}
