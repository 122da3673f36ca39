package org.welsalor.base.http.sync;

import java.util.ArrayList;
import java.util.List;

/** Keeps the modules' sync handlers; the sync server itself is not part of this build. */
public class SyncManager {
	private static final SyncManager me = new SyncManager();
	private final List<SyncHandler> mHandlers = new ArrayList<SyncHandler>();
	public static SyncManager me() { return me; }
	public void registerSyncHandler(SyncHandler handler) { mHandlers.add(handler); }
}
