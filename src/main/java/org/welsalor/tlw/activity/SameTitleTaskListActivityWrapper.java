/*
 * Lists every task that shares the title passed in the "_title_" extra: getDataCursor runs that
 * query through TaskDao, and createAdapter wraps the managed cursor in a TaskAdapter.
 */
package org.welsalor.tlw.activity;

import android.app.Activity;
import android.database.Cursor;
import android.widget.BaseAdapter;

import org.welsalor.tlw.adapter.TaskAdapter;
import org.welsalor.tlw.dao.TaskDao;

public class SameTitleTaskListActivityWrapper extends TaskListActivityWrapper {
    public SameTitleTaskListActivityWrapper(Activity a) {
        super(a);
    }

    @Override
    protected BaseAdapter createAdapter() {
        return new TaskAdapter(getActivity(), getManagedDataCursor(), this);
    }

    @Override
    protected Cursor getDataCursor() {
        return TaskDao.me().getSameTitleTaskList(bundle().getString("_title_"));
    }

    @Override
    protected boolean enableBK() {
        return true;
    }
}
