/*
 * Lists tasks with finished status through the shared task adapter, passing this wrapper as the
 * adapter's third argument, and turns on enableBK.
 */
package org.welsalor.tlw.activity;

import android.app.Activity;
import android.database.Cursor;
import android.widget.BaseAdapter;

import org.welsalor.tlw.adapter.TaskAdapter;
import org.welsalor.tlw.core.TlWConst;
import org.welsalor.tlw.dao.TaskDao;

public class FinishedTaskListActivityWrapper extends TaskListActivityWrapper{

	public FinishedTaskListActivityWrapper(Activity activity) {
		super(activity);
	}

	@Override
	protected BaseAdapter createAdapter() {
		return new TaskAdapter(getActivity(), getManagedDataCursor(), this);
	}

	@Override
	protected Cursor getDataCursor() {
		// Unlike the expired list, this query applies no filter; only the finished status narrows
		// it.
		return TaskDao.me().getTasks(new TaskDao.TaskQueryOptionsBuilder().setStatus(TlWConst.STATUS_FINISHED).build());
	}
	
	@Override
	protected boolean enableBK() {
		return true;
	}
}
