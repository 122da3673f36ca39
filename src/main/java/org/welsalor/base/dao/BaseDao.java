/*
 * Base of all DAOs: it holds the shared SQLite helper, generic read and write helpers for the
 * table named by getTableName, schema helpers that add the sync columns, and the static sync and
 * restore drivers. The database DAO in instanceSuper owns the helper. registerTableDao hands that
 * helper to table DAOs and lists them in mTableDaos, and the sync and restore loops walk that list
 * in order. Inserts get a time-based id, updates get a new lastUpdate, and uploads send the rows
 * whose lastUpdate is past the given time.
 */
package org.welsalor.base.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.welsalor.base.http.sync.SyncServer;
import org.welsalor.base.util.Logger;

/**
 * Base of every DAO. The database DAO (TlBaseDao) opens the file; the table DAOs it registers
 * share its helper. Every synced table carries the columns of syncTableColumnForCreate(): id (the
 * row id every query uses, given by addSyncValuesForInsert), del and lastUpdate.
 */
public class BaseDao {
	/**
	 * The database DAO whose helper and registered table DAOs the static methods use (init, sync,
	 * getDbFile, restore); it must be set before any of them runs.
	 */
	protected static BaseDao instanceSuper;
	/**
	 * Last id handed out by addSyncValuesForInsert; it is read and written only under the
	 * BaseDao.class lock.
	 */
	private static long lastSyncId;
	protected Context appContext;
	protected DatabaseHelper dbHelper;
	/**
	 * Registered table DAOs; sync and restore walk them in registration order.
	 */
	protected List<BaseDao> mTableDaos = new ArrayList<BaseDao>();

	public interface ColumnEncoder {
		String encode(long id);
	}

	public interface ColumnDecoder {
		long decode(String value);
	}

	/**
	 * Forwards SQLiteOpenHelper's create and upgrade callbacks to the database DAO's createTables
	 * and upgradeTable; the helpers below serve those implementations.
	 */
	protected abstract class DatabaseHelper extends SQLiteOpenHelper {
		public DatabaseHelper(Context context, String name, int version, boolean b) {
			super(context, name, null, version);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			createTables(db);
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			upgradeTable(db, oldVersion, newVersion);
		}

		protected abstract void createTables(SQLiteDatabase db);
		protected abstract void upgradeTable(SQLiteDatabase db, int oldVersion, int newVersion);
		protected void addSyncIdForTable(SQLiteDatabase db, String table) {
			addTableColumn(db, table, "syncId", "INTEGER default -1");
		}
		/**
		 * Used when upgrading to sync: each registered table present in the database gets the sync
		 * columns. Stamping every row with the current time puts all existing rows past any
		 * earlier sync time, so an upload with an older since sends them all.
		 */
		protected void initSyncLastUpdateTimeForRegisterTables(SQLiteDatabase db) {
			for (BaseDao dao : mTableDaos) {
				String table = dao.getTableName();
				if (table != null && tableExists(db, table)) {
					addSyncTableColumn(db, table);
					db.execSQL("update " + table + " set lastUpdate=?", new Object[] { System.currentTimeMillis() });
				}
			}
		}
	}

	// schema helpers
	public static void createRingtoneTable(SQLiteDatabase db) {
		db.execSQL("Create Table IF NOT EXISTS t_ringtone (_id INTEGER PRIMARY KEY AUTOINCREMENT," + syncTableColumnForCreate()
				+ "type INTEGER,streamType INTEGER,title Text,uri Text)");
	}

	public static void createDateimeTable(Context context, SQLiteDatabase db) {
		db.execSQL("Create Table IF NOT EXISTS t_datetime (_id INTEGER PRIMARY KEY AUTOINCREMENT," + syncTableColumnForCreate()
				+ "name Text,time Long)");
	}

	public static void createAlarmTable(SQLiteDatabase db) {
		db.execSQL("Create Table IF NOT EXISTS t_alarm (_id INTEGER PRIMARY KEY AUTOINCREMENT," + syncTableColumnForCreate()
				+ "type INTEGER,startTime Long,endTime Long,weekDays INTEGER,lunar Integer default 0,dayInterval Integer default 0)");
	}

	public static void createCategoryTable(SQLiteDatabase db) {
		db.execSQL("Create Table IF NOT EXISTS t_category (_id INTEGER PRIMARY KEY AUTOINCREMENT," + syncTableColumnForCreate()
				+ "syncId INTEGER default -1,name Text,position INTEGER,module INTEGER default 0,pid Long,type Integer)");
	}

	public static void createMediaTable(SQLiteDatabase db) {
		db.execSQL("Create Table IF NOT EXISTS t_media (_id INTEGER PRIMARY KEY AUTOINCREMENT," + syncTableColumnForCreate()
				+ "module INTEGER,parentId Long,type INTEGER,param Text,path Text)");
	}

	public static void createFeedbackTable(SQLiteDatabase db) {
		db.execSQL("Create Table IF NOT EXISTS t_feedback (_id INTEGER PRIMARY KEY AUTOINCREMENT," + syncTableColumnForCreate()
				+ "content Text,addTime Long)");
	}

	public static void createConfigTable(SQLiteDatabase db) {
		db.execSQL("Create Table IF NOT EXISTS t_config (_id INTEGER PRIMARY KEY AUTOINCREMENT," + syncTableColumnForCreate()
				+ "name Text,value Text)");
	}

	private static boolean tableExists(SQLiteDatabase db, String table) {
		return DatabaseUtils.queryNumEntries(db, "sqlite_master", "type='table' and name=?", new String[] { table }) > 0;
	}

	public static boolean tableHasColumn(SQLiteDatabase db, String table, String column) {
		Cursor c = db.rawQuery("PRAGMA table_info(" + table + ")", null);
		try {
			while (c.moveToNext()) {
				if (column.equalsIgnoreCase(c.getString(1))) {
					return true;
				}
			}
			return false;
		} finally {
			c.close();
		}
	}

	public static void addTableColumn(SQLiteDatabase db, String table, String column, String definition) {
		// Checking first lets an upgrade run this again without ALTER TABLE failing on a duplicate
		// column.
		if (!tableHasColumn(db, table, column)) {
			db.execSQL("ALTER TABLE " + table + " ADD COLUMN " + column + " " + definition);
		}
	}

	/** Gives an existing table the sync columns; old rows keep their row number as id. */
	public static void addSyncTableColumn(SQLiteDatabase db, String table) {
		// hadId is read before the column is added. Only a table that had no id copies _id into
		// it, so ids already present, for example from sync, are never overwritten. A row with _id
		// 7 gets id 7.
		boolean hadId = tableHasColumn(db, table, "id");
		addTableColumn(db, table, "id", "INTEGER");
		addTableColumn(db, table, "del", "INTEGER default 0");
		addTableColumn(db, table, "lastUpdate", "Long default 0");
		if (!hadId) {
			db.execSQL("update " + table + " set id=_id");
		}
	}

	/** Puts a new id (unique over time, so rows from other devices keep theirs) into values. */
	public static long addSyncValuesForInsert(String table, ContentValues values) {
		long id;
		synchronized (BaseDao.class) {
			// The id is the current time in ms unless that would not exceed the last id: two
			// inserts in the same millisecond 1000 get 1000 and 1001.
			id = lastSyncId = Math.max(System.currentTimeMillis(), lastSyncId + 1);
		}
		values.put("id", id);
		// Setting lastUpdate marks the new row for the next upload.
		values.put("lastUpdate", System.currentTimeMillis());
		return id;
	}

	public static String syncTableColumnForCreate() {
		// Ends with a comma so the caller can append its own columns straight after it.
		return "id INTEGER,del INTEGER default 0,lastUpdate Long default 0,";
	}

	// setup
	/** Opens the app's database DAO (the one born last into instanceSuper); called by ActivityHelper.init. */
	public static void init(Context context) {
		instanceSuper.internalInit(context, true);
	}

	protected void internalInit(Context context, boolean isMain) {
		appContext = context;
	}

	public String getDbName() {
		return null;
	}

	public int getDbVersion() {
		return 1;
	}

	/**
	 * Copies the references as they are at call time. It has to run after the database DAO has set
	 * its own dbHelper and appContext; a table DAO registered earlier keeps nulls.
	 */
	protected void registerTableDao(BaseDao dao) {
		dao.appContext = appContext;
		dao.dbHelper = dbHelper;
		mTableDaos.add(dao);
	}

	protected String getTableName() {
		return null;
	}

	protected String getSyncTableName() {
		return null;
	}

	protected boolean enableSyncId() {
		return false;
	}

	// access
	protected SQLiteDatabase getDbForQuery() {
		return dbHelper.getReadableDatabase();
	}

	protected SQLiteDatabase getDbForUpdate() {
		return dbHelper.getWritableDatabase();
	}

	protected Cursor query(String[] projection, String selection, String[] selectionArgs) {
		return query(projection, selection, selectionArgs, null);
	}

	protected Cursor query(String[] projection, String selection, String[] selectionArgs, String orderBy) {
		// An empty selection becomes null, which matches every row. No del filter is added here;
		// callers use wrapSelection for that.
		return getDbForQuery().query(getTableName(), projection, TextUtils.isEmpty(selection) ? null : selection,
				selectionArgs, null, null, orderBy);
	}

	protected Cursor sqlQuery(String sql, String[] args, boolean b) {
		return getDbForQuery().rawQuery(sql, args);
	}

	/** Counts the rows of this table that match the where clause. */
	protected int queryInt(SQLiteDatabase db, String selection, String[] args) {
		// selection is a bare where clause without the WHERE keyword; null counts every row.
		return (int) DatabaseUtils.queryNumEntries(db, getTableName(), selection, args);
	}

	/** First column of the first row, 0 when there is none. */
	protected long queryLong(SQLiteDatabase db, String sql, String[] args) {
		Cursor c = db.rawQuery(sql, args);
		try {
			// A NULL value, as from max() or min() over no rows, also reads as 0 through getLong.
			return c.moveToFirst() ? c.getLong(0) : 0;
		} finally {
			c.close();
		}
	}

	protected String queryString(SQLiteDatabase db, String sql, String[] args) {
		Cursor c = db.rawQuery(sql, args);
		try {
			return c.moveToFirst() ? c.getString(0) : null;
		} finally {
			c.close();
		}
	}

	/** Returns the new row's id. */
	protected long insert(ContentValues values) {
		// The result is the id from addSyncValuesForInsert, not the _id row number SQLite assigns,
		// because queries and links use id.
		long id = addSyncValuesForInsert(getTableName(), values);
		getDbForUpdate().insert(getTableName(), null, values);
		return id;
	}

	protected void update(ContentValues values, String selection, String[] selectionArgs) {
		// Every update is stamped so that uploads pick the row up; this put also changes the
		// caller's values.
		values.put("lastUpdate", System.currentTimeMillis());
		getDbForUpdate().update(getTableName(), values, selection, selectionArgs);
	}

	/** Runs the statement and marks row id as changed; -1 when no single row applies. */
	protected void sqlUpdate(String sql, String[] args, long id) {
		getDbForUpdate().execSQL(sql, args);
		if (id != -1) {
			// execSQL does not touch lastUpdate, so the changed row is stamped in a second
			// statement.
			getDbForUpdate().execSQL("update " + getTableName() + " set lastUpdate=? where id=?",
					new Object[] { System.currentTimeMillis(), id });
		}
	}

	/** Puts the row among the portal's focus items (toPortal 1) or takes it out. */
	public void updateToPortal(long id, boolean toPortal) {
		// The table needs a toPortal column.
		sqlUpdate("update " + getTableName() + " set toPortal=? where id=?", new String[] { toPortal ? "1" : "0", String.valueOf(id) }, id);
	}

	public void delete(long id) {
		delete("id=?", new String[] { String.valueOf(id) });
	}

	protected void delete(String selection, String[] selectionArgs) {
		// A real delete: unlike markDeleted's del=1, the row is gone, so getSyncRows has nothing
		// to send for it.
		getDbForUpdate().delete(getTableName(), selection, selectionArgs);
	}

	/** Adds the live-row condition (del=0) to a selection, which may be empty. */
	protected String wrapSelection(String selection, boolean b) {
		// The parentheses keep an OR inside the caller's selection apart: "a=1 or b=2" becomes
		// "(a=1 or b=2) and del=0".
		return TextUtils.isEmpty(selection) ? "del=0" : "(" + selection + ") and del=0";
	}

	/** A position before every stored one, so a new row comes first in the manual order. */
	protected int createMinPosition() {
		// min covers every row of the table, including rows marked del=1. With positions 3 to 9
		// the result is 2, and an empty table gives -1 because min() is NULL and reads as 0.
		return (int) queryLong(getDbForQuery(), "select min(position) from " + getTableName(), null) - 1;
	}

	/** Moves a row from one stored position to another; the rows between shift by one. */
	public void updatePosition(long id, int fromPosition, int toPosition) {
		SQLiteDatabase db = getDbForUpdate();
		String table = getTableName();
		// Moving from 2 to 5: the rows at 3 to 5 step back to 2 to 4, leaving 5 free. Moving from
		// 5 to 2: the rows at 2 to 4 step on to 3 to 5, leaving 2 free. Equal positions shift
		// nothing.
		if (fromPosition < toPosition) {
			db.execSQL("update " + table + " set position=position-1 where position>? and position<=?",
					new Object[] { fromPosition, toPosition });
		} else if (fromPosition > toPosition) {
			db.execSQL("update " + table + " set position=position+1 where position>=? and position<?",
					new Object[] { toPosition, fromPosition });
		}
		// The moved row is set last, because the shift ranges leave it out only while it still
		// sits at fromPosition.
		sqlUpdate("update " + table + " set position=? where id=?", new String[] { String.valueOf(toPosition), String.valueOf(id) }, id);
	}

	// sync / backup
	protected void initSyncLastUpdateDate(String selection) {
		// selection must not be empty, since it follows WHERE directly.
		getDbForUpdate().execSQL("update " + getTableName() + " set lastUpdate=? where " + selection,
				new Object[] { System.currentTimeMillis() });
	}

	/** Removes for good the rows that only wait for a sync to bring the user's own data (e.g. the sample task). */
	public void realDeleteAfterSyncToBeDeletedItems() {
		// The table needs a deleteMeAfterSync column.
		delete("deleteMeAfterSync=1", null);
	}

	protected String getDebugText(long id) {
		return getTableName() + " " + id;
	}

	/** Re-points this table's links after a restore; a table without links has nothing to do. */
	public void restoreTableRelateId() {
	}

	/**
	 * Re-points table.column from the restored rows' old ids in refTable to their new ones; only rows
	 * that came from the backup are touched (the map is t_restore, filled by restore()).
	 */
	protected void restoreColumnRelateId(String table, String refTable, String column) {
		// For example, a restored task whose categoryId was the backup's 5, where category 5 came
		// back as 9000, now points to 9000. The outer where limits the change to rows restored
		// into this table whose column holds an old id of refTable; rows that were there before
		// keep their values.
		getDbForUpdate().execSQL("update " + table + " set " + column + "=(select newId from t_restore where tbl=? and oldId="
				+ table + "." + column + ") where id in (select newId from t_restore where tbl=?) and " + column
				+ " in (select oldId from t_restore where tbl=?)", new Object[] { refTable, table, refTable });
	}

	/** Writes a link column (a local id) as the portable value the encoder gives; ids of 0 or less stay as they are. */
	protected boolean encodeColumn(String name, String column, DBColumnInfo info, ColumnEncoder encoder) {
		if (!name.equals(column)) {
			return false;
		}
		// A missing or non-positive link, such as -1 or 0, passes unchanged. Returning true tells
		// the caller this column was handled.
		long id = info.value == null ? 0 : Long.parseLong(info.value);
		if (id > 0) {
			info.value = encoder.encode(id);
		}
		return true;
	}

	/** The reverse of encodeColumn: puts the local id the decoder finds for the portable value. */
	protected boolean decodeColumn(String name, DBColumnInfo info, ContentValues values, ColumnDecoder decoder) {
		if (!name.equals(info.name)) {
			return false;
		}
		if (info.value == null) {
			values.putNull(name);
		} else if (info.value.matches("-?\\d+") && Long.parseLong(info.value) <= 0) {
			values.put(name, info.value);
		} else {
			values.put(name, decoder.decode(info.value));
		}
		return true;
	}

	/**
	 * Hook for a table DAO to rewrite info.value in place before a row is uploaded; getSyncRows
	 * ignores the result.
	 */
	protected boolean interceptAddColumn(String column, DBColumnInfo info) {
		return false;
	}

	protected boolean interceptAddColumn(int module, String column, DBColumnInfo info) {
		return interceptAddColumn(column, info);
	}

	/**
	 * Hook for a table DAO to write a downloaded column into values itself; returning true stops
	 * putSyncRows from adding the raw value as well.
	 */
	protected boolean interceptInsertColumn(ContentValues values, DBColumnInfo info) {
		return false;
	}

	protected boolean interceptInsertColumn(int module, ContentValues values, DBColumnInfo info) {
		return interceptInsertColumn(values, info);
	}

	/** Rows changed after since, every column in its portable form, for the sync server. */
	private List<ContentValues> getSyncRows(long since) {
		List<ContentValues> rows = new ArrayList<ContentValues>();
		Cursor c = getDbForQuery().rawQuery("select * from " + getTableName() + " where lastUpdate>?", new String[] { String.valueOf(since) });
		int moduleIndex = c.getColumnIndex("module");
		while (c.moveToNext()) {
			ContentValues row = new ContentValues();
			for (int i = 0; i < c.getColumnCount(); i++) {
				DBColumnInfo info = new DBColumnInfo(c.getColumnName(i), c.getString(i));
				// _id is the local row number and is never sent; id identifies the row across
				// devices.
				if (!"_id".equals(info.name)) {
					// Tables without a module column pass module 0 to the hook.
					interceptAddColumn(moduleIndex < 0 ? 0 : c.getInt(moduleIndex), info.name, info);
					row.put(info.name, info.value);
				}
			}
			rows.add(row);
		}
		c.close();
		return rows;
	}

	/** Writes rows from the sync server back in their local form; a row replaces the one of the same id. */
	private void putSyncRows(List<ContentValues> rows) {
		for (ContentValues row : rows) {
			ContentValues values = new ContentValues();
			Integer module = row.getAsInteger("module");
			for (String column : row.keySet()) {
				DBColumnInfo info = new DBColumnInfo(column, row.getAsString(column));
				if (!interceptInsertColumn(module == null ? 0 : module, values, info)) {
					values.put(column, info.value);
				}
			}
			// Update-then-insert by id: a row already here is replaced column by column, and a new
			// one is inserted with a local _id from SQLite. This raw write keeps the lastUpdate
			// the server sent instead of stamping a new one.
			if (getDbForUpdate().update(getTableName(), values, "id=?", new String[] { row.getAsString("id") }) == 0) {
				getDbForUpdate().insert(getTableName(), null, values);
			}
			Logger.debug(this, "sync down " + getDebugText(row.getAsLong("id")));
		}
	}

	/** A sync's data update: the server's rows changed since the last sync come in, table by table. */
	public static void downloadSyncRows(SyncServer server, long since) {
		// Only DAOs that name a sync table take part; each gets the server's rows for its table.
		for (BaseDao dao : instanceSuper.mTableDaos) {
			if (dao.getSyncTableName() != null) {
				dao.putSyncRows(server.download(dao.getSyncTableName(), since));
			}
		}
	}

	/** Sends the rows changed since the last sync to the server. */
	public static void uploadSyncRows(SyncServer server, long since) {
		for (BaseDao dao : instanceSuper.mTableDaos) {
			if (dao.getSyncTableName() != null) {
				server.upload(dao.getSyncTableName(), dao.getSyncRows(since));
			}
		}
	}

	/** The app's database file, as backups copy it. */
	public static File getDbFile() {
		// Needs init done, for appContext, and a database DAO whose getDbName is not null.
		return instanceSuper.appContext.getDatabasePath(instanceSuper.getDbName());
	}

	/**
	 * Adds the rows of a backup to the database: each row gets a new id so none clashes with the rows
	 * already there, then every table DAO re-points its links to the new ids (restoreTableRelateId).
	 */
	public static void restore(File backup) {
		SQLiteDatabase db = instanceSuper.getDbForUpdate();
		// The backup is opened read-only in its own connection and closed once every row has been
		// copied.
		SQLiteDatabase bak = SQLiteDatabase.openDatabase(backup.getPath(), null, SQLiteDatabase.OPEN_READONLY);
		// t_restore maps each restored row's old id in the backup to its new id, per table, for
		// restoreColumnRelateId.
		db.execSQL("create table if not exists t_restore (tbl Text, oldId Long, newId Long)");
		for (BaseDao dao : instanceSuper.mTableDaos) {
			String table = dao.getTableName();
			if (!tableExists(bak, table)) {
				continue;
			}
			Cursor c = bak.rawQuery("select * from " + table, null);
			while (c.moveToNext()) {
				ContentValues values = new ContentValues();
				for (int i = 0; i < c.getColumnCount(); i++) {
					String column = c.getColumnName(i);
					// Only columns the current table has are copied, so a backup from an older or
					// newer schema still loads; _id is left for SQLite to assign.
					if (!"_id".equals(column) && tableHasColumn(db, table, column)) {
						values.put(column, c.getString(i));
					}
				}
				// This replaces the id copied from the backup with a new one, so a restored row
				// never takes the id of a row already here.
				long newId = addSyncValuesForInsert(table, values);
				db.insert(table, null, values);
				db.execSQL("insert into t_restore (tbl, oldId, newId) values (?,?,?)",
						new Object[] { table, c.getLong(c.getColumnIndex("id")), newId });
			}
			c.close();
		}
		bak.close();
		// Links are fixed only after every table is copied, because a row may point into a table
		// restored after its own.
		for (BaseDao dao : instanceSuper.mTableDaos) {
			dao.restoreTableRelateId();
		}
		// Dropping the map lets the next restore start from an empty one.
		db.execSQL("drop table t_restore");
	}
}
