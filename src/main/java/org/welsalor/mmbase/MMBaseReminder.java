/*
 * Fires one reminder for the record mId when the thread runs. It reads the row through the
 * subclass's getById and, if checkIfRemind accepts it, wakes the screen and posts a status-bar
 * notification and/or a dialog according to Config. It then schedules the next alarm, vibrates and
 * plays a ringtone. Subclasses supply the cursor, the alarm receiver class and the decrement of
 * the remaining count, and can override the check, the dialog, the alarm mode and the next-time
 * hook. The MediaPlayer is kept in Config, and repeats are driven by onCompletion through
 * mRingtoneLoop and mRingtoneRemainCount, which run sets before playback starts.
 */
package org.welsalor.mmbase;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.util.Log;

import java.io.File;
import java.util.Date;

import org.welsalor.base.ActivityHelper;
import org.welsalor.base.Config;
import org.welsalor.base.activity.DialogActivity;
import org.welsalor.base.dao.RingtoneDao;
import org.welsalor.base.other.NotificationParams;
import org.welsalor.base.other.WakescreenService;
import org.welsalor.base.util.Utils;
import org.welsalor.mmbase.dao.MMBaseBaseDao;
import org.welsalor.mmbase.util.MMBaseUtils;

public abstract class MMBaseReminder extends Thread implements MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener {
    protected Context mContext;
    protected long mId;
    /**
     * Plays still owed when not looping; read from the row in run and counted down in
     * onCompletion.
     */
    private int mRingtoneRemainCount;
    /**
     * Set in run when the row's loop column holds 1; it then keeps the player looping and lets
     * onCompletion restart it.
     */
    private boolean mRingtoneLoop;

    public MMBaseReminder(Context context, long id) {
        mId = id;
        mContext = context;
    }

    /**
     * The default accepts every row; a subclass returning false makes run skip all reminding for
     * that row.
     */
    protected boolean checkIfRemind(Cursor c) {
        return true;
    }

    protected Class getDetailsActivityClass() {
        return ActivityHelper.me().getDetailsActivityClass();
    }

    protected void remindInDialog(Context context, Cursor c) {
        Intent i = new Intent(mContext, DialogActivity.class);
        // The flag is needed because the context need not be an Activity, and starting an activity
        // from any other context requires a new task.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.putExtra("_title_", mContext.getString(R.string.memo_notification));
        i.putExtra("_content_", c.getString(MMBaseBaseDao.me().getContentIndex()));
        i.putExtra("_from_remind_", true);
        mContext.startActivity(i);
    }

    /**
     * The default false selects the count-based rescheduling in run; true switches to rescheduling
     * from the alarm column.
     */
    protected boolean enableAlarmRemind() {
        return false;
    }

    protected abstract Class getRemindReceiverClass();

    protected abstract Cursor getById(long id);

    public void run() {
        // A null cursor or one with no rows ends run without any reminder; only the first row is
        // used.
        Cursor c = getById(mId);
        if (c != null) {
            if (c.moveToNext()) {
                if (checkIfRemind(c)) {
                    if (Config.me().isWakeScreen()) {
                        Utils.startService(mContext, new Intent(mContext, WakescreenService.class));
                    }
                    // Uses the notification stream by default; a stored ringtone row can replace
                    // it below.
                    int stream_type = AudioManager.STREAM_NOTIFICATION;
                    AudioManager adm = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
                    // The current notification stream volume. A value of 0 forces vibration and
                    // skips the ringtone.
                    final int volume = adm.getStreamVolume(AudioManager.STREAM_NOTIFICATION);
                    // remind-in: 0 = status bar, 1 = dialog, 2 = both
                    if (Config.me().getRemindIn() == 2
                            || Config.me().getRemindIn() == 0) {
                        NotificationManager manager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
                        Intent intent = new Intent(mContext, getDetailsActivityClass());
                        // Making the action unique per id keeps the PendingIntents of different
                        // reminders distinct, since differing extras alone do not make intents
                        // differ for PendingIntent matching.
                        intent.setAction("SHOW_DETAILS_FOR_" + mId);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("_back_to_home_", true);
                        intent.putExtra("_id_", mId);
                        intent.putExtra("_from_remind_", true);
                        NotificationParams params = new NotificationParams();
                        params.setTitle(mContext.getString(R.string.memo_notification));
                        params.setContent(c.getString(MMBaseBaseDao.me().getContentIndex()));
                        params.setIcon(R.drawable.icon_notify);
                        params.setTime(System.currentTimeMillis());
                        params.setPendingIntent(Utils.getActivityPendingIntent(mContext, intent));
                        Notification notification = ActivityHelper.me().buildNotification(mContext, params);
                        notification.flags |= Notification.FLAG_AUTO_CANCEL | Notification.FLAG_SHOW_LIGHTS;
                        // Tagged by module and id with fixed id 0, so a repeat reminder for the
                        // same record replaces its earlier notification rather than stacking.
                        manager.notify(ActivityHelper.me().getModuleTag() + "_NOTIFY_" + mId, 0, notification);
                    }

                    if (Config.me().getRemindIn() == 2
                            || Config.me().getRemindIn() == 1) {
                        remindInDialog(mContext, c);
                    }
                    if (enableAlarmRemind()) {
                        // Alarm path: the next time is computed from the alarm column, with now
                        // plus 60000 ms passed as the reference point; when that yields null, no
                        // alarm is added here.
                        long begin = c.getLong(MMBaseBaseDao.me().getAlarmIndex());
                        MMBaseAlarmInfo ai = new MMBaseAlarmInfo();
                        ai.id = mId;
                        ai.appContext = mContext.getApplicationContext();
                        ai.remindAt = 3;
                        ai.receiverClass = getRemindReceiverClass();
                        Date d = ActivityHelper.me().calcNextAlarmTime(begin, System.currentTimeMillis() + 60000);
                        if (d != null) {
                            ai.remindTime = d.getTime();
                            MMBaseUtils.addMemoAlarm(ai);
                            updateNextRemindTime(mId, ai.remindTime);
                        }
                    } else {
                        this.descreaseRemindCountRemain(mId);

                        int remindCount = c.getInt(MMBaseBaseDao.me().getRemindCountIndex());
                        // remainCount is the value read from the row minus one for the reminder
                        // firing now.
                        int remainCount = c.getInt(MMBaseBaseDao.me().getRemindCountRemainIndex()) - 1;
                        // Example: remind count 3 and stored remaining 3 give remainCount 2 and
                        // remindIndex 1; stored remaining 1 gives 0, so no further alarm is
                        // scheduled here.
                        if (remainCount > 0) {
                            MMBaseAlarmInfo ai = new MMBaseAlarmInfo();
                            ai.remindIndex = remindCount - remainCount;
                            ai.id = mId;
                            ai.appContext = mContext.getApplicationContext();
                            ai.deadline = c.getLong(MMBaseBaseDao.me().getDeadLineIndex());
                            ai.remindAt = c.getInt(MMBaseBaseDao.me().getRemindAtIndex());
                            // remindAt 3 places the next alarm 300000 ms (five minutes) from now;
                            // any other value uses the stored remind time.
                            ai.remindTime = ai.remindAt == 3 ? System.currentTimeMillis() + 300000 : c.getLong(MMBaseBaseDao.me().getRemindTimeIndex());
                            ai.receiverClass = getRemindReceiverClass();
                            // The time that addMemoAlarm returns, not ai.remindTime, is passed on
                            // as the next remind time.
                            long nextts = MMBaseUtils.addMemoAlarm(ai);
                            updateNextRemindTime(mId, nextts);
                        }
                    }

                    // remind type: 0 = ringtone and vibrate, 1 = ringtone, 2 = vibrate
                    int remindType = c.getInt(MMBaseBaseDao.me().getRemindTypeIndex());
                    // A silent notification stream forces vibration even when the type asks for
                    // ringtone only.
                    if (volume == 0 || remindType == 2 || remindType == 0) {
                        Vibrator v = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
                        int count = c.getInt(MMBaseBaseDao.me().getVibrateCountIndex());
                        // Index 0 stays 0, the delay before the first buzz, and each count adds
                        // 600 ms on and 300 ms off. Count 2 gives {0, 600, 300, 600, 300}, and
                        // repeat index -1 plays it once.
                        long[] pattern = new long[count * 2 + 1]; // OFF/ON
                        // sequence
                        int p = 1;
                        for (int i = 0; i < count; i++) {
                            pattern[p++] = 600;
                            pattern[p++] = 300;
                        }
                        v.vibrate(pattern, -1);
                    }

                    int ringtoneLoop = c.getInt(MMBaseBaseDao.me().getRingtoneLoopIndex());
                    // With looping on, the ringtone count is not read and the remaining count
                    // keeps its field value.
                    if (ringtoneLoop == 1) {
                        mRingtoneLoop = true;
                    } else {
                        mRingtoneRemainCount = c.getInt(MMBaseBaseDao.me().getRingtoneCountIndex());
                    }
                    debug("loop ? " + ringtoneLoop + "," + mRingtoneRemainCount);

                    // Sound needs a non-zero volume and a type of 0 or 1.
                    if (volume > 0
                            && (remindType == 1 || remindType == 0)) {
                        Uri uri = null;
                        long ringtoneId = c.getLong(MMBaseBaseDao.me().getRemindRintoneIdIndex());
                        String ringtoneUrl = c.getString(MMBaseBaseDao.me().getRemindRintoneUrlIndex());
                        // An id other than -1 is looked up in the ringtone table; otherwise the
                        // URL column is used if it is present.
                        if (ringtoneId != -1L) {
                            Cursor rc = RingtoneDao.me().getById(ringtoneId);
                            if (rc != null) {
                                if (rc.moveToNext()) {
                                    // When column 1 holds 500, column 4 is read as a local file
                                    // path; otherwise it is parsed as a URI string. Column 2 of
                                    // the same row sets the audio stream.
                                    if (rc.getInt(1) == 500) {
                                        uri = Uri.fromFile(new File(rc.getString(4)));
                                    } else {
                                        uri = Uri.parse(rc.getString(4));
                                    }
                                    stream_type = rc.getInt(2);
                                }
                            }
                            if (rc != null) {
                                rc.close();
                            }
                        } else if (ringtoneUrl != null) {
                            uri = Uri.parse(ringtoneUrl);
                        }
                        if (uri == null) {
                            // Falls back to the device's default notification sound; if that is
                            // unset too, nothing plays.
                            uri = RingtoneManager.getActualDefaultRingtoneUri(mContext, RingtoneManager.TYPE_NOTIFICATION);
                        }

                        debug(ringtoneId + " " + ringtoneUrl + " " + uri + " ");

                        if (uri != null) {
                            MediaPlayer mp = new MediaPlayer();
                            try {
                                // Config holds the player, so it lives on after this thread ends
                                // until it is released.
                                Config.me().setMediaPlayer(mp);
                                mp.setDataSource(mContext, uri);
                                mp.setLooping(mRingtoneLoop);
                                Utils.applyReminderAudioPlayback(mp, stream_type);
                                mp.setOnCompletionListener(this);
                                mp.setOnErrorListener(this);
                                // Prepare runs synchronously on this worker thread. A failure is
                                // logged and the player released, and the reminder continues
                                // without sound.
                                mp.prepare();
                                mp.start();
                            } catch (Exception e) {
                                e.printStackTrace();
                                debug("Exception occured when play ringtone:" + e.toString());
                                mp.release();
                                Config.me().setMediaPlayer(null);
                            }
                        }
                    }
                }
            }
            if (c != null) {
                c.close();
            }
        }
    }


    /**
     * Subclass hook that lowers the stored remaining count for the record; run calls it once for
     * each non-alarm reminder.
     */
    protected abstract void descreaseRemindCountRemain(long id);

    /**
     * Empty by default; run passes each newly scheduled time here so a subclass can persist it.
     */
    protected void updateNextRemindTime(final long id, long nextts) {
    }

    protected void debug(String s) {
        // Logs only when ActivityHelper has debugging enabled.
        if (ActivityHelper.me().enableDebug()) {
            Log.d("Notify", s);
        }
    }
    /**
     * Waits 1 s between plays, without holding up the thread that delivers this call (the main
     * one). Count 1 plays once and count 3 plays three times. Count 0 also plays once, because
     * the first completion already drops it below 1.
     */
    @Override
    public void onCompletion(final MediaPlayer mp) {
        debug("Play completed");
        if (!mRingtoneLoop) {
            mRingtoneRemainCount--;
        }
        Utils.debug(this, "Remain count:" + mRingtoneRemainCount);
        if (mRingtoneLoop == true || mRingtoneRemainCount > 0) {
            // Looper.myLooper() is the looper of the thread delivering this callback, so the
            // restart runs on that same thread.
            new Handler(Looper.myLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    // A player released meanwhile (its screen opened) plays no more.
                    if (Config.me().getMediaPlayer() == mp) {
                        mp.start();
                    }
                }
            }, 1000);
        } else {
            // Clearing the player from Config also makes any restart still pending fail its
            // comparison.
            mp.release();
            Config.me().setMediaPlayer(null);
        }
    }
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        debug("Error occured when play ringtone!(" + what + "," + extra + ")");
        // Returning false tells MediaPlayer the error is unhandled, so it then calls onCompletion,
        // which counts the failed play and either restarts or releases the player.
        return false;
    }
}
