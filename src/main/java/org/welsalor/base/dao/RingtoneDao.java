package org.welsalor.base.dao;

public class RingtoneDao extends BaseDao {
	private static RingtoneDao me;
	public static RingtoneDao me() {
		if (me == null) {
			me = new RingtoneDao();
		}
		return me;
	}
	@Override
	protected String getTableName() { return "t_ringtone"; }
	public long add(int ringtoneType, int streamType, String title, String uri) { throw new UnsupportedOperationException("gap"); }
	public android.database.Cursor getById(long id) { throw new UnsupportedOperationException("gap"); }
	public String getUriById(long id) { throw new UnsupportedOperationException("gap"); }
	public long getIdByUrl(String url) { throw new UnsupportedOperationException("gap"); }
}
