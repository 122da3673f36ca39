/*
 * App-wide helper that starts and stops tomatoes and keeps a persistent notification in step with
 * the running one. startTomato saves a new tomato, refreshes the notification and schedules an
 * end-of-tomato alert. stopTomato saves or drops the record and awards a score. updateNotification
 * looks up the started tomato. If one exists, it redraws the ongoing notification and sets an
 * alarm one second ahead that broadcasts to UpdateNotificationReceiver. If none exists, it removes
 * the notification and cancels that alarm. The shared instance is created by born() and reached
 * through me().
 */
package org.welsalor.tmtw.core;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import org.welsalor.base.ActivityHelper;
import org.welsalor.base.other.NotificationParams;
import org.welsalor.base.util.DateUtil;
import org.welsalor.base.util.Utils;
import org.welsalor.tmtw.R;
import org.welsalor.tmtw.activity.TomatoActivity;
import org.welsalor.tmtw.dao.TomatoDao;
import org.welsalor.tmtw.dao.TomatoInfo;
import org.welsalor.tmtw.util.TMTNotifyBroadcastReceiver;
import org.welsalor.tmtw.util.UpdateNotificationReceiver;

public class TMTWActivityHelper extends ActivityHelper {

	/**
	 * Set only by born(); me() returns null until that has run.
	 */
	protected static TMTWActivityHelper instanceWrapper;
    protected static final int MSG_UPDATE_NOTIFY = 400;
	public static TMTWActivityHelper me() {
		return instanceWrapper;
	}


	public static void born() {
		instanceWrapper =  new TMTWActivityHelper();}

	@Override
	public void onAppCreate(final Context app) {
		super.onAppCreate(app);

		// Runs off the main thread: stored tomato states are brought up to date before the
		// notification is rebuilt from them.
		new Thread(new Runnable() {

			@Override
			public void run() {
				TomatoDao.me().updateStartedTomatoState();
				updateNotification(ctx());
			}
		}).start();
	}

	@Override
	public int getIconNotify() {
		return R.drawable.icon_notify_tmt;
	}

	@Override
	public String getModuleTag() {
		return null;
	}

	public void stopTomato(Context ctx, TomatoInfo info){
		TomatoInfo update = TomatoDao.me().getById(info.id);
		// Re-reads the stored record; if it is already stopped, returning here prevents a second
		// save or score.
		if(update.isStoped()){
			return;
		}

		info.finishTime = System.currentTimeMillis();
		info.state = TMTWConst.TOMATO_STATE_STOP;
		
		// A tomato shorter than one minute is deleted and earns no score.
		if(info.finishTime - info.startTime < 60 * 1000){
			TomatoDao.me().delete(info.id);
		}else{
			TomatoDao.me().save(info);

			// Minutes counted are the smaller of getOverTime() minus start and the planned length,
			// truncated by the division, e.g. a 40-minute plan whose getOverTime() is 12 minutes
			// after start counts 12.
			long minutesSpent = Math.min(info.getOverTime() - info.startTime, info.endTime - info.startTime) / (1000 * 60);
			minutesSpent = (int) minutesSpent;

			// Score is a fifth of the minutes with a floor of 1 and is then truncated: 12 minutes
			// gives 2.4, so 2; 3 minutes gives 0.6, raised to 1.
			float score = Math.max((minutesSpent * 0.2f), 1);
			ActivityHelper.me().addScore((int) score, info.taskName, info.module, System.currentTimeMillis());
		}

		me().updateNotification(ctx);
	}
	

	/**
	 * Saves a new started tomato lasting the given minutes, refreshes the notification and
	 * schedules an alert at its end time; returns the saved record with its new id.
	 */
	public TomatoInfo startTomato(Activity context, long id, String name, int module, int type, int minutes){
		TomatoInfo info = new TomatoInfo();
		info.state = TMTWConst.TOMATO_STATE_START;
		info.type = type;
		info.taskId = id;
		info.taskName = name;
		info.startTime = System.currentTimeMillis();
		info.endTime = System.currentTimeMillis() + minutes * 60 * 1000;
		info.module = module;
		// save returns the row id, which stopTomato later uses to reload and delete this record.
		info.id = TomatoDao.me().save(info);

		me().updateNotification(context);

		NotificationParams noty = new NotificationParams();
		noty.receiverClz = TMTNotifyBroadcastReceiver.class;
		// The alert is keyed by the task id, not by the tomato's own id.
		noty.id = id;
		noty.title = context.getString(info.isWork() ? R.string.work_finish : R.string.rest_finish);
		noty.content = name;
		noty.ringtone = TMTWConfig.me().isRemindRingtone();
		noty.ringtoneId = TMTWConfig.me().getRingtoneId();
		noty.vibrate = TMTWConfig.me().isRemindVibrate();
		noty.moduleId = module;

		// Fires at endTime, carrying the work-finished or rest-finished title and the ringtone and
		// vibration settings.
		me().scheduleNotification(context, info.endTime, noty);

		return info;
	}
	
	public void updateNotification(Context ctx) {
		TomatoInfo info = TomatoDao.me().getCurrentStartedTomato();
		if (info != null) {
			updateNotification(ctx, info);

			AlarmManager am = (AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE);
			// The alarm one second ahead keeps the broadcast going while a tomato is started.
			long triggerTime = System.currentTimeMillis() + 1000;

			PendingIntent alarm = Utils.getBroadcastPendingIntent(ctx, new Intent(ctx, UpdateNotificationReceiver.class),	PendingIntent.FLAG_UPDATE_CURRENT, true);
			am.set(AlarmManager.RTC_WAKEUP, triggerTime, alarm);
		} else {

			// With no started tomato, the ongoing notification is removed and the pending refresh
			// alarm is cancelled; AlarmManager matches it by an Intent for the same receiver
			// class.
			cancelPersistNotification(ctx);

			AlarmManager am = (AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE);
			PendingIntent alarm = Utils.getBroadcastPendingIntent(ctx, new Intent(ctx, UpdateNotificationReceiver.class), PendingIntent.FLAG_UPDATE_CURRENT);
			am.cancel(alarm);
		}
	}

	@Override
	public int getPersistNotifyId() {
		return 10005;
	}

	@Override
	public boolean enableDebug() {
		return false;
	}

	@Override
	public boolean enableUMeng() {
		return false;
	}


	/**
	 * Draws the running tomato into a custom layout: work or rest label, task name, time left as
	 * minutes and seconds, and a work or rest background colour.
	 */
	public void updateNotification(Context ctx, TomatoInfo tomato) {
		RemoteViews rv = new RemoteViews(ctx.getPackageName(), R.layout.tomato_notify);
		rv.setTextViewText(R.id.title, ctx.getString(tomato.isWork()? R.string.working : R.string.resting) );
		rv.setTextViewText(R.id.desc, tomato.taskName);
		rv.setTextViewText(R.id.countdown, DateUtil.minuteSecondString(tomato.getLeftTimes()));
		rv.setInt(R.id.container, "setBackgroundColor", tomato.isWork() ? TMTWConst.COLOR_WORK : TMTWConst.COLOR_REST);
		
		// Built on the app's notification channel, as every other notice of the app.
		NotificationParams params = new NotificationParams();
		params.setIcon(R.drawable.icon);
		params.setTitle(ctx.getString(tomato.isWork() ? R.string.start_work : R.string.start_rest));
		params.setTime(System.currentTimeMillis());
		Notification notification = buildNotification(ctx, params);
		// These flags keep the notification from being cleared by the user while the tomato runs.
		notification.flags |= Notification.FLAG_NO_CLEAR;
		notification.flags |= Notification.FLAG_ONGOING_EVENT;
		notification.when = 1000 * 100;
		notification.contentView = rv;
		// A tap reopens TomatoActivity for the running task; CLEAR_TOP removes activities stacked
		// above an existing instance of it.
		Intent runningTaskIntent = new Intent(ctx, TomatoActivity.class);
		runningTaskIntent.putExtra("_id_", tomato.taskId);
		runningTaskIntent.putExtra("_from_notification_", true);
		runningTaskIntent.putExtra("_module_", tomato.module);
		runningTaskIntent.putExtra("_title_", tomato.taskName);
		runningTaskIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

		notification.contentIntent = Utils.getActivityPendingIntent(ctx, runningTaskIntent, PendingIntent.FLAG_UPDATE_CURRENT, false);

		NotificationManager manager = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
		// The fixed id from getPersistNotifyId makes each call replace the earlier notification
		// instead of adding another.
		manager.notify(getPersistNotifyId(), notification);
	}

	@Override
	public boolean enableAppX() {
		return false;
	}

	@Override
	public boolean enableMzTrialMode() {
		return false;
	}

	@Override
	public boolean enableTest() {
		return false;
	}
}
