package org.welsalor.base;

import android.content.Context;

public class Config {
	protected static Config instanceSuper;
	protected Context context;
	protected boolean notify;
	protected java.lang.ref.WeakReference<android.media.MediaPlayer> mMediaPlayer;
	public static Config me() { throw new UnsupportedOperationException("gap"); }
	protected void internalInit() { throw new UnsupportedOperationException("gap"); }
	protected void onConfigChanged(String key, String newValue) { throw new UnsupportedOperationException("gap"); }
	public Context getAppContext() { throw new UnsupportedOperationException("gap"); }
	// generic key/value access
	public boolean getBoolean(String key) { throw new UnsupportedOperationException("gap"); }
	public boolean getBoolean(String key, boolean defValue) { throw new UnsupportedOperationException("gap"); }
	public int getInt(String key, int defValue) { throw new UnsupportedOperationException("gap"); }
	public long getLong(String key, long defValue) { throw new UnsupportedOperationException("gap"); }
	public String getString(String key, String defValue) { throw new UnsupportedOperationException("gap"); }
	public void putBoolean(String key, boolean value) { throw new UnsupportedOperationException("gap"); }
	public void putInt(String key, int value) { throw new UnsupportedOperationException("gap"); }
	public void putLong(String key, long value) { throw new UnsupportedOperationException("gap"); }
	public void putString(String key, String value) { throw new UnsupportedOperationException("gap"); }
	public void putLocalBoolean(String key, boolean value) { throw new UnsupportedOperationException("gap"); }
	protected void copyValueInt(String fromKey, String toKey, int defValue) { throw new UnsupportedOperationException("gap"); }
	protected void copyValueBoolean(String fromKey, String toKey, boolean defValue) { throw new UnsupportedOperationException("gap"); }
	protected void copyValueLong(String fromKey, String toKey, long defValue) { throw new UnsupportedOperationException("gap"); }
	// typed settings
	public int getBkImage() { throw new UnsupportedOperationException("gap"); }
	public void setBkImage(int index) { throw new UnsupportedOperationException("gap"); }
	public int getBkColor() { throw new UnsupportedOperationException("gap"); }
	public void setBkColor(int color) { throw new UnsupportedOperationException("gap"); }
	public void setBkImageFromGallery(String path) { throw new UnsupportedOperationException("gap"); }
	public int getTitleFontSize() { throw new UnsupportedOperationException("gap"); }
	public int getInfoFontSize() { throw new UnsupportedOperationException("gap"); }
	public int getRemindIn() { throw new UnsupportedOperationException("gap"); }
	public int getRemindType() { return getInt("setting_remind_type", 0); }
	public long getRemindRingtoneId() { return getLong("setting_remind_ringtone", -1); }
	public int getRemindRingtoneCount() { return getInt("setting_remind_ringtone_count", 1); }
	public int getRemindVibrateCount() { return getInt("setting_remind_vibrate_count", 1); }
	public boolean getRemindRingtoneLoop() { return getBoolean("setting_remind_ringtone_loop", false); }
	public boolean isWakeScreen() { return getBoolean("setting_wake_screen", true); }
	public int getWindowWidth() { throw new UnsupportedOperationException("gap"); }
	public void setIgnoreLoginCheckThisTime(boolean ignore) { throw new UnsupportedOperationException("gap"); }
	public void setUpdateWidget(boolean update) { throw new UnsupportedOperationException("gap"); }
	public void setMediaPlayer(java.lang.ref.WeakReference<android.media.MediaPlayer> player) { mMediaPlayer = player; }
	public String getPrivatePhotoPath(Context context) { throw new UnsupportedOperationException("gap"); }
	public java.io.File getCacheDir(Context context) { throw new UnsupportedOperationException("gap"); }
	public String getSinaWeiboAppKey() { throw new UnsupportedOperationException("gap"); }
	public String getVDiskAppKey() { throw new UnsupportedOperationException("gap"); }
	public String getVDiskAppSecret() { throw new UnsupportedOperationException("gap"); }
}
