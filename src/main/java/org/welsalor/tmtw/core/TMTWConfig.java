/*
 * Typed access to the tomato settings on top of the base Config store: work, short-rest and
 * long-rest lengths in minutes, ringtone and vibration reminders, and the chosen ringtone. Keys
 * and defaults come from TMTWConst. bornOnlyMyself must run before me() returns an instance.
 */
package org.welsalor.tmtw.core;

import org.welsalor.base.Config;

public class TMTWConfig extends Config {

	protected static TMTWConfig instanceWrapper;
	
	public static void bornOnlyMyself(){
		instanceWrapper = new TMTWConfig();
	}
	
	public static TMTWConfig me(){
		return instanceWrapper;
	}

	public int getWorkMinutes(){
		return getInt(TMTWConst.SETTING_WORK_MINUTES, TMTWConst.DEFAULT_WORK_MINTUES);
	}
	
	public void setWorkMinutes(int minutes){
		putInt(TMTWConst.SETTING_WORK_MINUTES, minutes);
	}
	
	public int getShortRestMinutes(){
		return getInt(TMTWConst.SETTING_SHORT_REST_MINUTES, TMTWConst.DEFAULT_SHORT_REST_MINTUES);
	}
	
	public void setShortRestMinutes(int minutes){
		putInt(TMTWConst.SETTING_SHORT_REST_MINUTES, minutes);
	}
	
	public boolean isRemindRingtone(){
		return getBoolean(TMTWConst.SETTING_REMIND_RINGTONE, TMTWConst.DEFAULT_REMIND_RINGTONE);
	}
	
	public boolean isRemindVibrate(){
		return getBoolean(TMTWConst.SETTING_REMIND_VIBRATE, TMTWConst.DEFAULT_REMIND_VIBRATE);
	}
	
	public long getRingtoneId(){
		// Returns -1 when no ringtone has been stored.
		return getLong(TMTWConst.SETTING_RINGTONE, -1);
	}
	
	public int getLongRestMinutes(){
		return getInt(TMTWConst.SETTING_LONG_REST_MINUTES, TMTWConst.DEFAULT_LONG_REST_MINTUES);
	}
	
	public void setLongRestMinutes(int minutes){
		putInt(TMTWConst.SETTING_LONG_REST_MINUTES, minutes);
	}

	@Override
	protected void internalInit() {
		
	}
}
