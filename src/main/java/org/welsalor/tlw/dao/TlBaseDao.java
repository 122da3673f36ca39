/*
 * Process-wide DAO root for the task database "task.db" at schema version 16, extending
 * MMBaseBaseDao. A born method must run before me() returns anything but null: born() also points
 * the inherited instanceBase and instanceSuper at the new object, while bornOnlyMyselfAndBase()
 * sets only this class's instance. On init it registers the table DAOs, and its helper either
 * builds every table at once on a fresh install or walks an older schema forward one version step
 * at a time. The index getters hand out fixed column positions.
 */
package org.welsalor.tlw.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.welsalor.base.dao.AlarmDao;
import org.welsalor.base.dao.BaseCategoryDao;
import org.welsalor.base.dao.BaseDao;
import org.welsalor.base.dao.ConfigDao;
import org.welsalor.base.dao.DatetimeDao;
import org.welsalor.base.dao.MediaDao;
import org.welsalor.base.dao.RingtoneDao;
import org.welsalor.mmbase.MMBaseDatabaseInitializer;
import org.welsalor.mmbase.dao.MMBaseBaseDao;
import org.welsalor.tmtw.dao.TMTBaseDao;
import org.welsalor.tmtw.dao.TomatoDao;
import org.welsalor.tmtw.dao.TomatoTaskDao;

public class TlBaseDao extends MMBaseBaseDao {
	private static TlBaseDao instance;

	public static TlBaseDao me() {
		return instance;
	}

	public static void bornOnlyMyselfAndBase() {
		instance = new TlBaseDao();
	}

	public static void born() {
		instance = new TlBaseDao();

		instanceBase = instance;
		instanceSuper = instance;
	}

	/**
	 * Runs the superclass init first, then registers nine table DAOs; TaskDao is the only one from
	 * this package, the rest come from the shared base and tmtw packages.
	 */
	@Override
	protected void internalInit(Context context, boolean isNightMode) {
		super.internalInit(context, isNightMode);
		registerTableDao(BaseCategoryDao.me());
		registerTableDao(RingtoneDao.me());
		registerTableDao(DatetimeDao.me());
		registerTableDao(AlarmDao.me());
		registerTableDao(TaskDao.me());
		registerTableDao(TomatoDao.me());
		registerTableDao(TomatoTaskDao.me());
		registerTableDao(MediaDao.me());
		registerTableDao(ConfigDao.me());

	}

	/**
	 * Supplies the initializer that seeds a new database with a default category and one sample
	 * task.
	 */
	protected MMBaseDatabaseInitializer createDbIntializer() {
		return new TlDatabaseInitializer();
	}

	@Override
	public String getDbName() {
		return "task.db";
	}

	/**
	 * These index getters return literals, not positions computed from createTaskTable, so
	 * reordering that statement leaves them unchanged.
	 */
	public int getIdIndex() {
		return 0;
	}

	public int getContentIndex() {
		return 1;
	}

	public int getDeadLineIndex() {
		return 5;
	}

	public int getRemindTimeIndex() {
		return 9;
	}

	public int getRemindRintoneUrlIndex() {
		return 10;
	}

	public int getRemindTypeIndex() {
		return 11;
	}

	public int getRemindCountIndex() {
		return 12;
	}

	public int getRemindCountRemainIndex() {
		return 14;
	}

	public int getRemindAtIndex() {
		return 16;
	}

	public int getRemindRintoneIdIndex() {
		return 17;
	}

	public int getRingtoneCountIndex() {
		return 21;
	}

	public int getVibrateCountIndex() {
		return 22;
	}

	public int getRingtoneLoopIndex() {
		return 23;
	}

	/**
	 * Version 16 matches the last step in upgradeTable; raising it needs a new step there and the
	 * new columns added to createTaskTable for fresh installs.
	 */
	@Override
	public int getDbVersion() {
		return 16;
	}

	protected DatabaseHelper createDataBaseHelper(Context c) {
		return new TlDatabaseHelper(c);
	}

	protected class TlDatabaseHelper extends MMBaseDatabaseHelper {

		public TlDatabaseHelper(Context context) {
			super(context);
		}

		@Override
		public void onOpen(SQLiteDatabase db) {
			super.onOpen(db);
		}

		/**
		 * Fresh-install path: builds the whole current schema in one pass, including every column
		 * that upgradeTable adds piece by piece to older installs.
		 */
		@Override
		protected void createTables(SQLiteDatabase db) {
			super.createTables(db);
			createTaskTable(db);
			BaseDao.createRingtoneTable(db);
			BaseDao.createDateimeTable(appContext, db);
			BaseDao.createAlarmTable(db);
			BaseDao.createCategoryTable(db);
			BaseDao.createMediaTable(db);
			TMTBaseDao.createTomatoTable(db);
			TMTBaseDao.createTaskTable(db);
			BaseDao.createFeedbackTable(db);
			BaseDao.createConfigTable(db);
		}

		/**
		 * Each step is guarded by oldVer <= k-1 && newVer >= k, so every step from the old version
		 * upward runs in ascending order; e.g. oldVer 12, newVer 16 runs the steps for 13, 14, 15
		 * and 16.
		 */
		@Override
		protected void upgradeTable(SQLiteDatabase db, int oldVer, int newVer) {
			super.upgradeTable(db, oldVer, newVer);
			// Stays false when oldVer is 9, because the step that creates t_media needs oldVer <=
			// 8; the version-12 step relies on that to patch only an existing t_media.
			boolean newMediaTableCreated = false;
			// Set by the version-14 step; when set, the version-16 step does not add sync columns
			// to t_tmt_task.
			boolean withUploadFile = false;
			// Uses oldVer == 1, not <=, so only an install at version 1 gets the ringtone table
			// and remindRingtoneId here.
			if (oldVer == 1 && newVer >= 2) {
				BaseDao.createRingtoneTable(db);
				db.execSQL("ALTER TABLE t_task ADD COLUMN remindRingtoneId INTEGER DEFAULT(-1)");
				BaseDao.createDateimeTable(appContext, db);
			}
			if (oldVer <= 2 && newVer >= 3) {
				BaseDao.createAlarmTable(db);
				db.execSQL("ALTER TABLE t_task ADD COLUMN repeat INTEGER DEFAULT(0)");
				db.execSQL("ALTER TABLE t_task ADD COLUMN alarmId LONG");
			}
			if (oldVer <= 3 && newVer >= 4) {
				BaseDao.createAlarmTable(db);
				db.execSQL("ALTER TABLE t_task ADD COLUMN categoryId LONG");
			}
			if (oldVer <= 4 && newVer >= 5) {
				db.execSQL("ALTER TABLE t_task ADD COLUMN ringtoneCount INTEGER default 3");
				db.execSQL("ALTER TABLE t_task ADD COLUMN vibrateCount INTEGER default 3");
				db.execSQL("ALTER TABLE t_task ADD COLUMN ringtoneLoop INTEGER default 0");
			}
			if (oldVer <= 5 && newVer >= 6) {
				db.execSQL("ALTER TABLE t_task ADD COLUMN parent_id LONG default 0");
				db.execSQL("ALTER TABLE t_task ADD COLUMN child_count INTEGER default 0 ");
				db.execSQL("ALTER TABLE t_task ADD COLUMN child_finish_count INTEGER default 0");
			}
			if (oldVer <= 6 && newVer >= 7) {
				db.execSQL("ALTER TABLE t_task ADD COLUMN sortTag Text");
			}
			// Also sets module to 5 on every existing category, the same value the initializer
			// gives new categories.
			if (oldVer <= 7 && newVer >= 8) {
				TMTBaseDao.createTomatoTable(db);
				db.execSQL("ALTER TABLE t_category ADD COLUMN module INTEGER default 0");
				db.execSQL("ALTER TABLE t_category ADD COLUMN pid Long");
				db.execSQL("ALTER TABLE t_category ADD COLUMN type Integer");
				db.execSQL("ALTER TABLE t_task ADD COLUMN toPortal INTEGER default 0");
				db.execSQL("UPDATE t_category SET module=5");
			}
			if (oldVer <= 8 && newVer >= 9) {
				BaseDao.createMediaTable(db);
				newMediaTableCreated = true;
			}
			if (oldVer <= 9 && newVer >= 10) {
				db.execSQL("ALTER TABLE t_task ADD COLUMN position INTEGER");
			}
			if (oldVer <= 10 && newVer >= 11) {
				BaseDao.createFeedbackTable(db);
			}
			if (oldVer <= 11 && newVer >= 12) {
				// Column existence is checked first because SQLite's ADD COLUMN fails when the
				// column is already there.
				if (!BaseDao.tableHasColumn(db, "t_task", "syncId")) {
					db.execSQL("ALTER TABLE t_task ADD COLUMN syncId INTEGER default -1");
				}
				if (!BaseDao.tableHasColumn(db, "t_category", "syncId")) {
					addSyncIdForTable(db, "t_category");
				}
				// Example: oldVer 9 skipped the t_media creation step, so the older t_media gets a
				// path column filled from param.
				if (oldVer == 9 && newMediaTableCreated == false) {
					db.execSQL("ALTER TABLE t_media ADD COLUMN path");
					db.execSQL("update t_media set path=param");
				}
			}
			if (oldVer <= 12 && newVer >= 13) {
				BaseDao.addTableColumn(db, "t_task", "onTop", " Integer default 0 ");
			}
			if (oldVer <= 13 && newVer >= 14) {
				BaseDao.createConfigTable(db);
				initSyncLastUpdateTimeForRegisterTables(db);
				BaseDao.addSyncTableColumn(db, "t_feedback");
				BaseDao.addTableColumn(db, "t_alarm", "lunar", " Integer default 0 ");
				BaseDao.addTableColumn(db, "t_task", "latestDeadLine", " Long default 0 ");
				BaseDao.addTableColumn(db, "t_task", "latestDeadLineDate", " Date ");
				withUploadFile = true;
			}
			if (oldVer <= 14 && newVer >= 15) {
				BaseDao.addTableColumn(db, "t_alarm", "dayInterval", "Integer default 0");
			}
			if(oldVer <= 15 && newVer >= 16) {
				if(!withUploadFile) {
					BaseDao.addSyncTableColumn(db, "t_tmt_task");
				}
				BaseDao.addTableColumn(db, "t_task", "deleteMeAfterSync", "Integer default 0");
			}
		}
	}

	/**
	 * The column list must include every column the upgrade steps add (remindRingtoneId, repeat,
	 * alarmId, ringtone counts, parent_id, deleteMeAfterSync and others), so fresh and upgraded
	 * databases end with the same set; syncTableColumnForCreate() splices in the shared sync
	 * columns mid-list.
	 */
	public static void createTaskTable(SQLiteDatabase db) {
		db.execSQL("Create Table t_task (_id INTEGER PRIMARY KEY AUTOINCREMENT,addTime Long,modTime Long,syncId INTEGER default -1,"
		        + "finishTime Long,deadLine Long default 0,deadLineDate Date,"
				+ "latestDeadLine Long default 0,latestDeadLineDate Date,"
		        + syncTableColumnForCreate() + "remind INTEGER,position INTEGER,"
		        + "repeat INTEGER,toPortal INTEGER,child_count INTEGER default 0,child_finish_count INTEGER default 0,alarmId Long,"
		        + "onTop Integer default 0,categoryId Long,remindAt INTEGER default 0,remindType INTEGER,remindRingtoneId INTEGER DEFAULT(-1),"
		        + "finished INTEGER default 0,remindCount INTEGER,remindCountRemain INTEGER,"
		        + "remindTime Long,parent_id Long default 0,deleteMeAfterSync Integer default 0,"
		        + "ringtoneCount INTEGER default 3,vibrateCount INTEGER default 3,ringtoneLoop INTEGER default 0,"
		        + "remindRingtone Text,title Text,sortTag Text,comment Text,priority INTEGER);");
	}

}
