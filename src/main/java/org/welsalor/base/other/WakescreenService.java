/*
 * Keeps the screen lit for about ten seconds per handled intent while running as a foreground
 * service. onCreate creates a low-importance channel named after the package plus "_REMIND" and
 * enters the foreground with notification id 99. onHandleIntent then holds a bright-screen wake
 * lock while the thread sleeps.
 */
package org.welsalor.base.other;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.PowerManager;

import org.welsalor.base.R;
import org.welsalor.base.service.BaseIntentService;

public class WakescreenService extends BaseIntentService {

    public WakescreenService(String name) {
        super(name);
    }

    public WakescreenService() {
        super("Wake_Screen");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        String channelId = getPackageName() + "_REMIND";
        NotificationChannel notificationChannel = new NotificationChannel(channelId, getString(R.string.remind), NotificationManager.IMPORTANCE_LOW);
        notificationManager.createNotificationChannel(notificationChannel);
        Notification notification = new Notification.Builder(this).setChannelId(channelId)
                .build();
        // From Android 14 (API 34) a foreground service type must be given; the short-service type
        // is used here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            startForeground(99, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_SHORT_SERVICE);
        } else {
            startForeground(99, notification);
        }
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
        // ACQUIRE_CAUSES_WAKEUP turns the screen on when the lock is taken, and ON_AFTER_RELEASE
        // resets the user-activity timer on release, so the screen stays on a little longer.
        PowerManager.WakeLock wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK |
                PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.ON_AFTER_RELEASE, "TaskTimer:WakescreenService");
        // The acquire timeout equals the sleep, so the lock may already have released itself by
        // the time the check below runs. An interrupt only ends the wait early.
        wakeLock.acquire(10000);
        try {
            Thread.sleep(10000);
        } catch (InterruptedException e) {
        }
        try {
            if (wakeLock.isHeld()) {
                wakeLock.release();
            }
        } catch (RuntimeException e) {
        }
    }
}
