/*
 * Singleton DAO bound to t_config that uses only BaseDao's generic table methods.
 */
package org.welsalor.base.dao;

public class ConfigDao extends BaseDao {
	private static ConfigDao me;
	public static ConfigDao me() {
		if (me == null) {
			me = new ConfigDao();
		}
		return me;
	}

	@Override
	protected String getTableName() {
		return "t_config";
	}
}
