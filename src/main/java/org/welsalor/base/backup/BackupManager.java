/*
 * Copies the open database into a single file and adds a copy's rows back. Both backup targets go
 * through backup, which writes a file named like the database under files/cloud or files/backup.
 * restoreFromLocal reads the files/backup copy through BaseDao.restore. The database file and its
 * name come from BaseDao, so BaseDao.init must have run first.
 */
package org.welsalor.base.backup;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.widget.Toast;

import org.welsalor.base.dao.BaseDao;
import org.welsalor.base.util.Logger;

import java.io.File;

/**
 * Backs the database up into one file (files/backup/) and restores from it. The cloud is not part
 * of this build: its stand-in keeps the copy under files/cloud/ on this device.
 */
public class BackupManager {
	public void backupToCloud(Context context, Handler handler) {
		backup(new File(context.getFilesDir(), "cloud"), handler);
	}
	/** Unless silent, a toast tells where the backup went. */
	public void backupToLocal(Context context, Handler handler, boolean silent) {
		File file = backup(new File(context.getFilesDir(), "backup"), handler);
		if (!silent) {
			Toast.makeText(context, file.getPath(), Toast.LENGTH_LONG).show();
		}
	}
	public File getLocalBackup(Context context) {
		return new File(new File(context.getFilesDir(), "backup"), BaseDao.getDbFile().getName());
	}
	/** Adds the local backup's rows to the data (BaseDao.restore); false when there is no backup. */
	public boolean restoreFromLocal(Context context) {
		File file = getLocalBackup(context);
		if (!file.exists()) {
			return false;
		}
		BaseDao.restore(file);
		return true;
	}
	/** Writes a consistent copy of the open database; the handler, if any, gets message 0 with the file. */
	private File backup(File dir, Handler handler) {
		dir.mkdirs();
		File file = new File(dir, BaseDao.getDbFile().getName());
		// VACUUM INTO fails when its target file already exists, so the previous backup is removed
		// first.
		file.delete();
		SQLiteDatabase db = SQLiteDatabase.openDatabase(BaseDao.getDbFile().getPath(), null, SQLiteDatabase.OPEN_READWRITE);
		// VACUUM INTO has SQLite write a compacted, self-contained copy through this separate
		// connection, rather than copying the bytes of a file that may be mid-write.
		db.execSQL("vacuum into ?", new Object[] { file.getPath() });
		db.close();
		Logger.debug(this, "backed up to " + file);
		if (handler != null) {
			handler.obtainMessage(0, file).sendToTarget();
		}
		return file;
	}
}
