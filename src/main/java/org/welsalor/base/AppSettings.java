/*
 * One shared instance reads three backup and sharing switches from Config. Each returns false
 * while its key ("app_auto_backup", "app_local_backup_only", "app_share_hidden") is unset.
 */
package org.welsalor.base;

/** App-wide switches kept in the settings (Config); nothing in this build changes them, so each has its default. */
public class AppSettings {
	private static final AppSettings me = new AppSettings();

	public static AppSettings getInstance() {
		return me;
	}

	public boolean isAutoBackupEnabled() {
		return Config.me().getBoolean("app_auto_backup", false);
	}

	public boolean isLocalBackupOnly() {
		return Config.me().getBoolean("app_local_backup_only", false);
	}

	public boolean isShareHidden() {
		return Config.me().getBoolean("app_share_hidden", false);
	}
}
