/*
 * Feeds rows from another device into SyncServer and runs SyncManager.sync. On the first pass, a
 * category with the same name merges with the local one, and links given by value become local
 * ids. On a later pass, a deletion with a newer lastUpdate moves the deleted category's task to
 * the first live category.
 */
package org.welsalor.base.http.sync;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.database.Cursor;

import org.junit.Test;
import org.welsalor.base.dao.AlarmDao;
import org.welsalor.base.dao.BaseCategoryDao;
import org.welsalor.base.dao.CategoryInfo;
import org.welsalor.tl.AppTestBase;
import org.welsalor.tlw.dao.TaskDao;

import java.util.Arrays;
import java.util.List;

public class SyncManagerTest extends AppTestBase {
	@Test
	public void syncMergesSameNameCategoriesAndMovesTasksOfADeletedOne() {
		// This is the first module-5 category, the one named "life".
		String life = BaseCategoryDao.me().getAllList(5).get(0).name;
		long now = System.currentTimeMillis();
		// another device has its own "life" (made earlier) and a "work" category, a task in each
		fromOtherDevice("t_category", "id", "1", "name", life, "module", "5", "position", "0", "lastUpdate", "" + now);
		fromOtherDevice("t_category", "id", "2", "name", "work", "module", "5", "position", "1", "lastUpdate", "" + now);
		fromOtherDevice("tl_task", "id", "3", "title", "a", "categoryId", "work", "lastUpdate", "" + now);
		// links travel as values: the parent by its title, the repeat rule as "type,start"
		fromOtherDevice("tl_task", "id", "4", "title", "b", "categoryId", life, "parent_id", "a", "alarmId", "2,1000", "lastUpdate", "" + now);
		SyncManager.me().sync();

		List<CategoryInfo> live = BaseCategoryDao.me().getAllList(5);
		assertEquals(2, live.size());
		// The local category with id 1 survives the merge with the other device's same-name
		// "life".
		assertEquals(1, live.get(0).id);
		assertEquals(1, category(4));
		assertEquals(2, category(3));
		Cursor b = TaskDao.me().getTaskById(4);
		b.moveToFirst();
		// Column 24 holds the parent id, which must be 3, the id of task "a".
		assertEquals(3, b.getLong(24));
		// Column 19 holds the alarm id, and the rule behind it must have type 2.
		assertEquals(2, AlarmDao.me().getType(b.getLong(19)));
		b.close();
		Cursor all = TaskDao.me().getAllTask();
		assertEquals("the sample task goes once synced data is in", 2, all.getCount());
		all.close();

		// the other device deletes "work": its task moves to the first live category
		fromOtherDevice("t_category", "id", "2", "name", "work", "module", "5", "position", "1", "del", "1", "lastUpdate", "" + (now + 5000));
		SyncManager.me().sync();
		assertEquals(1, category(3));
		assertEquals(1, BaseCategoryDao.me().getAllList(5).size());
	}

	private void fromOtherDevice(String table, String... keyValues) {
		ContentValues row = new ContentValues();
		// Arguments come in key-value pairs, so an odd count throws ArrayIndexOutOfBoundsException
		// on the last key.
		for (int i = 0; i < keyValues.length; i += 2) {
			row.put(keyValues[i], keyValues[i + 1]);
		}
		SyncServer.me().upload(table, Arrays.asList(row));
	}

	private long category(long taskId) {
		Cursor c = TaskDao.me().getTaskById(taskId);
		c.moveToFirst();
		// Column 20 of a task row holds its category id.
		long id = c.getLong(20);
		c.close();
		return id;
	}
}
