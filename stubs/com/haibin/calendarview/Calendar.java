package com.haibin.calendarview;

import android.icu.text.DateFormat;
import android.icu.util.ChineseCalendar;

import java.util.Date;
import java.util.Locale;

/**
 * Stand-in for com.haibin:calendarview's Calendar: one day (month 1-based) with an optional
 * scheme (a mark text and colour). toString() is the yyyyMMdd key of setSchemeDate's map.
 */
public class Calendar {
	private int year, month, day;
	private String scheme;
	private int schemeColor;

	public int getYear() {
		return year;
	}

	public void setYear(int year) {
		this.year = year;
	}

	public int getMonth() {
		return month;
	}

	public void setMonth(int month) {
		this.month = month;
	}

	public int getDay() {
		return day;
	}

	public void setDay(int day) {
		this.day = day;
	}

	public void setScheme(String scheme) {
		this.scheme = scheme;
	}

	String getScheme() {
		return scheme;
	}

	public void setSchemeColor(int schemeColor) {
		this.schemeColor = schemeColor;
	}

	int getSchemeColor() {
		return schemeColor;
	}

	/** Local midnight of the day. */
	public long getTimeInMillis() {
		java.util.Calendar c = java.util.Calendar.getInstance();
		c.clear();
		c.set(year, month - 1, day);
		return c.getTimeInMillis();
	}

	/** The day in the Chinese lunar calendar, e.g. "Third Month 15". */
	public String getLunar() {
		// The library gives the lunar day as Chinese text, with festivals and solar terms in their
		// place. This stub formats the Chinese-calendar month and day in the default locale
		// instead.
		return DateFormat.getInstanceForSkeleton(new ChineseCalendar(), "MMMMd", Locale.getDefault())
				.format(new Date(getTimeInMillis()));
	}

	static Calendar of(java.util.Calendar c) {
		Calendar d = new Calendar();
		d.setYear(c.get(java.util.Calendar.YEAR));
		d.setMonth(c.get(java.util.Calendar.MONTH) + 1);
		d.setDay(c.get(java.util.Calendar.DAY_OF_MONTH));
		return d;
	}

	@Override
	public String toString() {
		return String.format(Locale.US, "%04d%02d%02d", year, month, day);
	}
}
