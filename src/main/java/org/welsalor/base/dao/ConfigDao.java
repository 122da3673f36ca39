package org.welsalor.base.dao;

public class ConfigDao extends BaseDao {
	public static ConfigDao me() { throw new UnsupportedOperationException("gap"); }
}
