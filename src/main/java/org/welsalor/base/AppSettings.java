package org.welsalor.base;

public class AppSettings {
	public static AppSettings getInstance() { throw new UnsupportedOperationException("gap"); }
	public boolean isAutoBackupEnabled() { throw new UnsupportedOperationException("gap"); }
	public boolean isLocalBackupOnly() { throw new UnsupportedOperationException("gap"); }
	public boolean isShareHidden() { throw new UnsupportedOperationException("gap"); }
}
