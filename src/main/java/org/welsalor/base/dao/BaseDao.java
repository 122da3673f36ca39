package org.welsalor.base.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class BaseDao {
	protected static BaseDao instanceSuper;
	protected Context appContext;
	protected DatabaseHelper dbHelper;

	public interface ColumnEncoder {
		String encode(long id);
	}
	public interface ColumnDecoder {
		long decode(String value);
	}

	protected abstract class DatabaseHelper extends android.database.sqlite.SQLiteOpenHelper {
		public DatabaseHelper(Context context, String name, int version, boolean b) { super(context, name, null, version); }
		@Override public void onCreate(SQLiteDatabase db) { throw new UnsupportedOperationException("gap"); }
		@Override public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) { throw new UnsupportedOperationException("gap"); }
		protected abstract void createTables(SQLiteDatabase db);
		protected abstract void upgradeTable(SQLiteDatabase db, int oldVersion, int newVersion);
		protected void addSyncIdForTable(SQLiteDatabase db, String table) { throw new UnsupportedOperationException("gap"); }
		protected void initSyncLastUpdateTimeForRegisterTables(SQLiteDatabase db) { throw new UnsupportedOperationException("gap"); }
	}

	// schema helpers
	public static void createRingtoneTable(SQLiteDatabase db) { throw new UnsupportedOperationException("gap"); }
	public static void createDateimeTable(Context context, SQLiteDatabase db) { throw new UnsupportedOperationException("gap"); }
	public static void createAlarmTable(SQLiteDatabase db) { throw new UnsupportedOperationException("gap"); }
	public static void createCategoryTable(SQLiteDatabase db) { throw new UnsupportedOperationException("gap"); }
	public static void createMediaTable(SQLiteDatabase db) { throw new UnsupportedOperationException("gap"); }
	public static void createFeedbackTable(SQLiteDatabase db) { throw new UnsupportedOperationException("gap"); }
	public static void createConfigTable(SQLiteDatabase db) { throw new UnsupportedOperationException("gap"); }
	public static boolean tableHasColumn(SQLiteDatabase db, String table, String column) { throw new UnsupportedOperationException("gap"); }
	public static void addTableColumn(SQLiteDatabase db, String table, String column, String definition) { throw new UnsupportedOperationException("gap"); }
	public static void addSyncTableColumn(SQLiteDatabase db, String table) { throw new UnsupportedOperationException("gap"); }
	public static long addSyncValuesForInsert(String table, ContentValues values) { throw new UnsupportedOperationException("gap"); }
	public static String syncTableColumnForCreate() { throw new UnsupportedOperationException("gap"); }

	// setup
	protected void internalInit(Context context, boolean isMain) { throw new UnsupportedOperationException("gap"); }
	public String getDbName() { throw new UnsupportedOperationException("gap"); }
	public int getDbVersion() { throw new UnsupportedOperationException("gap"); }
	protected void registerTableDao(BaseDao dao) { throw new UnsupportedOperationException("gap"); }
	protected String getTableName() { throw new UnsupportedOperationException("gap"); }
	protected String getSyncTableName() { throw new UnsupportedOperationException("gap"); }
	protected boolean enableSyncId() { throw new UnsupportedOperationException("gap"); }

	// access
	protected SQLiteDatabase getDbForQuery() { throw new UnsupportedOperationException("gap"); }
	protected SQLiteDatabase getDbForUpdate() { throw new UnsupportedOperationException("gap"); }
	protected Cursor query(String[] projection, String selection, String[] selectionArgs) { throw new UnsupportedOperationException("gap"); }
	protected Cursor query(String[] projection, String selection, String[] selectionArgs, String orderBy) { throw new UnsupportedOperationException("gap"); }
	protected Cursor sqlQuery(String sql, String[] args, boolean b) { throw new UnsupportedOperationException("gap"); }
	protected int queryInt(SQLiteDatabase db, String sql, String[] args) { throw new UnsupportedOperationException("gap"); }
	protected long queryLong(SQLiteDatabase db, String sql, String[] args) { throw new UnsupportedOperationException("gap"); }
	protected String queryString(SQLiteDatabase db, String sql, String[] args) { throw new UnsupportedOperationException("gap"); }
	protected long insert(ContentValues values) { throw new UnsupportedOperationException("gap"); }
	protected void update(ContentValues values, String selection, String[] selectionArgs) { throw new UnsupportedOperationException("gap"); }
	protected void sqlUpdate(String sql, String[] args, long id) { throw new UnsupportedOperationException("gap"); }
	public void delete(long id) { throw new UnsupportedOperationException("gap"); }
	protected void delete(String selection, String[] selectionArgs) { throw new UnsupportedOperationException("gap"); }
	protected String wrapSelection(String selection, boolean b) { throw new UnsupportedOperationException("gap"); }
	/** One below the lowest position, so a new row comes first in position order. */
	protected int createMinPosition() {
		return (int) queryLong(getDbForQuery(), "select min(position) from " + getTableName(), null) - 1;
	}

	/** Moves the row to toPosition and shifts the rows between by one to close the gap. */
	public void updatePosition(long id, int fromPosition, int toPosition) {
		String[] args = new String[] { String.valueOf(Math.min(fromPosition, toPosition)), String.valueOf(Math.max(fromPosition, toPosition)) };
		if (fromPosition < toPosition) {
			sqlUpdate("update " + getTableName() + " set position=position-1 where position>? and position<=?", args, -1);
		} else {
			sqlUpdate("update " + getTableName() + " set position=position+1 where position>=? and position<?", args, -1);
		}
		sqlUpdate("update " + getTableName() + " set position=? where id=?", new String[] { String.valueOf(toPosition), String.valueOf(id) }, id);
	}

	// sync / backup
	protected void initSyncLastUpdateDate(String selection) { throw new UnsupportedOperationException("gap"); }
	public void realDeleteAfterSyncToBeDeletedItems() { throw new UnsupportedOperationException("gap"); }
	protected String getDebugText(long id) { throw new UnsupportedOperationException("gap"); }
	public void restoreTableRelateId() { throw new UnsupportedOperationException("gap"); }
	protected void restoreColumnRelateId(String table, String refTable, String column) { throw new UnsupportedOperationException("gap"); }
	protected boolean encodeColumn(String name, String column, DBColumnInfo info, ColumnEncoder encoder) { throw new UnsupportedOperationException("gap"); }
	protected boolean decodeColumn(String name, DBColumnInfo info, ContentValues values, ColumnDecoder decoder) { throw new UnsupportedOperationException("gap"); }
	protected boolean interceptAddColumn(String column, DBColumnInfo info) { throw new UnsupportedOperationException("gap"); }
	protected boolean interceptAddColumn(int module, String column, DBColumnInfo info) { throw new UnsupportedOperationException("gap"); }
	protected boolean interceptInsertColumn(ContentValues values, DBColumnInfo info) { throw new UnsupportedOperationException("gap"); }
	protected boolean interceptInsertColumn(int module, ContentValues values, DBColumnInfo info) { throw new UnsupportedOperationException("gap"); }
}
