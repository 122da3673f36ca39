package org.welsalor.base.backup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.database.Cursor;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.welsalor.base.EventTracker;
import org.welsalor.base.dao.BaseCategoryDao;
import org.welsalor.tl.AppTestBase;
import org.welsalor.tlw.dao.TaskDao;
import org.welsalor.tlw.dao.TaskInfo;

public class BackupServiceTest extends AppTestBase {
	@Test
	public void backupThenRestoreAddsTheRowsLinkedToEachOther() {
		long life = BaseCategoryDao.me().getAllList(5).get(0).id;
		long parent = save("parent", 0, life);
		long child = save("child", parent, life);
		Robolectric.buildIntentService(BackupService.class, new Intent()).handleIntent();
		assertTrue(EventTracker.getInstance().getBackupManager().getLocalBackup(app()).exists());

		assertTrue(EventTracker.getInstance().getBackupManager().restoreFromLocal(app()));
		Cursor all = TaskDao.me().getAllTask();
		assertEquals(6, all.getCount());
		all.close();
		// the restored child is the row with a new id; its links point at the restored parent and category
		long newParent = 0, newCategory = 0;
		Cursor r = TaskDao.me().getTasks("child");
		while (r.moveToNext()) {
			if (r.getLong(0) != child) {
				newParent = r.getLong(24);
				newCategory = r.getLong(20);
			}
		}
		r.close();
		assertNotEquals(parent, newParent);
		assertEquals("parent", TaskDao.me().getTitleById(newParent));
		assertNotEquals(life, newCategory);
		assertEquals(BaseCategoryDao.me().getName(life), BaseCategoryDao.me().getName(newCategory));
	}

	private long save(String title, long parentId, long categoryId) {
		TaskInfo t = task(title);
		t.parentId = parentId;
		t.categoryId = categoryId;
		return TaskDao.me().save(t);
	}
}
