/*
 * Turns a scheduled broadcast into a posted notification. onReceive reads the id and module extras
 * and asks the subclass, through isValid, whether to continue. It then builds the details intent
 * with the subclass's fillIntentParams extras, wraps it in a PendingIntent and posts the
 * notification that ActivityHelper builds. Last, it plays a ringtone and vibrates if the extras
 * ask for them. Subclasses supply the validity check, the small icon and the details activity.
 */
package org.welsalor.base.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.VibrationEffect;
import android.os.Vibrator;

import org.welsalor.base.ActivityHelper;
import org.welsalor.base.dao.RingtoneDao;
import org.welsalor.base.other.NotificationParams;

/**
 * Gets what ActivityHelper.scheduleNotification sent and, if the subclass finds it still valid,
 * posts its notification; a tap opens the subclass's details screen with the id and module.
 */
public abstract class NotifyBroadcastReceiver extends BroadcastReceiver {
	/** What scheduleNotification sent, for the subclass's fillIntentParams. */
	protected Intent mReceivedIntent;

	@Override
	public void onReceive(Context context, Intent intent) {
		// Stored before anything else so that fillIntentParams, which receives only the outgoing
		// intent, can still read the extras that arrived.
		mReceivedIntent = intent;
		// A missing extra reads as id 0 or module 0; isValid decides what those values mean.
		long id = intent.getLongExtra("_id_", 0);
		int module = intent.getIntExtra("_module_", 0);
		if (!isValid(id, module, intent)) {
			return;
		}
		Intent details = new Intent(context, getDetailsActivityClass());
		// CLEAR_TOP brings an already open details screen to the top instead of stacking another
		// one above it.
		details.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		details.putExtra("_id_", id);
		details.putExtra("_module_", module);
		fillIntentParams(details);
		NotificationParams params = new NotificationParams();
		params.setTitle(intent.getStringExtra("_title_"));
		params.setContent(intent.getStringExtra("_content_"));
		params.setIcon(getIconNotify());
		params.setTime(System.currentTimeMillis());
		// The id, cast to int, is the request code, so each item gets its own PendingIntent and
		// UPDATE_CURRENT only refreshes that item's extras.
		params.setPendingIntent(PendingIntent.getActivity(context, (int) id, details,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
		Notification notification = ActivityHelper.me().buildNotification(context, params);
		// AUTO_CANCEL removes the notification once it is tapped. It is posted under this class's
		// name and the id, so a second alarm for the same item replaces the first.
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(getClass().getName(), (int) id, notification);
		// the chosen ringtone (the default one without a choice) and vibration, when asked for
		if (intent.getBooleanExtra("_ringtone_", false)) {
			// Only a positive id is looked up in RingtoneDao; the -1 default, 0 or any other value
			// plays the default notification sound.
			long ringtoneId = intent.getLongExtra("_ringtone_id_", -1);
			Ringtone ringtone = RingtoneManager.getRingtone(context, ringtoneId > 0
					? Uri.parse(RingtoneDao.me().getUriById(ringtoneId))
					: RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
			// getRingtone can return null for a Uri it cannot play, and this check skips playback
			// in that case.
			if (ringtone != null) {
				ringtone.play();
			}
		}
		// A single 500 ms buzz at the default strength.
		if (intent.getBooleanExtra("_vibrate_", false)) {
			((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(
					VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE));
		}
	}

	/**
	 * Return false to post nothing; this runs before any intent or notification is built.
	 */
	protected abstract boolean isValid(long id, int module, Intent intent);
	protected abstract int getIconNotify();
	protected abstract Class getDetailsActivityClass();

	/** Adds the subclass's extras to the intent the notification opens. */
	protected void fillIntentParams(Intent intent) {
	}
}
