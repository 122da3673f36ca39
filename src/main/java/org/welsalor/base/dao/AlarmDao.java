package org.welsalor.base.dao;

public class AlarmDao extends BaseDao {
	public static AlarmDao me() { throw new UnsupportedOperationException("gap"); }
	public void updateStartDateTime(long alarmId, java.util.Date start) { throw new UnsupportedOperationException("gap"); }
	public String getSummary(long id) { throw new UnsupportedOperationException("gap"); }
	public long getIdBySummary(String summary) { throw new UnsupportedOperationException("gap"); }
}
