package org.welsalor.base.dao;

import java.util.List;

public class MediaDao extends BaseDao {
	private static MediaDao me;
	public static MediaDao me() {
		if (me == null) {
			me = new MediaDao();
		}
		return me;
	}
	@Override
	protected String getTableName() { return "t_media"; }
	public List<MediaInfo> getByModuleAndParent(int module, long parentId) { throw new UnsupportedOperationException("gap"); }
}
