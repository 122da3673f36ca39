/*
 * Runs one backup on IntentService's worker thread: to the cloud when auto backup is on and
 * local-only is off, otherwise to local storage. Any exception is logged and swallowed.
 */
package org.welsalor.base.backup;

import android.app.IntentService;
import android.content.Intent;

import org.welsalor.base.AppSettings;
import org.welsalor.base.EventTracker;
import org.welsalor.base.util.Logger;

public class BackupService extends IntentService {

	/**
	 * The no-argument constructor lets the system create the service; it names the worker thread.
	 */
	public BackupService() {
		this( "BackupService" );
	}

	public BackupService( String name ) {
		super( name );
	}

	@Override
	protected void onHandleIntent( Intent intent ) {
		Logger.debug( this, "back up service started" );
		try {
			if ( AppSettings.getInstance().isAutoBackupEnabled() && !AppSettings.getInstance().isLocalBackupOnly() ) {
				EventTracker.getInstance().getBackupManager().backupToCloud( getApplicationContext(), null );
			} else {
				EventTracker.getInstance().getBackupManager().backupToLocal( getApplicationContext(), null, true );
			}
		} catch ( Exception e ) {
			Logger.debug( this, "back up service failed " + e );
			e.printStackTrace();
		}
	}
}
