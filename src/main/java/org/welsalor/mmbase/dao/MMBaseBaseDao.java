package org.welsalor.mmbase.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class MMBaseBaseDao extends org.welsalor.base.dao.BaseDao {
	protected static MMBaseBaseDao instanceBase;
	public static MMBaseBaseDao me() { throw new UnsupportedOperationException("gap"); }
	protected class MMBaseDatabaseHelper extends DatabaseHelper {
		public MMBaseDatabaseHelper(Context context) { super(context, null, 0, false); }
		@Override protected void createTables(SQLiteDatabase db) { throw new UnsupportedOperationException("gap"); }
		@Override protected void upgradeTable(SQLiteDatabase db, int oldVersion, int newVersion) { throw new UnsupportedOperationException("gap"); }
	}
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
