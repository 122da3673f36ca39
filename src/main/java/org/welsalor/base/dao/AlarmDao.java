package org.welsalor.base.dao;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.Calendar;
import java.util.Date;

/**
 * Repeat rules in t_alarm: type 0 none, 1 daily, 2 weekly, 3 monthly, 4 yearly (the positions of
 * R.array.repeat_labels), counted from startTime.
 */
public class AlarmDao extends BaseDao {
	private static final int[] FIELDS = { 0, Calendar.DAY_OF_MONTH, Calendar.WEEK_OF_YEAR, Calendar.MONTH, Calendar.YEAR };
	private static AlarmDao me;
	public static AlarmDao me() {
		if (me == null) {
			me = new AlarmDao();
		}
		return me;
	}
	@Override
	protected String getTableName() { return "t_alarm"; }

	public long add(int type, long start) {
		ContentValues values = new ContentValues();
		values.put("type", type);
		values.put("startTime", start);
		return insert(values);
	}

	public int getType(long id) {
		Cursor c = query(new String[] { "type" }, "id=?", new String[] { String.valueOf(id) });
		int type = c.moveToNext() ? c.getInt(0) : 0;
		c.close();
		return type;
	}

	public void updateStartDateTime(long alarmId, Date start) {
		ContentValues values = new ContentValues();
		values.put("startTime", start.getTime());
		update(values, "id=?", new String[] { String.valueOf(alarmId) });
	}

	/** The first occurrence after fromTime, or null when the rule repeats never or is missing. */
	public Date getNextTime(long id, long fromTime) {
		Cursor c = query(new String[] { "type", "startTime" }, "id=?", new String[] { String.valueOf(id) });
		int type = 0;
		Calendar next = Calendar.getInstance();
		if(c.moveToNext()) {
			type = c.getInt(0);
			next.setTimeInMillis(c.getLong(1));
		}
		c.close();
		if(type <= 0 || type >= FIELDS.length)
			return null;
		while(next.getTimeInMillis() <= fromTime)
			next.add(FIELDS[type], 1);
		return next.getTime();
	}

	public String getSummary(long id) { throw new UnsupportedOperationException("gap"); }
	public long getIdBySummary(String summary) { throw new UnsupportedOperationException("gap"); }
}
