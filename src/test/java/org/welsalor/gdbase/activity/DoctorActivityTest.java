package org.welsalor.gdbase.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.welsalor.base.R;
import org.welsalor.tl.AppTestBase;
import org.welsalor.tl.activity.HomeActivity;
import org.welsalor.tlw.dao.TaskDao;


public class DoctorActivityTest extends AppTestBase {
	@Test
	public void menuOpensDoctorWhoseItemsBackUpRestoreSyncAndShowTheLog() {
		HomeActivity home = start(HomeActivity.class);
		click(home, R.string.doctor);
		Intent i = nextStarted(home);
		assertEquals(DoctorActivity.class.getName(), i.getComponent().getClassName());
		DoctorActivity doctor = start(DoctorActivity.class, i);

		click(doctor, R.string.restore_backup);
		assertEquals(doctor.getString(R.string.no_backup), ShadowToast.getTextOfLatestToast());
		click(doctor, R.string.backup_now);
		click(doctor, R.string.restore_backup);
		assertEquals(doctor.getString(R.string.restore_done), ShadowToast.getTextOfLatestToast());
		Cursor all = TaskDao.me().getAllTask();
		assertEquals("the sample task twice", 2, all.getCount());
		all.close();
		click(doctor, R.string.sync_now);
		assertEquals(doctor.getString(R.string.sync_done), ShadowToast.getTextOfLatestToast());
		click(doctor, R.string.view_log);
		assertEquals(LogActivity.class.getName(), nextStarted(doctor).getComponent().getClassName());
	}

	private void click(Activity activity, int textRes) {
		View v = find(activity.getWindow().getDecorView(), activity.getString(textRes));
		while (!v.isClickable()) {
			v = (View) v.getParent();
		}
		v.performClick();
		idle();
	}
}
