/*
 * Keeps the files attached to an item in t_media, keyed by module and parent id; add stores a path
 * and getByModuleAndParent lists them.
 */
package org.welsalor.base.dao;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;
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
	protected String getTableName() {
		return "t_media";
	}

	public List<MediaInfo> getByModuleAndParent(int module, long parentId) {
		List<MediaInfo> list = new ArrayList<MediaInfo>();
		Cursor c = query(new String[] { "id", "type", "path" }, "module=? and parentId=?",
				new String[] { String.valueOf(module), String.valueOf(parentId) }, "id asc");
		while (c.moveToNext()) {
			MediaInfo info = new MediaInfo();
			info.id = c.getLong(0);
			info.module = module;
			info.parentId = parentId;
			info.type = c.getInt(1);
			info.path = c.getString(2);
			list.add(info);
		}
		c.close();
		return list;
	}

	public long add(int module, long parentId, String path) {
		ContentValues values = new ContentValues();
		values.put("module", module);
		values.put("parentId", parentId);
		// type is not set here, so the new row's type is NULL.
		values.put("path", path);
		return insert(values);
	}
}
