/*
 * Handles screen state broadcasts through the inherited receiver, which obtains its remind
 * initializer from createInitializer. The anonymous initializer reads tasks due for a reminder
 * from TaskDao, writes remind times back through TaskDao, and names TlRemindReciver as its
 * receiver class. TlStartupReciver builds the same wiring.
 */
package org.welsalor.tlw.core;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

import org.welsalor.mmbase.MMBaseRemindInitializer;
import org.welsalor.mmbase.MMBaseScreenStateReceiver;
import org.welsalor.tlw.dao.TaskDao;

public class ScreenStateReceiver extends MMBaseScreenStateReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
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
