package org.welsalor.base.util;

public class DatePeriodUtil {
	public static class DatePeriod {
		public java.util.Calendar start;
		public java.util.Calendar end;
	}
	public static DatePeriod month(int year, int month) { throw new UnsupportedOperationException("gap"); }
	public static DatePeriod range(long start, long end) { throw new UnsupportedOperationException("gap"); }
}
