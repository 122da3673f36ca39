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
	public long add(int ringtoneType, int streamType, String title, String uri) {
		android.content.ContentValues values = new android.content.ContentValues();
		values.put("type", ringtoneType);
		values.put("streamType", streamType);
		values.put("title", title);
		values.put("uri", uri);
		return insert(values);
	}
	/** Columns: 0 id, 1 type (500 a file path), 2 stream type, 3 title, 4 uri or path. */
	public android.database.Cursor getById(long id) {
		return query(new String[] { "id", "type", "streamType", "title", "uri" }, "id=?", new String[] { String.valueOf(id) });
	}
	public String getUriById(long id) { throw new UnsupportedOperationException("gap"); }
	public long getIdByUrl(String url) { throw new UnsupportedOperationException("gap"); }
}
