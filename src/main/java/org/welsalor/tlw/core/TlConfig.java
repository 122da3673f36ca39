/*
 * Holds the task app's settings on top of MMBaseConfig, with typed getters and setters for sort
 * order, list show mode, background and reminder values. born sets both this class's instance and
 * the base class's instanceSuper to one new object. bornOnlyMyself replaces only this class's
 * instance. onConfigChanged sends a category update broadcast when settings that shape the task
 * list change, then passes the key to the base class.
 */
package org.welsalor.tlw.core;

import android.content.Intent;

import org.welsalor.base.ActivityHelper;
import org.welsalor.mmbase.MMBaseConfig;

public class TlConfig extends MMBaseConfig {
    protected static TlConfig instance;

    public static void born() {
        instanceSuper = instance = new TlConfig();
    }

    public static TlConfig me() {
        return instance;
    }

    /**
     * instanceSuper keeps whatever object it held before, so it can differ from the one me
     * returns.
     */
    public static void bornOnlyMyself() {
        instance = new TlConfig();
    }

    @Override
    protected void internalInit() {

    }


    @Override
    protected void onConfigChanged(String key, String newValue) {
        // Nothing is broadcast or passed on to the base class when key is null or notify is false.
        if (key != null && notify) {
            if ((key.equalsIgnoreCase("setting_key_auto_delete_finished")
                    || key.equalsIgnoreCase("setting_tl_quick_new_task"))
                    && context != null)
                context.sendBroadcast(new Intent("org.welsalor.base.ACTION_CATEGORY_UPDATE"));
            // Show mode changes send the same broadcast, and both key checks ignore letter case.
            if (key.equalsIgnoreCase("setting_task_list_show_mode") && context != null)
                context.sendBroadcast(new Intent("org.welsalor.base.ACTION_CATEGORY_UPDATE"));
            super.onConfigChanged(key, newValue);
        }
    }

    public int getSortType() {
        return getInt(ActivityHelper.me().getSortConfigName(), 0);
    }

    @Override
    public int getBkImage() {
        // The default background index depends on the build: 0 for Google Play, 3 otherwise.
        return getInt("setting_bk_image",
                ActivityHelper.me().forGooglePlay() ? 0 : 3);
    }


    /**
     * The key name comes from ActivityHelper, so getSortType and setSortType always use the same
     * key.
     */
    public void setSortType(int value) {
        putInt(ActivityHelper.me().getSortConfigName(), value);
    }

    public boolean isAutoDeleteFinished() {
        return getBoolean("setting_key_auto_delete_finished");
    }

    public int getShowMode() {
        // The mode is stored as a string by setShowMode, so it is parsed here. With nothing
        // stored, the default "0" gives 0.
        return Integer.valueOf(getString("setting_task_list_show_mode", String.valueOf(0)));
    }

    public int getRepeatTaskShowMode() {
        return getInt("setting_repeat_task_show_mode", TlWConst.DEFAULT_REPEAT_TASK_SHOW_MODE);
    }

    public void setShowMode(int index) {
        putString("setting_task_list_show_mode", index + "");
    }

    public boolean isHideFinishedTask() {
        return getBoolean("setting_hide_finished_task", false);
    }

    /**
     * Moves five values from the setting_default_* keys to the matching setting_remind_* keys. The
     * last argument of each call is the fallback handed to the copy helper.
     */
    public void copyOldValue() {
        copyValueInt("setting_default_vibrate_count", "setting_remind_vibrate_count", 1);
        copyValueInt("setting_default_ringtone_count", "setting_remind_ringtone_count", 1);
        copyValueInt("setting_default_remind_type", "setting_remind_type", 0);
        copyValueBoolean("setting_default_ringtone_loop", "setting_remind_ringtone_loop", false);
        copyValueLong("setting_default_remind_rid", "setting_remind_ringtone", -1);
    }

    @Override
    public int getTitleFontSize() {
        // Titles use the base size plus 2, so a base of 16 gives 18.
        return super.getTitleFontSize() + 2;
    }

    @Override
    public String getSinaWeiboAppKey() {
        return "YOUR_SINA_WEIBO_APP_KEY";
    }

    @Override
    public String getVDiskAppKey() {
        return "YOUR_VDISK_APP_KEY";
    }

    @Override
    public String getVDiskAppSecret() {
        return "YOUR_VDISK_APP_SECRET";
    }

    @Override
    public int getRemindIn() {
        return 2;
    }
}
