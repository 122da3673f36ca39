/*
 * Builds the main settings screen by chaining inputs under four headers: basic, show, advance and
 * common. Each toggle or select is tied to a Config preference key and a default. Several inputs
 * carry listeners that ask ActivityHelper to rebuild tabs, refresh lists or redraw the widget
 * after a change. Buttons open sub-screens whose activity classes come from ActivityHelper.
 * Privacy, update-check and about entries are added only when TlWActivityHelper reports the main
 * helper.
 */
package org.welsalor.tlw.activity;

import android.app.Activity;

import org.welsalor.base.ActivityHelper;
import org.welsalor.base.Config;
import org.welsalor.base.activity.settings.BaseSettingableActivityWrapper;
import org.welsalor.base.input.ArraySingleSelectInput;
import org.welsalor.base.input.BaseInput;
import org.welsalor.base.input.ToggleCheckboxInput;
import org.welsalor.tlw.R;
import org.welsalor.tlw.core.TlWActivityHelper;

public class TlSettingableActivityWrapper extends BaseSettingableActivityWrapper {

    public TlSettingableActivityWrapper(Activity activity) {
        super(activity);
    }

    @Override
    protected void createAllInput() {
        // Runs the base class's input setup first, so anything it creates is in place before the
        // sections below.
        super.createAllInput();
        newHeader(R.string.basic);
        ToggleCheckboxInput toggleCheckboxInput = createToggleCheckboxInput(
                R.string.play_finish_audio);
        // The key is the preference name the value is saved under. The default of false applies
        // while nothing is stored yet.
        toggleCheckboxInput.setPreferValueKey("setting_key_play_finished_audio");
        toggleCheckboxInput.setDefaultValue(false);

        // The target class is fetched from ActivityHelper at build time, so the button opens
        // whichever remind-settings activity the helper returns.
        createButtonInput(R.string.remind_settings, true, newLaunchActivityClickListener(ActivityHelper.me().getTaskRemindSettingsActivityClass()));

        newHeader(R.string.show);
        addFontSizeInput();
        createButtonInput(R.string.module_show_settings, true, newLaunchActivityClickListener(ActivityHelper.me().getTaskModuleShowSettingsActivityClass()))
                .setTips(R.string.module_show_settings_tips);
        addChangeBackgroundInput();
        toggleCheckboxInput = createToggleCheckboxInput(
                R.string.hide_finished_tab);
        toggleCheckboxInput.setPreferValueKey("setting_tl_hide_finished_tab");
        toggleCheckboxInput.setDefaultValue(false);
        // Showing or hiding the finished tab changes the set of tabs, so the listener asks for a
        // tab update instead of a list refresh.
        toggleCheckboxInput.addValueChangedListener(new BaseInput.OnValueChangedListener() {
            @Override
            public void onChanged(BaseInput item, Object oldValue, Object newValue) {
                ActivityHelper.me().requireUpdateTab();
            }
        });
        toggleCheckboxInput = createToggleCheckboxInput(
                R.string.hide_all_tab);
        toggleCheckboxInput.setPreferValueKey("setting_tl_hide_all_tab");
        toggleCheckboxInput.setDefaultValue(false);
        toggleCheckboxInput.addValueChangedListener(new BaseInput.OnValueChangedListener() {
            @Override
            public void onChanged(BaseInput item, Object oldValue, Object newValue) {
                ActivityHelper.me().requireUpdateTab();
            }
        });
        toggleCheckboxInput = createToggleCheckboxInput(
                R.string.hide_finished_task);
        toggleCheckboxInput.setPreferValueKey("setting_hide_finished_task");
        toggleCheckboxInput.setDefaultValue(false);
        // Besides updating tabs and the list, this keeps the widget's status filter in step with
        // the setting. It shares the key setting_widget_status_id with the status selector on the
        // widget settings screen.
        toggleCheckboxInput.addValueChangedListener(new BaseInput.OnValueChangedListener() {
            @Override
            public void onChanged(BaseInput item, Object oldValue, Object newValue) {
                // Reads the saved value under the same key rather than newValue. On maps to status
                // 1 and off maps to status 0.
                if(Config.me().getBoolean("setting_hide_finished_task", false)) {
                    Config.me().putInt("setting_widget_status_id", 1);
                }
                else {
                    Config.me().putInt("setting_widget_status_id", 0);
                }
                ActivityHelper.me().requireUpdateTab();
                ActivityHelper.me().requireRefresh();
                // The widget is redrawn last, after the status id has been written.
                ActivityHelper.me().updateWidget();
            }
        });
        toggleCheckboxInput = createToggleCheckboxInput(
                R.string.hide_list_comment);
        toggleCheckboxInput.setPreferValueKey("setting_tl_hide_list_comment");
        toggleCheckboxInput.setDefaultValue(false);
        toggleCheckboxInput.addValueChangedListener(new BaseInput.OnValueChangedListener() {
            @Override
            public void onChanged(BaseInput item, Object oldValue, Object newValue) {
                ActivityHelper.me().requireRefresh();
            }
        });
        // The stored value is the index into the repeat_task_show_mode_labels array, starting at 0
        // for the first label.
        ArraySingleSelectInput arraySingleSelectInput = createArraySingleSelectInput(R.string.repeat_task_show_mode, R.array.repeat_task_show_mode_labels);
        arraySingleSelectInput.setPreferValueKey("setting_repeat_task_show_mode");
        arraySingleSelectInput.setDefaultValue(0);
        // A new display mode affects both the in-app list and the widget, so both are refreshed.
        arraySingleSelectInput.addValueChangedListener(new BaseInput.OnValueChangedListener() {
            @Override
            public void onChanged(BaseInput item, Object oldValue, Object newValue) {
                ActivityHelper.me().requireRefresh();
                ActivityHelper.me().updateWidget();
            }
        });
        addWidgetSettingsInput();
        addCategoryScrollInput();

        newHeader(R.string.advance);
        // This toggle and auto-finish-parent below both default to true. Every other toggle on
        // this screen defaults to false.
        toggleCheckboxInput = createToggleCheckboxInput(
                R.string.daily_remind_unfinished_task);
        toggleCheckboxInput.setPreferValueKey("setting_remind_expired_tasks");
        toggleCheckboxInput.setDefaultValue(true);
        toggleCheckboxInput = createToggleCheckboxInput(
                R.string.auto_delete_finished_task);
        toggleCheckboxInput.setPreferValueKey("setting_key_auto_delete_finished");
        toggleCheckboxInput.setDefaultValue(false);
        toggleCheckboxInput = createToggleCheckboxInput(
                R.string.auto_finish_parent_task);
        toggleCheckboxInput.setPreferValueKey("setting_tl_auto_finish_parent_task");
        toggleCheckboxInput.setDefaultValue(true);

        toggleCheckboxInput = createToggleCheckboxInput(
                R.string.save_repeat_finished_task_history);
        // Adds a tips line under the title, as with the module-show-settings button above.
        toggleCheckboxInput.setTips(R.string.save_repeat_finished_task_history_tips);
        toggleCheckboxInput.setPreferValueKey("setting_save_repeat_task_history");
        toggleCheckboxInput.setDefaultValue(false);

        toggleCheckboxInput = createToggleCheckboxInput(
                R.string.quick_new_task_title);
        toggleCheckboxInput.setTips(R.string.quick_new_task_summery);
        toggleCheckboxInput.setPreferValueKey("setting_tl_quick_new_task");
        toggleCheckboxInput.setDefaultValue(false);
        newHeader(R.string.common);
        addClickItemToEditInput();
        addNewButtonPosInput();
        addCategoryInput();
        // These three entries are skipped unless TlWActivityHelper.me().isMainHelper() returns
        // true.
        if (TlWActivityHelper.me().isMainHelper()) {
            addPrivacyInput();
            addCheckUpdateInput();
            addAboutInput();
        }
    }
}
