/*
 * Seeds a new database with one category, named from the life string, and one sample task in it
 * that is due one hour after creation, has priority 1 and reminders off, and is flagged
 * deleteMeAfterSync.
 */
package org.welsalor.tlw.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.welsalor.base.dao.BaseDao;
import org.welsalor.base.util.DateUtil;
import org.welsalor.mmbase.MMBaseDatabaseInitializer;
import org.welsalor.tlw.R;

public class TlDatabaseInitializer extends MMBaseDatabaseInitializer {
	@Override
	public void init(Context context, SQLiteDatabase db) {
		long now = System.currentTimeMillis();
		long categoryId = addCategory(db, context.getString(R.string.life), 0);
		ContentValues cv = new ContentValues();
		cv.put("priority", 1);
		cv.put("remind", 0);
		cv.put("categoryId", categoryId);
		cv.put("modTime", now);
		// 60 * 60 * 1000 = 3,600,000 ms, one hour ahead.
		long deadLine = now + 60 * 60 * 1000;
		cv.put("deadLine", deadLine);
		cv.put("deadLineDate", DateUtil.dateStringDao(deadLine));
		cv.put("title", context.getString(R.string.see_app));
		cv.put("addTime", now);
		cv.put("deleteMeAfterSync", 1);
		cv.put("remindCount", 1);
		cv.put("position", 0);
		BaseDao.addSyncValuesForInsert("t_task", cv);
		db.insert("t_task", null, cv);
	}

	private long addCategory(SQLiteDatabase db, String name, int position) {
		ContentValues cv = new ContentValues();
		cv.put("name", name);
		cv.put("position", position);
		cv.put("module", 5);
		// The returned id comes from addSyncValuesForInsert, not from db.insert's row id, and
		// becomes the sample task's categoryId.
		long id = BaseDao.addSyncValuesForInsert("t_category", cv);
		db.insert("t_category", null, cv);
		return id;
	}
}
