/*
 * On the startup broadcast, runs the inherited startup handling and then logs a debug line. Its
 * remind initializer is wired the same way as ScreenStateReceiver's: TaskDao supplies the tasks
 * due for a reminder and stores remind times, and TlRemindReciver is the receiver class handed to
 * the initializer.
 */
package org.welsalor.tlw.core;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

import org.welsalor.base.util.Utils;
import org.welsalor.mmbase.MMBaseRemindInitializer;
import org.welsalor.mmbase.MMBaseStartupReciver;
import org.welsalor.tlw.dao.TaskDao;

public class TlStartupReciver extends MMBaseStartupReciver {
    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        Utils.debug(this, "OnStartUp");
    }

    @Override
    protected MMBaseRemindInitializer createInitializer() {
        return new MMBaseRemindInitializer() {
            @Override
            protected Cursor getAllToRemind() {
                return TaskDao.me().getTaskToRemind();
            }

            @Override
            protected void updateRemindTime(long id, long time) {
                TaskDao.me().updateRemindTime(id, time);
            }

            @Override
            protected Class getRemindReceiverClass() {
                return TlRemindReciver.class;
            }
        };
    }
}
