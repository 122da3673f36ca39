package org.welsalor.base.dao;

public class AlarmDao extends BaseDao {
	private static AlarmDao me;
	public static AlarmDao me() {
		if (me == null) {
			me = new AlarmDao();
		}
		return me;
	}
	@Override
	protected String getTableName() { return "t_alarm"; }
	public void updateStartDateTime(long alarmId, java.util.Date start) { throw new UnsupportedOperationException("gap"); }
	public String getSummary(long id) { throw new UnsupportedOperationException("gap"); }
	public long getIdBySummary(String summary) { throw new UnsupportedOperationException("gap"); }
}
