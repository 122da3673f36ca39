/*
 * me() returns the shared instance a subclass stores in instanceBase, or null before that.
 * internalInit makes the helper through createDataBaseHelper, so a module can supply its own; the
 * default helper creates no tables, ignores upgrades and seeds only through the initializer.
 */
package org.welsalor.mmbase.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.welsalor.base.dao.BaseDao;
import org.welsalor.mmbase.MMBaseDatabaseInitializer;

/**
 * Database DAO of a memo-like module: opens getDbName() at getDbVersion() and seeds a new
 * database through createDbIntializer(). The get*Index methods name the cursor columns that
 * MMBaseReminder reads; a module DAO gives their positions.
 */
public class MMBaseBaseDao extends BaseDao {
	protected static MMBaseBaseDao instanceBase;

	public static MMBaseBaseDao me() {
		return instanceBase;
	}

	/**
	 * Inner rather than static so it can call the DAO's getDbName, getDbVersion and
	 * createDbIntializer.
	 */
	protected class MMBaseDatabaseHelper extends DatabaseHelper {
		public MMBaseDatabaseHelper(Context context) {
			super(context, getDbName(), getDbVersion(), false);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			super.onCreate(db);
			MMBaseDatabaseInitializer initializer = createDbIntializer();
			if (initializer != null) {
				// Runs once, only when the database file is first created.
				initializer.init(appContext, db);
			}
		}

		@Override
		protected void createTables(SQLiteDatabase db) {
		}

		@Override
		protected void upgradeTable(SQLiteDatabase db, int oldVersion, int newVersion) {
		}
	}

	@Override
	protected void internalInit(Context context, boolean isMain) {
		super.internalInit(context, isMain);
		// Set after the base init, through the overridable factory below.
		dbHelper = createDataBaseHelper(context);
	}

	protected DatabaseHelper createDataBaseHelper(Context c) {
		return new MMBaseDatabaseHelper(c);
	}

	protected MMBaseDatabaseInitializer createDbIntializer() {
		// Null means a new database is not seeded.
		return null;
	}

	// -1 (no such column, as Cursor.getColumnIndex) until a module DAO gives the position
	public int getContentIndex() {
		return -1;
	}

	public int getAlarmIndex() {
		return -1;
	}

	public int getDeadLineIndex() {
		return -1;
	}

	public int getRemindTimeIndex() {
		return -1;
	}

	public int getRemindRintoneUrlIndex() {
		return -1;
	}

	public int getRemindTypeIndex() {
		return -1;
	}

	public int getRemindCountIndex() {
		return -1;
	}

	public int getRemindCountRemainIndex() {
		return -1;
	}

	public int getRemindAtIndex() {
		return -1;
	}

	public int getRemindRintoneIdIndex() {
		return -1;
	}

	public int getRingtoneCountIndex() {
		return -1;
	}

	public int getVibrateCountIndex() {
		return -1;
	}

	public int getRingtoneLoopIndex() {
		return -1;
	}
}
