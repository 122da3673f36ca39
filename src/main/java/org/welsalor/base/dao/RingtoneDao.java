package org.welsalor.base.dao;

public class RingtoneDao extends BaseDao {
	public static RingtoneDao me() { throw new UnsupportedOperationException("gap"); }
	public long add(int ringtoneType, int streamType, String title, String uri) { throw new UnsupportedOperationException("gap"); }
	public android.database.Cursor getById(long id) { throw new UnsupportedOperationException("gap"); }
	public String getUriById(long id) { throw new UnsupportedOperationException("gap"); }
	public long getIdByUrl(String url) { throw new UnsupportedOperationException("gap"); }
}
