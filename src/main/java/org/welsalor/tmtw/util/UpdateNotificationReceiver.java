/*
 * On any broadcast it receives, runs the base handling first and then asks the app helper to
 * refresh the notification with the received context.
 */
package org.welsalor.tmtw.util;

import android.content.Context;
import android.content.Intent;

import org.welsalor.base.receiver.BaseBroadcastReceiver;
import org.welsalor.tmtw.core.TMTWActivityHelper;

public class UpdateNotificationReceiver extends BaseBroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        TMTWActivityHelper.me().updateNotification(context);
    }
}
