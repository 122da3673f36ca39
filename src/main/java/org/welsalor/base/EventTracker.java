package org.welsalor.base;

public class EventTracker {
	public static EventTracker getInstance() { throw new UnsupportedOperationException("gap"); }
	public org.welsalor.base.backup.BackupManager getBackupManager() { throw new UnsupportedOperationException("gap"); }
	public boolean isRecommendAppsEnabled() { throw new UnsupportedOperationException("gap"); }
	public void trackEvent(String event, String key, String value) { throw new UnsupportedOperationException("gap"); }
}
