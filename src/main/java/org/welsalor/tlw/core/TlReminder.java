/*
 * Fills in the task-specific steps of a reminder for one task id. It loads the task row and lowers
 * its remaining remind count through TaskDao, and returns TlRemindReciver and the task details
 * activity as its classes. It shows the reminder as a dialog by starting the remind activity with
 * the task's id and title.
 */
package org.welsalor.tlw.core;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

import org.welsalor.base.ActivityHelper;
import org.welsalor.mmbase.MMBaseReminder;
import org.welsalor.tlw.dao.TaskDao;

public class TlReminder extends MMBaseReminder {
    public TlReminder(Context context, long id) {
        super(context, id);
    }

    @Override
    protected Cursor getById(long id) {
        return TaskDao.me().getTaskById(id);
    }

    @Override
    protected void descreaseRemindCountRemain(long id) {
        TaskDao.me().decreaseRemindCountRemain(id);
    }

    @Override
    protected Class getRemindReceiverClass() {
        return TlRemindReciver.class;
    }

    @Override
    protected void remindInDialog(Context context, Cursor cursor) {
        // Uses the stored mContext rather than the context argument. NEW_TASK is set because
        // Android requires it when an activity is started from a non-activity context.
        Intent i = new Intent(mContext, ActivityHelper.me().getTaskRemindActivityClass());
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.putExtra("_id_", cursor.getLong(TlWConst.INDEX_TASK_ID));
        i.putExtra("_content_", cursor.getString(TlWConst.INDEX_TASK_TITLE));
        mContext.startActivity(i);
    }

    @Override
    protected Class getDetailsActivityClass() {
        return ActivityHelper.me().getTaskDetailsActivityClass();
    }
}
