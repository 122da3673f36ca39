/*
 * Holds the one EventTracker, created when the class loads, and the single BackupManager it owns
 * for the app's lifetime. trackEvent writes the event with its key and value to the debug log.
 */
package org.welsalor.base;

import org.welsalor.base.backup.BackupManager;
import org.welsalor.base.util.Logger;

/**
 * Events and the backup manager. The statistics service and its online switches are not part of
 * this build: trackEvent only logs, and recommended apps are off.
 */
public class EventTracker {
	private static final EventTracker me = new EventTracker();
	private final BackupManager mBackupManager = new BackupManager();

	public static EventTracker getInstance() {
		return me;
	}

	public BackupManager getBackupManager() {
		return mBackupManager;
	}

	public boolean isRecommendAppsEnabled() {
		return false;
	}

	public void trackEvent(String event, String key, String value) {
		Logger.debug(this, "event " + event + " " + key + "=" + value);
	}
}
