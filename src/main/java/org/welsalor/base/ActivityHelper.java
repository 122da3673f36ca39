/*
 * Gives the app's screens one place for shared services: setting up the settings and the database,
 * hooks that an app's helper subclass overrides, refresh signals, notifications, sound, dialogs
 * and bottom message bars. The shared instance is read through me(). init has to run before Config
 * or BaseDao are used, since it hands them the application context. Most getters here return null,
 * false or 0 until a subclass overrides them. Refresh requests go out three ways: an EventBus
 * event for open lists, a broadcast for tab counts and a one-shot flag for rebuilding tabs.
 */
package org.welsalor.base;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.welsalor.ads.AdsBridgeImpl;
import org.welsalor.base.activity.base.ActivityWrapper;
import org.welsalor.base.bridge.ToastCanceler;
import org.welsalor.base.dao.ActionInfo;
import org.welsalor.base.dao.AlarmDao;
import org.welsalor.base.dao.BaseDao;
import org.welsalor.base.event.RefreshListEvent;
import org.welsalor.base.offer.NeedOffersManager;
import org.welsalor.base.other.BaseWidgetUpdater;
import org.welsalor.base.other.NotificationParams;
import org.welsalor.gdbase.activity.CategoryListActivity;
import org.welsalor.gdbase.activity.SelectBkImageActivity;
import org.welsalor.privacy.PrivacyBridgeImpl;
import org.welsalor.repeat.RepeatBridgeImpl;
import org.welsalor.statics.StaticBridgeImpl;
import org.welsalor.tmtw.activity.TomatoTaskEditActivity;
import org.welsalor.tmtw.activity.TomatoTaskHistoryEditActivity;
import org.welsalor.toast.ToastBridgeImpl;

public class ActivityHelper {
	/**
	 * Static slot returned by me(); it stays null until something assigns it, so every caller of
	 * me() depends on that having happened first.
	 */
	protected static ActivityHelper instanceSuper;
	protected List<BkImage> mBkImageList;
	private boolean mUpdateTab;
	private Context mContext;
	/**
	 * True by default. Only the main helper sets up Config and BaseDao in init, so a secondary
	 * helper has to be marked with setIsMainHelper(false) before its init runs.
	 */
	private boolean mIsMainHelper = true;
	private int mCurrentModule;
	/**
	 * Another helper given through setWrapper; it is protected so that subclasses can reach it.
	 */
	protected ActivityHelper mWrapper;

	public static ActivityHelper me() {
		return instanceSuper;
	}

	public interface DoNotCancelMediaPlayAware {
	}

	public interface OnSingleTextInputListener {
		void onFinishInput(String result);
	}

	public interface OnSingleChoiceSelectedListener {
		void onSelected(int which, long id, String label);
	}

	public interface onDateSelectedListener {
		void onDateSelected(Calendar calendar, boolean dateSelected);
	}

	public interface Executor {
		void execute();
	}

	/** A named condition: execUnderCondition runs its executor once per install. */
	public static class Condition {
		public String name;

		public Condition(String name) {
			this.name = name;
		}
	}

	public static class BkImage {
		public int resId;
		public int needOffers;
		public BkImage(int resId, int needOffers) {
			this.resId = resId;
			this.needOffers = needOffers;
		}
	}

	// lifecycle / setup
	public void onAppCreate(Context context) {
		// Fills the context only when none is set yet, so it never overwrites what init stored.
		// The application context is kept rather than an activity, so no screen is held in memory.
		if (mContext == null) mContext = context.getApplicationContext();
	}

	public void init(Context context) {
		// The main helper prepares the settings and the database before anything reads them.
		mContext = context.getApplicationContext();
		if (isMainHelper()) {
			// Config reads this static lazily on its first access, so it has to be set before any
			// setting is read.
			Config.appContext = mContext;
			BaseDao.init(mContext);
		}
	}

	public void onMainActivityLoaded() {
	}

	public void setWrapper(ActivityHelper wrapper) {
		mWrapper = wrapper;
	}

	// The bridges' modules are not part of this build and their stand-ins hold nothing, so they are not kept.
	public void setAdsBridge(AdsBridgeImpl bridge) {
	}

	public void setPrivacyBridge(PrivacyBridgeImpl bridge) {
	}

	public void setRepeatBridge(RepeatBridgeImpl bridge) {
	}

	public void setStaticBridge(StaticBridgeImpl bridge) {
	}

	public void setToastBridge(ToastBridgeImpl bridge) {
	}

	protected Context ctx() {
		return mContext;
	}

	// flags and ids
	public boolean enableDebug() {
		return false;
	}

	public boolean enableUMeng() {
		return false;
	}

	public boolean enableTest() {
		return false;
	}

	public boolean enableMzTrialMode() {
		return false;
	}

	public boolean enableShareApp() {
		return false;
	}

	public boolean enableAppX() {
		return false;
	}

	public boolean forChinaMobile() {
		return false;
	}

	public boolean forGooglePlay() {
		return false;
	}

	public boolean isPersonalMode() {
		return false;
	}

	// Values an app gives (TlActivityHelper); the framework has none of its own.
	public String getModuleTag() {
		return null;
	}

	public String getAdmobBannerAdUnit() {
		return null;
	}

	public String getAdmobFullScreenAdUnit() {
		return null;
	}

	public String getUserGroup() {
		return null;
	}

	/** The app server is a setting ("app_server"), this machine unless set. */
	public String getDefaultAppServer() {
		return Config.me().getString("app_server", "http://127.0.0.1:9092");
	}

	public String getIcpNo() {
		return null;
	}

	public int getCurrentModule() {
		return mCurrentModule;
	}

	public void setCurrentModule(int module) {
		mCurrentModule = module;
	}

	public String getSortConfigName() {
		return "setting_sort_type";
	}

	// the app's notification icon and ids (TlWActivityHelper, TMTWActivityHelper); the framework has none
	public int getIconNotify() {
		return 0;
	}

	public int getPersistNotifyId() {
		return 0;
	}

	protected PendingIntent needAlive(Context context) {
		return null;
	}

	// activity classes and the widget updater: the app gives them (TlActivityHelper); the framework has none
	public Class getSettingActivityClass() {
		return null;
	}

	public Class getHomeActivityClass() {
		return null;
	}

	/**
	 * Defaults to the home screen, so an app without a separate task home still has a target.
	 */
	public Class getTaskHomeActivityClass() {
		return getHomeActivityClass();
	}

	public Class getDetailsActivityClass() {
		return null;
	}

	public Class getEditActivityClass() {
		return null;
	}

	public Class getTaskRemindActivityClass() {
		return null;
	}

	public Class getWidgetSettingsActivityClass() {
		return null;
	}

	public Class getTaskModuleShowSettingsActivityClass() {
		return null;
	}

	public Class getFinishedTaskListActivityClass() {
		return null;
	}

	public Class getChildTaskListActivityClass() {
		return null;
	}

	public Class getAllDataActivityClass() {
		return null;
	}

	public Class getExpiredNotFinishedTaskListActivityClass() {
		return null;
	}

	public Class getTaskRemindSettingsActivityClass() {
		return null;
	}

	public Class getTomatoHistoryListActivityClass() {
		return null;
	}

	public Class getTomatoSettingActivityClass() {
		return null;
	}

	public Class getTomatoTaskEditActivityClass() {
		return TomatoTaskEditActivity.class;
	}

	public Class getTomatoTaskHistoryEditActivityClass() {
		return TomatoTaskHistoryEditActivity.class;
	}

	public Class getTaskDetailsActivityClass() {
		return null;
	}

	public Class getTaskEditActivityClass() {
		return null;
	}

	public Class getTaskListActivityClass() {
		return null;
	}

	public Class getAllTaskListActivityClass() {
		return null;
	}

	public Class getTaskCalendarActivityClass() {
		return null;
	}

	public Class getResetPasswordActivityClass() {
		return null;
	}

	public Class getTaskSearchActivityClass() {
		return null;
	}

	public Class getWidgetUpdateServiceClass() {
		return null;
	}

	public Class getSameTitleTaskListActivityClass() {
		return null;
	}

	public Class getCategoryListActivityClass() {
		return CategoryListActivity.class;
	}

	public Class getSelectBackgroundActivityClass() {
		return SelectBkImageActivity.class;
	}

	public Class getRemindReciver() {
		return null;
	}

	public ActivityWrapper getDoctorActivityWrapper(Activity activity) {
		return null;
	}

	public BaseWidgetUpdater getWidgetUpdater() {
		return null;
	}

	// background images: the app adds its own (TlWActivityHelper)
	protected void initBkImageList() {
	}

	/**
	 * Built on the first call only: the list is created empty and initBkImageList lets a subclass
	 * fill mBkImageList. Later calls return the same list, so anything added to it stays.
	 */
	public List<BkImage> getBkImageList() {
		if (mBkImageList == null) {
			mBkImageList = new ArrayList<BkImage>();
			initBkImageList();
		}
		return mBkImageList;
	}

	// data / sync
	/** Changed tasks show in the home-screen widgets at once. */
	public void onDataModified() {
		updateWidget();
	}

	/** Each open list reads its rows again. */
	public void requireRefresh() {
		postEvent(new RefreshListEvent());
	}

	/** The tab counts are written again; with refreshList the shown list is queried again too. */
	public void requireUpdateCount(boolean refreshList) {
		// Receivers of this action read the extra "_count_update_flag_": 1 when refreshList is
		// true, 0 otherwise. The broadcast goes out from the application context, so any caller
		// can send it, not only a screen.
		Intent intent = new Intent("org.welsalor.base.ACTION_COUNT_UPDATE");
		intent.putExtra("_count_update_flag_", refreshList ? 1 : 0);
		ctx().sendBroadcast(intent);
	}

	/** The tab screen builds its tabs again when it comes to the front (takeUpdateTab). */
	public void requireUpdateTab() {
		mUpdateTab = true;
	}

	/**
	 * Reads and clears in one step. However many requireUpdateTab calls come before it, the next
	 * call returns true once, and later calls return false until another request arrives.
	 */
	public boolean takeUpdateTab() {
		boolean update = mUpdateTab;
		mUpdateTab = false;
		return update;
	}

	public void updateWidget() {
		// Needs getWidgetUpdater to return an updater. This class returns null there, so an app's
		// helper has to override it before widgets are refreshed.
		getWidgetUpdater().update(ctx());
	}

	public void postEvent(Object event) {
		// Delivered on the default EventBus, so only subscribers registered on that bus receive
		// the event.
		EventBus.getDefault().post(event);
	}

	public void logEvent(String event) {
		Log.i("event", event);
	}

	/** Statistics are not sent anywhere: the event goes to the log. */
	public void logEvent(String event, String key, String value) {
		Log.i("event", event + " " + key + "=" + value);
	}

	/** The user's points (a finished tomato earns some), kept as a running total. */
	public void addScore(int score, String name, int module, long time) {
		// Read, add, write: with a stored 30 and a score of 5 the setting becomes 35, and a
		// negative score lowers it.
		Config.me().putInt("score", Config.me().getInt("score", 0) + score);
	}

	public void doAction(ActionInfo action) {
		// Only TYPE_OPEN_LINK is acted on; any other type returns without doing anything.
		if (action.type == ActionInfo.TYPE_OPEN_LINK) {
			// FLAG_ACTIVITY_NEW_TASK is required because the start comes from the application
			// context rather than from an activity.
			ctx().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(action.value)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		}
	}

	/** Row ids come from BaseDao.addSyncValuesForInsert and stay the same on every device, so an id is its own sync id. */
	public long getSyncId(String table, String column, int module, long realId) {
		return realId;
	}

	public long getRealId(String table, String column, int module, long syncId) {
		return syncId;
	}

	public Date calcNextAlarmTime(long alarmId, long fromTime) {
		// An alarm id of 0 or below means no alarm, so null comes back without asking AlarmDao.
		return alarmId > 0 ? AlarmDao.me().calcNextTime(alarmId, fromTime) : null;
	}

	/** A reminder is shown while its time is still ahead. */
	public boolean showRemindItem(long time) {
		// Compared with the wall clock at call time: a time equal to now or earlier hides the
		// item.
		return time > System.currentTimeMillis();
	}

	public void execUnderCondition(Executor executor, Condition condition) {
		// Example: Condition("guide") uses the key "condition_guide". Two conditions with the same
		// name share one flag.
		String key = "condition_" + condition.name;
		if (!Config.me().getBoolean(key, false)) {
			// The flag is saved only after execute returns, so if the executor throws, the work
			// runs again on the next call.
			executor.execute();
			Config.me().putBoolean(key, true);
		}
	}

	public NeedOffersManager createNeedOffersManager(NeedOffersManager.Params params) {
		return new NeedOffersManager(params);
	}

	public void checkLogin(Activity activity) {
		// sign-in is a plain stand-in: no lock is ever set, so there is nothing to check
	}

	public void requestPermission(Activity activity, String description, OnPermissionCallback callback, String... permissions) {
		// The description toast shows at most once, and only if some permission is still missing.
		// The request below runs either way and leaves the callback to report the outcome.
		for (String p : permissions) {
			if (activity.checkSelfPermission(p) != PackageManager.PERMISSION_GRANTED) {
				Toast.makeText(activity, description, Toast.LENGTH_LONG).show();
				break;
			}
		}
		XXPermissions.with(activity).permission(permissions).request(callback);
	}

	// notifications / media
	public Notification buildNotification(Context context, NotificationParams params) {
		// There is one channel per app, named by the package plus "_NOTIFY". Creating it on every
		// build does no harm, because Android keeps an existing channel's importance and only
		// updates its name.
		String channelId = context.getPackageName() + "_NOTIFY";
		((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(
				new NotificationChannel(channelId, context.getString(R.string.remind), NotificationManager.IMPORTANCE_HIGH));
		return new Notification.Builder(context, channelId).setSmallIcon(params.icon).setContentTitle(params.title)
				.setContentText(params.content).setWhen(params.time).setContentIntent(params.pendingIntent).build();
	}

	/**
	 * At time, params.receiverClz (a NotifyBroadcastReceiver) gets the params and posts the
	 * notification. A later call for the same receiver and id replaces the earlier one.
	 */
	public void scheduleNotification(Context context, long time, NotificationParams params) {
		// The extras carry everything the receiver needs to build the notification when the alarm
		// fires, since params itself is not kept.
		Intent intent = new Intent(context, params.receiverClz);
		intent.putExtra("_id_", params.id);
		intent.putExtra("_module_", params.moduleId);
		intent.putExtra("_title_", params.title);
		intent.putExtra("_content_", params.content);
		intent.putExtra("_ringtone_", params.ringtone);
		intent.putExtra("_ringtone_id_", params.ringtoneId);
		intent.putExtra("_vibrate_", params.vibrate);
		// The request code is params.id cast to int, so ids are compared on their low 32 bits.
		// Together with the receiver class, that code decides which pending alarm is replaced.
		// FLAG_UPDATE_CURRENT puts the new extras into the existing entry, and Android 12 and
		// later require a mutability flag such as FLAG_IMMUTABLE.
		PendingIntent pi = PendingIntent.getBroadcast(context, (int) params.id, intent,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).set(AlarmManager.RTC_WAKEUP, time, pi);
	}

	public void cancelPersistNotification(Context context) {
		((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(getPersistNotifyId());
	}

	public void playMedia(int rawRes) {
		// create returns null when the resource cannot be played, and then nothing happens.
		MediaPlayer player = MediaPlayer.create(ctx(), rawRes);
		if (player != null) {
			player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
					// Each player frees itself when it finishes. No reference is kept, so a sound
					// that has started cannot be stopped from here.
					mp.release();
				}
			});
			player.start();
		}
	}

	// dialogs / toasts
	public void toastShort(int resId) {
		Toast.makeText(ctx(), resId, Toast.LENGTH_SHORT).show();
	}

	public void toastLongCenter(String text) {
		Toast toast = Toast.makeText(ctx(), text, Toast.LENGTH_LONG);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	public void showYesNoDialog(Activity activity, String message, DialogInterface.OnClickListener yesListener) {
		new AlertDialog.Builder(activity).setMessage(message).setPositiveButton(android.R.string.yes, yesListener)
				.setNegativeButton(android.R.string.no, null).show();
	}

	public void showAlertDialog(Activity activity, String message, int positiveRes, int negativeRes, DialogInterface.OnClickListener positive, DialogInterface.OnClickListener negative) {
		new AlertDialog.Builder(activity).setMessage(message)
				.setPositiveButton(positiveRes, positive).setNegativeButton(negativeRes, negative).show();
	}

	public void showItemsDialog(Activity activity, String title, int itemsArrayRes, DialogInterface.OnClickListener listener) {
		new AlertDialog.Builder(activity).setTitle(title).setItems(itemsArrayRes, listener).show();
	}

	public void showItemsDialog(Activity activity, int titleRes, String[] items, DialogInterface.OnClickListener listener) {
		new AlertDialog.Builder(activity).setTitle(titleRes).setItems(items, listener).show();
	}

	public void showSingleChoiceDialog(Activity activity, String title, String[] items, int checkedItem, DialogInterface.OnClickListener listener, boolean showCancel) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle(title).setSingleChoiceItems(items, checkedItem, listener);
		if (showCancel) {
			builder.setNegativeButton(android.R.string.cancel, null);
		}
		builder.show();
	}

	public void showSingleChoiceDialog(Activity activity, String title, int checkedItem, Cursor cursor, int idIndex, long selectedId, int labelIndex, final OnSingleChoiceSelectedListener listener, boolean b) {
		// Every row is read into two arrays first, so the cursor can be closed before the dialog
		// appears. This method closes it, so the caller must not use it afterwards.
		final String[] labels = new String[cursor.getCount()];
		final long[] ids = new long[labels.length];
		// moveToPosition returns false past the last row, which ends the loop; an empty cursor
		// gives an empty list.
		for (int i = 0; cursor.moveToPosition(i); i++) {
			ids[i] = cursor.getLong(idIndex);
			labels[i] = cursor.getString(labelIndex);
			// without a checked position the row whose id is selectedId is checked
			if (checkedItem < 0 && ids[i] == selectedId) {
				// Example: ids 4, 7 and 9 with selectedId 7 and checkedItem -1 check row 1. The
				// first match wins, and with no match -1 leaves nothing checked.
				checkedItem = i;
			}
		}
		cursor.close();
		new AlertDialog.Builder(activity).setTitle(title).setSingleChoiceItems(labels, checkedItem, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// The dialog closes on the first tap, so a choice is reported once; it has no
				// cancel button.
				dialog.dismiss();
				listener.onSelected(which, ids[which], labels[which]);
			}
		}).show();
	}

	public void showSingleTextInputDialog(Activity activity, String title, String value, String hint, final OnSingleTextInputListener listener) {
		final EditText input = new EditText(activity);
		input.setSingleLine();
		input.setText(value);
		input.setHint(hint);
		new AlertDialog.Builder(activity).setTitle(title).setView(input).setNegativeButton(android.R.string.cancel, null)
				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The text is passed as typed, which can be an empty string; Cancel or
						// back calls nothing.
						listener.onFinishInput(input.getText().toString());
					}
				}).show();
	}

	/** A date picker, then a time picker; the listener gets the chosen calendar. */
	public void showDateTimePicker(final Activity activity, final int titleRes, final Calendar calendar, final onDateSelectedListener listener, boolean b) {
		DatePickerDialog dialog = new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
			@Override
			public void onDateSet(DatePicker view, int year, int month, int day) {
				// The given calendar is changed in place. DatePicker months are 0-based like
				// Calendar.MONTH, so the value goes in unchanged.
				calendar.set(year, month, day);
				// The time picker opens only after a date is set, starting at the calendar's
				// current hour and minute in 24-hour form. If either picker is closed without
				// setting a value, the listener is never called.
				TimePickerDialog timeDialog = new TimePickerDialog(activity, new TimePickerDialog.OnTimeSetListener() {
					@Override
					public void onTimeSet(TimePicker view, int hour, int minute) {
						calendar.set(Calendar.HOUR_OF_DAY, hour);
						calendar.set(Calendar.MINUTE, minute);
						// Seconds and milliseconds are cleared so the picked time is a whole
						// minute, for example 9:30:00.000.
						calendar.set(Calendar.SECOND, 0);
						calendar.set(Calendar.MILLISECOND, 0);
						listener.onDateSelected(calendar, true);
					}
				}, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true);
				timeDialog.setTitle(titleRes);
				timeDialog.show();
			}
		}, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
		dialog.setTitle(titleRes);
		dialog.show();
	}

	/** A bar at the bottom of the screen that stays until its action or dismiss(). */
	public ToastCanceler showPersistMessage(Activity activity, String message, String action, View.OnClickListener listener) {
		return showMessageBar(activity, message, action, listener, 0);
	}

	/** The same bar offsetY pixels up, gone after a few seconds. */
	public void showUndoMessage(Activity activity, String message, String action, Map<String, String> extras, View.OnClickListener listener) {
		// The offset arrives as text under "offsetY": "48" lifts the bar 48 pixels, and text that
		// is not an integer throws NumberFormatException.
		int offsetY = extras != null && extras.containsKey("offsetY") ? Integer.parseInt(extras.get("offsetY")) : 0;
		final ToastCanceler bar = showMessageBar(activity, message, action, listener, offsetY);
		// The timed dismiss runs on the UI thread through the decor view 4000 ms later, whether or
		// not the action was tapped first.
		activity.getWindow().getDecorView().postDelayed(new Runnable() {
			@Override
			public void run() {
				bar.dismiss();
			}
		}, 4000);
	}

	private ToastCanceler showMessageBar(Activity activity, String message, String action, final View.OnClickListener listener, int bottomMargin) {
		// The bar lies over the activity's content because it is added straight to the decor view,
		// a FrameLayout. That is why FrameLayout.LayoutParams with bottom gravity places it.
		final ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
		final LinearLayout bar = new LinearLayout(activity);
		bar.setBackgroundColor(0xEE333333);
		bar.setGravity(Gravity.CENTER_VERTICAL);
		TextView text = new TextView(activity);
		text.setText(message);
		text.setTextColor(Color.WHITE);
		text.setPadding(20, 0, 0, 0);
		// A width of 0 with weight 1 lets the message take all the room the button leaves.
		bar.addView(text, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		Button button = new Button(activity);
		button.setText(action);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The bar is removed before the listener runs, so the listener sees the screen
				// without it.
				decor.removeView(bar);
				listener.onClick(v);
			}
		});
		bar.addView(button);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
		// bottomMargin lifts the bar off the bottom edge; showPersistMessage passes 0.
		params.bottomMargin = bottomMargin;
		decor.addView(bar, params);
		// Apart from its own button, this canceler is the only way to remove a persistent bar.
		return new ToastCanceler() {
			@Override
			public void dismiss() {
				decor.removeView(bar);
			}
		};
	}

	public void setListViewDivider(ListView listView) {
		// Draws a 1-pixel light grey line between rows.
		listView.setDivider(new ColorDrawable(0xFFDDDDDD));
		listView.setDividerHeight(1);
	}

	/** Off the UI thread: finds the row with the id (column 0) in the cursor, then selects it. */
	public void selectListViewPosition(Activity activity, final ListView listView, Cursor cursor, long id) {
		int position = -1;
		// Scans forward from the cursor's current position and stops at the first row whose column
		// 0 equals id. A cursor that was already moved can miss earlier rows.
		while (position < 0 && cursor.moveToNext()) {
			if (cursor.getLong(0) == id) {
				position = cursor.getPosition();
			}
		}
		// The cursor is closed in every case, so the caller hands over ownership.
		cursor.close();
		final int found = position;
		// With no match the list stays where it was.
		if (found >= 0) {
			// setSelection touches a view, so it is posted to the UI thread.
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					listView.setSelection(found);
				}
			});
		}
	}

	public boolean isMainHelper() {
		return mIsMainHelper;
	}

	/**
	 * Only matters if called before init, since init reads the flag.
	 */
	public void setIsMainHelper(boolean isMain) {
		mIsMainHelper = isMain;
	}
}
