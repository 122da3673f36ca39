/*
 * Reads and writes rows of t_ringtone through the BaseDao helpers: add inserts a sound and returns
 * what insert returns, getById gives a cursor over one row, and the two lookups turn an id into
 * its uri and a uri back into an id. Only one instance exists, made on the first call to me().
 */
package org.welsalor.base.dao;

import android.content.ContentValues;
import android.database.Cursor;

/**
 * The sounds chosen in the ringtone picker. Columns as getById gives them: 0 id, 1 type
 * (RingtoneManager.TYPE_*, 500 = uri is a file path), 2 stream type, 3 title, 4 uri.
 */
public class RingtoneDao extends BaseDao {
	private static RingtoneDao me;

	private RingtoneDao() {
	}

	public static RingtoneDao me() {
		if (me == null) {
			me = new RingtoneDao();
		}
		return me;
	}

	@Override
	protected String getTableName() {
		return "t_ringtone";
	}

	public long add(int ringtoneType, int streamType, String title, String uri) {
		ContentValues values = new ContentValues();
		values.put("type", ringtoneType);
		values.put("streamType", streamType);
		values.put("title", title);
		values.put("uri", uri);
		return insert(values);
	}

	/**
	 * The cursor is the caller's to close; RingtoneInput reads column 3, the title, and closes it
	 * after.
	 */
	public Cursor getById(long id) {
		return query(new String[] { "id", "type", "streamType", "title", "uri" }, "id=?",
				new String[] { String.valueOf(id) });
	}

	/** The sound's uri: how a task's ringtone travels in sync (TaskDao.interceptAddColumn). */
	public String getUriById(long id) {
		return queryString(getDbForQuery(), "select uri from t_ringtone where id=?", new String[] { String.valueOf(id) });
	}
	/** The local sound with that uri; 0 when there is none. */
	public long getIdByUrl(String url) {
		return queryLong(getDbForQuery(), "select id from t_ringtone where uri=?", new String[] { url });
	}
}
