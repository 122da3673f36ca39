package org.welsalor.base.dao;

public class DatetimeDao extends BaseDao {
	public static DatetimeDao me() { throw new UnsupportedOperationException("gap"); }
}
