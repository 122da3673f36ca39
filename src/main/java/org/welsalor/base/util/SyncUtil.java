/*
 * Two clean-up passes over a module's categories, each driven by BaseCategoryDao and a handler
 * from the caller that owns the related rows. handleRelationDuplicate walks the categories by
 * cursor and keeps the first id seen for each name. It has the handler move rows from later
 * duplicates, then marks those duplicates deleted. handleRelationDismissed has the handler list
 * rows that point at dismissed categories and reassigns each one. The handlers do the actual row
 * updates; this class only picks the source and target ids.
 */
package org.welsalor.base.util;

import android.database.Cursor;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.welsalor.base.dao.BaseCategoryDao;
import org.welsalor.base.dao.CategoryInfo;

/** What a sync leaves to tidy in a module's categories: names met twice, and rows whose category is gone. */
public class SyncUtil {
	/**
	 * transfer must repoint every row from oldCategoryId to newCategoryId; it runs before the old
	 * category is marked deleted.
	 */
	public abstract static class AbstractDuplicateCategoryHandler {
		public abstract void transfer(long oldCategoryId, long newCategoryId);
	}
	/** updateRelation gets the dismissed row's own id (column 0 of getDismissed) and the category it moves to. */
	public abstract static class AbstractDismissedCategoryHandler {
		public abstract Cursor getDismissed();
		public abstract void updateRelation(long oldCategoryId, long newCategoryId);
		/**
		 * The column of getDismissed that holds the row's current category id.
		 */
		public abstract int getRelationIndex();
	}

	/** Of the live categories sharing a name the first (in their order) stays; the others pass their rows to it and are deleted. */
	public static void handleRelationDuplicate(int module, AbstractDuplicateCategoryHandler handler) {
		// Maps each name to the first id seen for it. Names are compared exactly, so names that
		// differ in case or spacing count as different.
		Map<String, Long> kept = new HashMap<String, Long>();
		Cursor c = BaseCategoryDao.me().getAll(module);
		while (c.moveToNext()) {
			// As getAll's cursor is read here, column 1 is the category name and column 0 its id.
			Long keep = kept.get(c.getString(1));
			if (keep == null) {
				kept.put(c.getString(1), c.getLong(0));
			} else {
				handler.transfer(c.getLong(0), keep);
				BaseCategoryDao.me().markDeleted(c.getLong(0));
			}
		}
		c.close();
	}

	/** A row whose category is deleted or missing goes to the live category of the same name, else to the module's first one. */
	public static void handleRelationDismissed(int module, AbstractDismissedCategoryHandler handler) {
		List<CategoryInfo> live = BaseCategoryDao.me().getAllList(module);
		// With no live category there is nowhere to move rows, so nothing is changed.
		if (live.isEmpty()) {
			return;
		}
		Cursor c = handler.getDismissed();
		while (c.moveToNext()) {
			// A null name skips the lookup by name and sends the row straight to the first live
			// category.
			String name = BaseCategoryDao.me().getName(c.getLong(handler.getRelationIndex()));
			long target = name == null ? 0 : BaseCategoryDao.me().getIdByName(name);
			// A target of 0 or less counts as not found. Example: a row under a deleted "Work"
			// moves to a live "Work" if there is one, otherwise to live.get(0).
			handler.updateRelation(c.getLong(0), target > 0 ? target : live.get(0).id);
		}
		c.close();
	}
}
