package org.welsalor.base.dao;

public class ActionDao extends BaseDao {
	public static ActionDao me() { throw new UnsupportedOperationException("gap"); }
	public ActionInfo getByModuleAndParent(int module, long parentId) { throw new UnsupportedOperationException("gap"); }
}
