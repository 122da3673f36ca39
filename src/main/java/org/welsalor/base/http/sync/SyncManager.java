package org.welsalor.base.http.sync;

public class SyncManager {
	public static SyncManager me() { throw new UnsupportedOperationException("gap"); }
	public void registerSyncHandler(SyncHandler handler) { throw new UnsupportedOperationException("gap"); }
}
