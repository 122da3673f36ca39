package org.welsalor.base.util;

public class SyncUtil {
	public abstract static class AbstractDuplicateCategoryHandler {
		public abstract void transfer(long oldCategoryId, long newCategoryId);
	}
	public abstract static class AbstractDismissedCategoryHandler {
		public abstract android.database.Cursor getDismissed();
		public abstract void updateRelation(long oldCategoryId, long newCategoryId);
		public abstract int getRelationIndex();
	}
	public static void handleRelationDuplicate(int module, AbstractDuplicateCategoryHandler handler) { throw new UnsupportedOperationException("gap"); }
	public static void handleRelationDismissed(int module, AbstractDismissedCategoryHandler handler) { throw new UnsupportedOperationException("gap"); }
}
