/*
 * Wraps one SharedPreferences file with typed getters and setters for the app's settings. The
 * application context arrives through the static appContext, and prefs() binds it on first use,
 * running the internalInit hook once. Every put except putLocalBoolean goes through changed, which
 * saves the value and then passes it as text to onConfigChanged. Subclasses extend the class
 * through internalInit, onConfigChanged and the copyValue helpers, and callers reach the shared
 * instance through me().
 */
package org.welsalor.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.preference.PreferenceManager;

import java.io.File;

/**
 * Settings on the app's default SharedPreferences. Every Config (the app's and a module's) reads
 * the same file; ActivityHelper.init gives them the application context.
 */
public class Config {
	protected static Config instanceSuper;
	/**
	 * Package-private static written by ActivityHelper.init. It has to be set before the first
	 * read or write, or prefs() gets a null context.
	 */
	static Context appContext;
	/**
	 * Null until the first prefs() call. getWindowWidth reads it directly, so it fails unless some
	 * setting was read before.
	 */
	protected Context context;
	protected boolean notify = true;
	protected MediaPlayer mMediaPlayer;

	public static Config me() {
		return instanceSuper;
	}

	/**
	 * Runs once, on the first settings access; a subclass can move old keys to new ones here with
	 * the copyValue helpers.
	 */
	protected void internalInit() {
	}

	protected void onConfigChanged(String key, String newValue) {
	}

	public Context getAppContext() {
		return appContext;
	}

	private SharedPreferences prefs() {
		if (context == null) {
			// The context is set before internalInit runs, so settings read inside internalInit do
			// not start it a second time.
			context = appContext;
			internalInit();
		}
		return PreferenceManager.getDefaultSharedPreferences(context);
	}

	private void changed(SharedPreferences.Editor editor, String key, Object value) {
		// apply writes to disk in the background, but the new value can be read at once.
		// onConfigChanged then gets it as text; for example, putInt("score", 35) passes "35".
		editor.apply();
		onConfigChanged(key, String.valueOf(value));
	}

	// generic key/value access
	public boolean getBoolean(String key) {
		return getBoolean(key, false);
	}

	public boolean getBoolean(String key, boolean defValue) {
		return prefs().getBoolean(key, defValue);
	}

	public int getInt(String key, int defValue) {
		return prefs().getInt(key, defValue);
	}

	public long getLong(String key, long defValue) {
		return prefs().getLong(key, defValue);
	}

	public String getString(String key, String defValue) {
		return prefs().getString(key, defValue);
	}

	public void putBoolean(String key, boolean value) {
		changed(prefs().edit().putBoolean(key, value), key, value);
	}

	public void putInt(String key, int value) {
		changed(prefs().edit().putInt(key, value), key, value);
	}

	public void putLong(String key, long value) {
		changed(prefs().edit().putLong(key, value), key, value);
	}

	public void putString(String key, String value) {
		changed(prefs().edit().putString(key, value), key, value);
	}

	/** A device-only value: stored without telling onConfigChanged. */
	public void putLocalBoolean(String key, boolean value) {
		prefs().edit().putBoolean(key, value).apply();
	}

	/** An unset new key takes the old key's value, or defValue. */
	protected void copyValueInt(String fromKey, String toKey, int defValue) {
		// Example: with toKey missing and fromKey holding 3, toKey becomes 3. Once toKey exists
		// the call changes nothing, so repeating it has no effect.
		if (!prefs().contains(toKey)) putInt(toKey, getInt(fromKey, defValue));
	}

	protected void copyValueBoolean(String fromKey, String toKey, boolean defValue) {
		if (!prefs().contains(toKey)) putBoolean(toKey, getBoolean(fromKey, defValue));
	}

	protected void copyValueLong(String fromKey, String toKey, long defValue) {
		if (!prefs().contains(toKey)) putLong(toKey, getLong(fromKey, defValue));
	}

	// typed settings
	/** The index of the chosen background image; -1 when a color or a photo is the background. */
	public int getBkImage() {
		return getInt("setting_bk_image", 0);
	}

	public void setBkImage(int index) {
		putInt("setting_bk_image", index);
	}

	/** 123 marks that an image, not a color, is the background. */
	public int getBkColor() {
		return getInt("setting_bk_color", 123);
	}

	public void setBkColor(int color) {
		putInt("setting_bk_color", color);
	}

	/** The Uri of the photo picked as background, null when none. */
	public void setBkImageFromGallery(String path) {
		putString("setting_bk_image_gallery", path);
	}

	public String getBkImageFromGallery() {
		return getString("setting_bk_image_gallery", null);
	}

	/** One font size setting: titles use it, other text is four smaller. */
	public int getTitleFontSize() {
		return getInt("setting_font_size", 16);
	}

	public int getInfoFontSize() {
		// With the default 16 the info text is 12; a stored 20 gives 16.
		return getInt("setting_font_size", 16) - 4;
	}

	/** Where a reminder shows: 0 status bar, 1 dialog, 2 both (MMBaseReminder). */
	public int getRemindIn() {
		return 2;
	}

	public int getRemindType() {
		return getInt("setting_remind_type", 0);
	}

	public long getRemindRingtoneId() {
		// Defaults to -1 when the key was never saved.
		return getLong("setting_remind_ringtone", -1);
	}

	public int getRemindRingtoneCount() {
		return getInt("setting_remind_ringtone_count", 1);
	}

	public int getRemindVibrateCount() {
		return getInt("setting_remind_vibrate_count", 1);
	}

	public boolean getRemindRingtoneLoop() {
		return getBoolean("setting_remind_ringtone_loop", false);
	}

	public boolean isWakeScreen() {
		return getBoolean("setting_wake_screen", true);
	}

	public int getWindowWidth() {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	/**
	 * Called before a picker opens so that coming back skips the sign-in check; sign-in is a
	 * stand-in without a lock here, so there is nothing to skip.
	 */
	public void setIgnoreLoginCheckThisTime(boolean ignore) {
	}

	/** The widgets show the lists' settings (e.g. the sort order): a change updates them. */
	public void setUpdateWidget(boolean update) {
		if (update) {
			// Goes through the shared ActivityHelper, so it depends on that helper giving a widget
			// updater; false does nothing.
			ActivityHelper.me().updateWidget();
		}
	}

	public void setMediaPlayer(MediaPlayer player) {
		mMediaPlayer = player;
	}

	public MediaPlayer getMediaPlayer() {
		return mMediaPlayer;
	}

	/** Stops a reminder's ringtone that is still playing. */
	public void cancelMediaPlayer() {
		MediaPlayer player = mMediaPlayer;
		// The field is cleared before release, so a second call finds null and does not release
		// the same player again.
		mMediaPlayer = null;
		if (player != null) player.release();
	}

	/** The folder of photos copied into the app's own storage. */
	public String getPrivatePhotoPath(Context context) {
		// The path comes from the context passed in, not from the stored one.
		return context.getFilesDir().getPath();
	}

	public File getCacheDir(Context context) {
		return context.getCacheDir();
	}

	// share and cloud-disk keys an app gives (TlConfig); the framework has none
	public String getSinaWeiboAppKey() {
		return null;
	}

	public String getVDiskAppKey() {
		return null;
	}

	public String getVDiskAppSecret() {
		return null;
	}
}
