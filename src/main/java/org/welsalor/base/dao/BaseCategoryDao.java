package org.welsalor.base.dao;

import java.util.List;

public class BaseCategoryDao extends BaseDao {
	public static BaseCategoryDao me() { throw new UnsupportedOperationException("gap"); }
	public String getName(long id) { throw new UnsupportedOperationException("gap"); }
	public android.database.Cursor getAll(int module) { throw new UnsupportedOperationException("gap"); }
	public List<CategoryInfo> getAllList(int module) { throw new UnsupportedOperationException("gap"); }
	public long getSyncId(long id) { throw new UnsupportedOperationException("gap"); }
	public long getRealId(String syncId) { throw new UnsupportedOperationException("gap"); }
	public long getIdByName(String name) { throw new UnsupportedOperationException("gap"); }
}
