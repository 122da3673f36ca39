/*
 * Stores repeat rules and works out when they next fire. add, updateStartDateTime and the summary
 * pair read and write rows of type and startTime. calcNextTime reads a rule, places a day cursor
 * on the first candidate day at the rule's time of day, then steps one day at a time until matches
 * accepts that day.
 */
package org.welsalor.base.dao;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.Calendar;
import java.util.Date;

/**
 * Repeat rules in t_alarm: type 0 none, 1 daily, 2 weekly, 3 monthly, 4 yearly (the positions of
 * R.array.repeat_labels), counted from startTime, whose time of day every occurrence keeps.
 */
public class AlarmDao extends BaseDao {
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

	public long add(int type, long start) {
		ContentValues values = new ContentValues();
		values.put("type", type);
		values.put("startTime", start);
		return insert(values);
	}

	public int getType(long id) {
		Cursor c = query(new String[] { "type" }, "id=?", new String[] { String.valueOf(id) });
		// A missing rule reads as type 0, which means no repeat.
		int type = c.moveToNext() ? c.getInt(0) : 0;
		c.close();
		return type;
	}

	public void updateStartDateTime(long alarmId, Date start) {
		ContentValues values = new ContentValues();
		values.put("startTime", start.getTime());
		update(values, "id=?", new String[] { String.valueOf(alarmId) });
	}

	/** The rule as text, "type,startTime": how a task's repeat travels in sync (TaskDao.interceptAddColumn). */
	public String getSummary(long id) {
		Cursor c = query(new String[] { "type", "startTime" }, "id=?", new String[] { String.valueOf(id) });
		String summary = c.moveToNext() ? c.getInt(0) + "," + c.getLong(1) : null;
		c.close();
		return summary;
	}

	/** The local rule with that summary, added when there is none. */
	public long getIdBySummary(String summary) {
		// summary must be in getSummary's "type,startTime" form; its two parts bind directly as
		// the query's two arguments.
		String[] parts = summary.split(",");
		long id = queryLong(getDbForQuery(), "select id from t_alarm where type=? and startTime=?", parts);
		// queryLong gives 0 when no row matches, and ids from addSyncValuesForInsert are always
		// positive, so 0 means the rule has to be added.
		return id > 0 ? id : add(Integer.parseInt(parts[0]), Long.parseLong(parts[1]));
	}

	/**
	 * The first occurrence at or after fromTime (and not before the start), or null when the rule
	 * is missing or repeats never. A monthly rule on the 31st skips the shorter months, a yearly
	 * one on 29 February the years without it.
	 */
	public Date calcNextTime(long alarmId, long fromTime) {
		Cursor c = query(new String[] { "type", "startTime" }, "id=?", new String[] { String.valueOf(alarmId) });
		Date next = null;
		if (c.moveToNext() && c.getInt(0) > 0) {
			int type = c.getInt(0);
			Calendar start = Calendar.getInstance();
			start.setTimeInMillis(c.getLong(1));
			Calendar day = (Calendar) start.clone();
			// When fromTime is at or before the start, day stays on the start itself, which types
			// 1 to 4 all match, so the start is returned.
			if (fromTime > start.getTimeInMillis()) {
				Calendar from = Calendar.getInstance();
				from.setTimeInMillis(fromTime);
				// Setting only the date keeps start's hour and minute. For example, a weekly rule
				// that starts on a Monday at 09:00, asked from a Wednesday at 12:00, gives
				// Wednesday 09:00. That is before fromTime, so it moves to Thursday 09:00, and the
				// loop then stops on the next Monday 09:00.
				day.set(from.get(Calendar.YEAR), from.get(Calendar.MONTH), from.get(Calendar.DAY_OF_MONTH));
				if (day.getTimeInMillis() < fromTime) {
					day.add(Calendar.DAY_OF_MONTH, 1);
				}
			}
			for (int i = 0; i < MAX_DAYS && next == null; i++, day.add(Calendar.DAY_OF_MONTH, 1)) {
				if (matches(type, start, day)) {
					next = day.getTime();
				}
			}
		}
		c.close();
		return next;
	}

	private static boolean matches(int type, Calendar start, Calendar day) {
		switch (type) {
		case 1:
			return true;
		case 2:
			return day.get(Calendar.DAY_OF_WEEK) == start.get(Calendar.DAY_OF_WEEK);
		case 3:
			return day.get(Calendar.DAY_OF_MONTH) == start.get(Calendar.DAY_OF_MONTH);
		case 4:
			return day.get(Calendar.MONTH) == start.get(Calendar.MONTH) && day.get(Calendar.DAY_OF_MONTH) == start.get(Calendar.DAY_OF_MONTH);
		}
		return false;
	}
}
