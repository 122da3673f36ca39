/*
 * Handlers run in the order they were registered, each pass only after the whole download or
 * upload; both passes use the same since time.
 */
package org.welsalor.base.http.sync;

import org.welsalor.base.Config;
import org.welsalor.base.dao.BaseDao;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the modules' sync handlers and runs a sync against the server (a stand-in, SyncServer):
 * the server's changes come in, the handlers tidy the data (afterUpdateData), the local changes go
 * up, then afterUploadData.
 */
public class SyncManager {
	private static final SyncManager me = new SyncManager();
	private final List<SyncHandler> mHandlers = new ArrayList<SyncHandler>();

	public static SyncManager me() {
		return me;
	}

	public void registerSyncHandler(SyncHandler handler) {
		mHandlers.add(handler);
	}

	public void sync() {
		long since = Config.me().getLong("last_sync_time", 0);
		// now is taken before any rows move and is stored only after both passes, so a sync that
		// throws part way leaves last_sync_time as it was and the next sync starts from the same
		// since.
		long now = System.currentTimeMillis();
		BaseDao.downloadSyncRows(SyncServer.me(), since);
		for (SyncHandler handler : mHandlers) {
			handler.afterUpdateData();
		}
		BaseDao.uploadSyncRows(SyncServer.me(), since);
		for (SyncHandler handler : mHandlers) {
			handler.afterUploadData();
		}
		Config.me().putLong("last_sync_time", now);
	}
}
