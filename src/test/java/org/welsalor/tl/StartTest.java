package org.welsalor.tl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import org.junit.Test;
import org.welsalor.base.dao.BaseCategoryDao;
import org.welsalor.base.dao.CategoryInfo;
import org.welsalor.tl.core.Borner;
import org.welsalor.tl.core.TlActivityHelper;
import org.welsalor.tlw.core.TlConfig;
import org.welsalor.tlw.dao.TaskDao;

import java.util.List;

public class StartTest extends AppTestBase {
	@Test
	public void appStartSeedsDatabaseAndKeepsSettings() {
		assertTrue(app() instanceof TlApplication);
		List<CategoryInfo> categories = BaseCategoryDao.me().getAllList(5);
		assertEquals(1, categories.size());
		assertEquals(app().getString(org.welsalor.tlw.R.string.life), categories.get(0).name);

		Cursor c = TaskDao.me().getAllTask();
		assertEquals(1, c.getCount());
		c.moveToFirst();
		assertEquals(app().getString(org.welsalor.tlw.R.string.see_app), c.getString(1));
		assertEquals(categories.get(0).id, c.getLong(20));
		c.close();
		assertEquals(1, TaskDao.me().getCountInCategory(categories.get(0).id, true));

		// a setting survives the helpers being created again, as at the next start
		TlConfig.me().setShowMode(2);
		Borner.bornAll();
		TlActivityHelper.me().init(app());
		assertEquals(2, TlConfig.me().getShowMode());
	}
}
