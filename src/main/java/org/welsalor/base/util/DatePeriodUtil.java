/*
 * Builds DatePeriod pairs of Calendars in the default time zone. month covers one calendar month,
 * and range widens two instants to the whole days they fall on. Both end at the midnight that
 * starts the following period.
 */
package org.welsalor.base.util;

import java.util.Calendar;

/**
 * Half-open periods [start, end) of whole days, in local time.
 */
public class DatePeriodUtil {
	public static class DatePeriod {
		public Calendar start;
		public Calendar end;
	}

	/** The month (0-based, as java.util.Calendar) from its first day to the first of the next. */
	public static DatePeriod month(int year, int month) {
		DatePeriod dp = new DatePeriod();
		dp.start = Calendar.getInstance();
		// clear zeroes every field, so the time of day is dropped and start lands exactly on local
		// midnight of the first day.
		dp.start.clear();
		dp.start.set(year, month, 1);
		// The clone keeps end separate, so adding a month to it leaves start unchanged; month 11
		// ends on the first of month 0 of the next year, because add carries into the year.
		dp.end = (Calendar) dp.start.clone();
		dp.end.add(Calendar.MONTH, 1);
		return dp;
	}

	/** From the start of start's day to the end of end's day. */
	public static DatePeriod range(long start, long end) {
		DatePeriod dp = new DatePeriod();
		dp.start = dayStart(start);
		dp.end = dayStart(end);
		// Adding one day makes end exclusive, so range(t, t) spans exactly the one local day that
		// contains t.
		dp.end.add(Calendar.DAY_OF_MONTH, 1);
		return dp;
	}

	private static Calendar dayStart(long time) {
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(time);
		// The six-argument set resets hour of day, minute and second but not milliseconds, which
		// is why the next line zeroes them on their own.
		c.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
		c.set(Calendar.MILLISECOND, 0);
		return c;
	}
}
