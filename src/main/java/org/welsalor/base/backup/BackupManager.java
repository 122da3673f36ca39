package org.welsalor.base.backup;

public class BackupManager {
	public void backupToCloud(android.content.Context context, android.os.Handler handler) { throw new UnsupportedOperationException("gap"); }
	public void backupToLocal(android.content.Context context, android.os.Handler handler, boolean b) { throw new UnsupportedOperationException("gap"); }
}
