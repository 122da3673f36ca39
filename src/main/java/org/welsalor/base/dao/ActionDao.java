/*
 * Stores at most one action, a type and a text value, per item, keyed by module and parent id.
 * me() issues CREATE TABLE IF NOT EXISTS on every call, so the table exists before any query
 * without an upgrade step. Both database getters go to instanceSuper's helper, so this DAO works
 * without being registered.
 */
package org.welsalor.base.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * The items' actions (t_action, in the app's database, made on first use).
 */
public class ActionDao extends BaseDao {
	private static ActionDao me;

	public static ActionDao me() {
		if (me == null) {
			me = new ActionDao();
		}
		me.getDbForUpdate().execSQL("Create Table IF NOT EXISTS t_action (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ syncTableColumnForCreate() + "module INTEGER,parentId Long,type INTEGER,value Text)");
		return me;
	}

	@Override
	protected String getTableName() {
		return "t_action";
	}

	@Override
	protected SQLiteDatabase getDbForQuery() {
		return instanceSuper.getDbForQuery();
	}

	@Override
	protected SQLiteDatabase getDbForUpdate() {
		return instanceSuper.getDbForUpdate();
	}

	/** The item's action, null when it has none. */
	public ActionInfo getByModuleAndParent(int module, long parentId) {
		Cursor c = query(new String[] { "type", "value" }, "module=? and parentId=?",
				new String[] { String.valueOf(module), String.valueOf(parentId) });
		ActionInfo action = null;
		// Only the first matching row is read; save keeps one row per pair anyway.
		if (c.moveToFirst()) {
			action = new ActionInfo();
			action.module = module;
			action.parentId = parentId;
			action.type = c.getInt(0);
			action.value = c.getString(1);
		}
		c.close();
		return action;
	}

	/** Replaces the item's action; TYPE_NONE leaves it without one. */
	public void save(int module, long parentId, int type, String value) {
		// Deleting first makes save a replace: saving type 2 over an item's earlier action leaves
		// a single row, and saving TYPE_NONE just removes it.
		delete("module=? and parentId=?", new String[] { String.valueOf(module), String.valueOf(parentId) });
		if (type != ActionInfo.TYPE_NONE) {
			ContentValues values = new ContentValues();
			values.put("module", module);
			values.put("parentId", parentId);
			values.put("type", type);
			values.put("value", value);
			insert(values);
		}
	}
}
