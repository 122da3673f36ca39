package com.haibin.calendarview;

public class Calendar {
	public int getYear() { throw new UnsupportedOperationException("gap"); }
	public void setYear(int year) { throw new UnsupportedOperationException("gap"); }
	public int getMonth() { throw new UnsupportedOperationException("gap"); }
	public void setMonth(int month) { throw new UnsupportedOperationException("gap"); }
	public int getDay() { throw new UnsupportedOperationException("gap"); }
	public void setDay(int day) { throw new UnsupportedOperationException("gap"); }
	public void setScheme(String scheme) { throw new UnsupportedOperationException("gap"); }
	public void setSchemeColor(int schemeColor) { throw new UnsupportedOperationException("gap"); }
	public long getTimeInMillis() { throw new UnsupportedOperationException("gap"); }
	public String getLunar() { throw new UnsupportedOperationException("gap"); }
}
