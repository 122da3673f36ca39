package org.welsalor.mmbase.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.welsalor.mmbase.MMBaseDatabaseInitializer;

/**
 * Database DAO of a memo-like module: opens getDbName() at getDbVersion() and seeds a new
 * database through createDbIntializer(). The get*Index methods name the cursor columns that
 * MMBaseReminder reads; a module DAO gives their positions.
 */
public class MMBaseBaseDao extends org.welsalor.base.dao.BaseDao {
	protected static MMBaseBaseDao instanceBase;
	public static MMBaseBaseDao me() { return instanceBase; }
	protected class MMBaseDatabaseHelper extends DatabaseHelper {
		public MMBaseDatabaseHelper(Context context) { super(context, getDbName(), getDbVersion(), false); }
		@Override
		public void onCreate(SQLiteDatabase db) {
			super.onCreate(db);
			MMBaseDatabaseInitializer initializer = createDbIntializer();
			if (initializer != null) {
				initializer.init(appContext, db);
			}
		}
		@Override protected void createTables(SQLiteDatabase db) { }
		@Override protected void upgradeTable(SQLiteDatabase db, int oldVersion, int newVersion) { }
	}
	@Override
	protected void internalInit(Context context, boolean isMain) {
		super.internalInit(context, isMain);
		dbHelper = createDataBaseHelper(context);
	}
	protected DatabaseHelper createDataBaseHelper(Context c) { return new MMBaseDatabaseHelper(c); }
	protected MMBaseDatabaseInitializer createDbIntializer() { return null; }
	public int getContentIndex() { throw new UnsupportedOperationException("gap"); }
	public int getAlarmIndex() { throw new UnsupportedOperationException("gap"); }
	public int getDeadLineIndex() { throw new UnsupportedOperationException("gap"); }
	public int getRemindTimeIndex() { throw new UnsupportedOperationException("gap"); }
	public int getRemindRintoneUrlIndex() { throw new UnsupportedOperationException("gap"); }
	public int getRemindTypeIndex() { throw new UnsupportedOperationException("gap"); }
	public int getRemindCountIndex() { throw new UnsupportedOperationException("gap"); }
	public int getRemindCountRemainIndex() { throw new UnsupportedOperationException("gap"); }
	public int getRemindAtIndex() { throw new UnsupportedOperationException("gap"); }
	public int getRemindRintoneIdIndex() { throw new UnsupportedOperationException("gap"); }
	public int getRingtoneCountIndex() { throw new UnsupportedOperationException("gap"); }
	public int getVibrateCountIndex() { throw new UnsupportedOperationException("gap"); }
	public int getRingtoneLoopIndex() { throw new UnsupportedOperationException("gap"); }
}
