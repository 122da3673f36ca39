/*
 * Supplies the pieces the inherited notification receiver needs: every notification passes the
 * validity check, uses the task notify icon, and opens the home activity from ActivityHelper when
 * tapped, with one boolean extra added to the launch intent.
 */
package org.welsalor.tlw.core;

import android.content.Context;
import android.content.Intent;

import org.welsalor.base.ActivityHelper;
import org.welsalor.base.util.NotifyBroadcastReceiver;
import org.welsalor.tmtw.R;

public class ExpiredUnfinishedNotifyBroadcastReceiver extends NotifyBroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
    }

    @Override
    protected boolean isValid(long id, int module, Intent intent) {
        // No filtering by id or module, so every received notification is shown.
        return true;
    }

    @Override
    protected int getIconNotify() {
        return R.drawable.icon_notify_tl;
    }

    @Override
    protected Class getDetailsActivityClass() {
        return ActivityHelper.me().getHomeActivityClass();
    }

    @Override
    protected void fillIntentParams(Intent intent) {
        super.fillIntentParams(intent);

        // The key is matched as an exact string, so any code reading it must use this same
        // spelling.
        intent.putExtra("_jump_to_expired_not_finihsed_", true);
    }
}
