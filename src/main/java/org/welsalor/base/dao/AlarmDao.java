package org.welsalor.base.dao;

import android.database.Cursor;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * t_alarm: one repeat rule per row. startTime gives the first occurrence and its time of day; type
 * says how it repeats (REPEAT_*): every dayInterval days for REPEAT_DAILY, on the weekDays bits
 * (bit 0 Sunday … bit 6 Saturday) for REPEAT_WEEKLY; an endTime above 0 ends the series.
 */
public class AlarmDao extends BaseDao {
	public static final int REPEAT_DAILY = 1;
	public static final int REPEAT_WEEKLY = 2;
	public static final int REPEAT_MONTHLY = 3;
	public static final int REPEAT_YEARLY = 4;
	/** Days looked ahead for the next occurrence: enough for a 29 February eight years on. */
	private static final int MAX_DAYS = 366 * 8;

	private static AlarmDao me;

	public static AlarmDao me() {
		if (me == null) {
			me = new AlarmDao();
		}
		return me;
	}

	@Override
	protected String getTableName() {
		return "t_alarm";
	}

	public void updateStartDateTime(long alarmId, java.util.Date start) {
		sqlUpdate("update t_alarm set startTime=? where id=?", new String[] { String.valueOf(start.getTime()), String.valueOf(alarmId) }, alarmId);
	}

	public String getSummary(long id) { throw new UnsupportedOperationException("gap"); }
	public long getIdBySummary(String summary) { throw new UnsupportedOperationException("gap"); }

	/**
	 * The first occurrence of the rule at or after fromTime, at the start's time of day; null when
	 * there is no such rule or the series has ended.
	 */
	public Date calcNextTime(long alarmId, long fromTime) {
		Cursor c = query(new String[] { "startTime", "type", "dayInterval", "weekDays", "endTime" }, "id=?",
				new String[] { String.valueOf(alarmId) });
		Date next = null;
		if (c != null && c.moveToNext()) {
			Calendar start = Calendar.getInstance();
			start.setTimeInMillis(c.getLong(0));
			int type = c.getInt(1);
			int interval = Math.max(1, c.getInt(2));
			int weekdays = c.getInt(3);
			long end = c.getLong(4);
			Calendar day = Calendar.getInstance();
			day.setTimeInMillis(Math.max(fromTime, start.getTimeInMillis()));
			day.set(Calendar.HOUR_OF_DAY, start.get(Calendar.HOUR_OF_DAY));
			day.set(Calendar.MINUTE, start.get(Calendar.MINUTE));
			day.set(Calendar.SECOND, start.get(Calendar.SECOND));
			day.set(Calendar.MILLISECOND, start.get(Calendar.MILLISECOND));
			if (day.getTimeInMillis() < fromTime) {
				day.add(Calendar.DAY_OF_MONTH, 1);
			}
			for (int i = 0; i < MAX_DAYS && next == null; i++, day.add(Calendar.DAY_OF_MONTH, 1)) {
				if (end > 0 && day.getTimeInMillis() > end) {
					break;
				}
				if (matches(type, interval, weekdays, start, day)) {
					next = day.getTime();
				}
			}
		}
		if (c != null) {
			c.close();
		}
		return next;
	}

	private static boolean matches(int type, int interval, int weekdays, Calendar start, Calendar day) {
		switch (type) {
		case REPEAT_DAILY:
			return daysBetween(start, day) % interval == 0;
		case REPEAT_WEEKLY:
			int mask = weekdays != 0 ? weekdays : 1 << (start.get(Calendar.DAY_OF_WEEK) - 1);
			return (mask & (1 << (day.get(Calendar.DAY_OF_WEEK) - 1))) != 0;
		case REPEAT_YEARLY:
			if (day.get(Calendar.MONTH) != start.get(Calendar.MONTH)) {
				return false;
			}
			// same day of the month as below
		case REPEAT_MONTHLY:
			return day.get(Calendar.DAY_OF_MONTH) == start.get(Calendar.DAY_OF_MONTH);
		}
		return false;
	}

	/** Whole calendar days from a to b, whatever the summer-time shifts between them. */
	private static long daysBetween(Calendar a, Calendar b) {
		return dayNumber(b) - dayNumber(a);
	}

	private static long dayNumber(Calendar c) {
		Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
		utc.clear();
		utc.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
		return utc.getTimeInMillis() / 86400000L;
	}
}
