/*
 * Opens DoctorActivity from the home menu, then drives its entries by their label text. Sync
 * reports done. A restore before any backup reports none. A backup followed by a restore adds
 * copies whose parent and category links point at the restored rows. The last entry starts
 * LogActivity.
 */
package org.welsalor.gdbase.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.welsalor.base.R;
import org.welsalor.base.dao.BaseCategoryDao;
import org.welsalor.tl.AppTestBase;
import org.welsalor.tl.activity.HomeActivity;
import org.welsalor.tlw.core.TlWConst;
import org.welsalor.tlw.dao.TaskDao;
import org.welsalor.tlw.dao.TaskInfo;


public class DoctorActivityTest extends AppTestBase {
	@Test
	public void menuOpensDoctorWhoseItemsBackUpRestoreSyncAndShowTheLog() {
		HomeActivity home = start(HomeActivity.class);
		click(home, R.string.doctor);
		Intent i = nextStarted(home);
		assertEquals(DoctorActivity.class.getName(), i.getComponent().getClassName());
		DoctorActivity doctor = start(DoctorActivity.class, i);

		click(doctor, R.string.sync_now);
		assertEquals(doctor.getString(R.string.sync_done), ShadowToast.getTextOfLatestToast());

		// No backup exists yet, so this restore must report no_backup.
		click(doctor, R.string.restore_backup);
		assertEquals(doctor.getString(R.string.no_backup), ShadowToast.getTextOfLatestToast());
		long life = BaseCategoryDao.me().getAllList(5).get(0).id;
		long parent = save("parent", 0, life);
		long child = save("child", parent, life);
		click(doctor, R.string.backup_now);
		click(doctor, R.string.restore_backup);
		assertEquals(doctor.getString(R.string.restore_done), ShadowToast.getTextOfLatestToast());
		Cursor all = TaskDao.me().getAllTask();
		// Restore adds copies next to the existing rows instead of replacing them: two originals
		// plus two copies.
		assertEquals("parent and child twice (a sync drops the sample task)", 4, all.getCount());
		all.close();
		// the restored child is the row with a new id; its links point at the restored parent and category
		long newParent = 0, newCategory = 0;
		Cursor r = TaskDao.me().getTasks("child");
		while (r.moveToNext()) {
			// The original child keeps its id, so the other "child" row is the restored copy.
			if (r.getLong(TlWConst.INDEX_TASK_ID) != child) {
				newParent = r.getLong(TlWConst.INDEX_TASK_PARENT_ID);
				newCategory = r.getLong(TlWConst.INDEX_TASK_CID);
			}
		}
		r.close();
		// The copy's parent is a different row that is also titled "parent", so links are remapped
		// to the new ids.
		assertNotEquals(parent, newParent);
		assertEquals("parent", TaskDao.me().getTitleById(newParent));
		assertNotEquals(life, newCategory);
		// The restored category is a new row with the same name as "life".
		assertEquals(BaseCategoryDao.me().getName(life), BaseCategoryDao.me().getName(newCategory));

		click(doctor, R.string.view_log);
		assertEquals(LogActivity.class.getName(), nextStarted(doctor).getComponent().getClassName());
	}

	private long save(String title, long parentId, long categoryId) {
		TaskInfo t = task(title);
		t.parentId = parentId;
		t.categoryId = categoryId;
		return TaskDao.me().save(t);
	}

	private void click(Activity activity, int textRes) {
		View v = find(activity.getWindow().getDecorView(), activity.getString(textRes));
		// The label found is often not clickable itself, so the loop climbs to the nearest
		// clickable ancestor. With none, it reaches a non-View parent and fails.
		while (!v.isClickable()) {
			v = (View) v.getParent();
		}
		v.performClick();
		idle();
	}
}
