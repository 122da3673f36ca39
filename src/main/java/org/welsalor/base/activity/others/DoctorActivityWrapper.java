/*
 * Adds the doctor items to the settings-style screen after those of its super class: a data header
 * with sync, backup and restore rows, and a debug header with a row that opens the log. Each row
 * is a button input whose click listener runs the tool and, for sync and restore, shows a toast
 * with the outcome.
 */
package org.welsalor.base.activity.others;

import android.app.Activity;
import android.view.View;

import org.welsalor.base.EventTracker;
import org.welsalor.base.R;
import org.welsalor.base.activity.settings.SettingableActivityWrapper;
import org.welsalor.base.http.sync.SyncManager;
import org.welsalor.gdbase.activity.LogActivity;

/**
 * The doctor: tools to look after the data (sync, backup, restore) and the debug log. A module's
 * doctor adds its own items after these.
 */
public class DoctorActivityWrapper extends SettingableActivityWrapper {
	public DoctorActivityWrapper(Activity activity) {
		super(activity);
	}

	@Override
	protected void createAllInput() {
		super.createAllInput();
		newHeader(R.string.data);
		createButtonInput(R.string.sync_now, true, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The toast follows as soon as sync returns.
				SyncManager.me().sync();
				toastShort(R.string.sync_done);
			}
		});
		createButtonInput(R.string.backup_now, true, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				EventTracker.getInstance().getBackupManager().backupToLocal(getActivity(), null, false);
			}
		});
		createButtonInput(R.string.restore_backup, true, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The result chooses the toast: true gives restore_done, false gives no_backup.
				boolean restored = EventTracker.getInstance().getBackupManager().restoreFromLocal(getActivity());
				toastShort(restored ? R.string.restore_done : R.string.no_backup);
			}
		});
		newHeader(R.string.debug);
		createButtonInput(R.string.view_log, true, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(LogActivity.class);
			}
		});
	}
}
