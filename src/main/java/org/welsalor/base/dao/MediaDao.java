package org.welsalor.base.dao;

import java.util.List;

public class MediaDao extends BaseDao {
	public static MediaDao me() { throw new UnsupportedOperationException("gap"); }
	public List<MediaInfo> getByModuleAndParent(int module, long parentId) { throw new UnsupportedOperationException("gap"); }
}
