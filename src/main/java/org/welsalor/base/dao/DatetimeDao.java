/*
 * Singleton DAO bound to t_datetime; everything it does comes from BaseDao's table methods.
 */
package org.welsalor.base.dao;

public class DatetimeDao extends BaseDao {
	private static DatetimeDao me;
	public static DatetimeDao me() {
		if (me == null) {
			me = new DatetimeDao();
		}
		return me;
	}

	@Override
	protected String getTableName() {
		return "t_datetime";
	}
}
