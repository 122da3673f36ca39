package org.welsalor.base.http.sync;

import android.content.ContentValues;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the sync server, which is not part of this build: it keeps each sync table's rows
 * (by their id, in portable form) in memory for as long as the process runs. Nothing goes over the
 * network. Another device is played by calling upload directly.
 */
public class SyncServer {
	private static final SyncServer me = new SyncServer();
	private final Map<String, Map<String, ContentValues>> mTables = new HashMap<String, Map<String, ContentValues>>();

	public static SyncServer me() {
		return me;
	}

	/** Rows of the table whose lastUpdate is after since. */
	public synchronized List<ContentValues> download(String table, long since) {
		List<ContentValues> rows = new ArrayList<ContentValues>();
		for (ContentValues row : table(table).values()) {
			if (row.getAsLong("lastUpdate") > since) {
				rows.add(new ContentValues(row));
			}
		}
		return rows;
	}

	public synchronized void upload(String table, List<ContentValues> rows) {
		for (ContentValues row : rows) {
			table(table).put(row.getAsString("id"), new ContentValues(row));
		}
	}

	private Map<String, ContentValues> table(String table) {
		if (!mTables.containsKey(table)) {
			mTables.put(table, new LinkedHashMap<String, ContentValues>());
		}
		return mTables.get(table);
	}
}
