/*
 * Keeps each module's categories in t_category. That is also its sync table name, so sync sends
 * and receives these rows. getAll and getIdByName skip rows marked del=1, and lists follow
 * position, then id. add places a new category after the module's last one, and markDeleted only
 * flags the row so the change travels by sync. Lookups give 0 or null when nothing matches.
 */
package org.welsalor.base.dao;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

/** Categories (t_category) of every module, in their stored position order. */
public class BaseCategoryDao extends BaseDao {
	private static BaseCategoryDao me;
	public static BaseCategoryDao me() {
		if (me == null) {
			me = new BaseCategoryDao();
		}
		return me;
	}

	@Override
	protected String getTableName() {
		return "t_category";
	}

	@Override
	protected String getSyncTableName() {
		return "t_category";
	}

	public String getName(long id) {
		return queryString(getDbForQuery(), "select name from t_category where id=?", new String[] { String.valueOf(id) });
	}

	/** Column 0 id, column 1 name. */
	public Cursor getAll(int module) {
		return query(new String[] { "id", "name" }, "module=? and del=0", new String[] { String.valueOf(module) }, "position asc, id asc");
	}

	public List<CategoryInfo> getAllList(int module) {
		List<CategoryInfo> list = new ArrayList<CategoryInfo>();
		Cursor c = getAll(module);
		while (c.moveToNext()) {
			CategoryInfo info = new CategoryInfo();
			info.id = c.getLong(0);
			info.name = c.getString(1);
			list.add(info);
		}
		c.close();
		return list;
	}

	public long getSyncId(long id) {
		return queryLong(getDbForQuery(), "select syncId from t_category where id=?", new String[] { String.valueOf(id) });
	}

	public long getRealId(String syncId) {
		// Rows that never got a sync id keep the column default of -1, so syncId>0 keeps them out
		// of the match.
		return queryLong(getDbForQuery(), "select id from t_category where syncId=? and syncId>0", new String[] { syncId });
	}

	public long getIdByName(String name) {
		return queryLong(getDbForQuery(), "select id from t_category where name=? and del=0", new String[] { name });
	}

	/** Deletes the way sync passes on: the row stays, marked del=1. */
	public void markDeleted(long id) {
		ContentValues values = new ContentValues();
		values.put("del", 1);
		update(values, "id=?", new String[] { String.valueOf(id) });
	}

	/** A new category of the module, after its others. */
	public long add(String name, int module) {
		ContentValues cv = new ContentValues();
		cv.put("name", name);
		cv.put("module", module);
		// max(position) is NULL for a module with no categories, which queryLong reads as 0, so
		// the first category gets position 1; with positions 1 to 4 the next one gets 5.
		cv.put("position", queryLong(getDbForQuery(), "select max(position) from t_category where module=?", new String[] { String.valueOf(module) }) + 1);
		return insert(cv);
	}

	public void rename(long id, String name) {
		ContentValues cv = new ContentValues();
		cv.put("name", name);
		update(cv, "id=?", new String[] { String.valueOf(id) });
	}
}
