/*
 * Lists underway tasks narrowed by the early filter. It uses the shared task adapter with this
 * wrapper as the adapter's third argument, and turns on enableBK.
 */
package org.welsalor.tlw.activity;

import android.app.Activity;
import android.database.Cursor;
import android.widget.BaseAdapter;

import org.welsalor.tlw.adapter.TaskAdapter;
import org.welsalor.tlw.core.TlWConst;
import org.welsalor.tlw.dao.TaskDao;

public class ExpiredNotFinishedTaskListActivityWrapper extends TaskListActivityWrapper {

	public ExpiredNotFinishedTaskListActivityWrapper(Activity activity) {
		super(activity);
	}

	@Override
	protected BaseAdapter createAdapter() {
		return new TaskAdapter(getActivity(), getManagedDataCursor(), this);
	}

	@Override
	protected Cursor getDataCursor() {
		// Only status and filter are set; every other query option keeps the builder's default.
		return TaskDao.me().getTasks(new TaskDao.TaskQueryOptionsBuilder().setStatus(TlWConst.STATUS_UNDERWAY).setFilter(TlWConst.FILTER_BY_EARLY)
				.build());
	}
	
	@Override
	protected boolean enableBK() {
		return true;
	}
}
