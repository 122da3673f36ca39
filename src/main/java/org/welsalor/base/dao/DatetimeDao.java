package org.welsalor.base.dao;

/** The datetime table (BaseDao.createDateimeTable); registered with the other table DAOs. */
public class DatetimeDao extends BaseDao {
	private static DatetimeDao instance;

	public static DatetimeDao me() {
		if(instance == null)
			instance = new DatetimeDao();
		return instance;
	}

	@Override
	protected String getTableName() {
		return "t_datetime";
	}
}
