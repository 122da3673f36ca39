/*
 * Settings screen with one toggle for each home module (category, status, date, calendar), each
 * stored under the key that HomeActivityWrapper.initSegments reads. Any change to an input posts a
 * TaskModuleShowSettingsChangedEvent, so the home screen rebuilds its segments.
 */
package org.welsalor.tlw.activity;

import android.app.Activity;

import org.welsalor.base.ActivityHelper;
import org.welsalor.base.activity.settings.BaseSettingableActivityWrapper;
import org.welsalor.base.input.BaseInput;
import org.welsalor.base.input.ToggleCheckboxInput;
import org.welsalor.tlw.R;
import org.welsalor.tlw.other.TaskModuleShowSettingsChangedEvent;

public class ShowModuleSettingableActivityWrapper extends BaseSettingableActivityWrapper {
    public ShowModuleSettingableActivityWrapper(Activity a) {
        super(a);
    }

    @Override
    protected void createAllInput() {
        super.createAllInput();

        ToggleCheckboxInput showCategoryModuleInput = createToggleCheckboxInput(R.string.settings_show_category_module);
        showCategoryModuleInput.setPreferValueKey("setting_show_category_module");
        // The default of true matches the fallback initSegments uses, so an unset key shows the
        // module both here and on the home screen.
        showCategoryModuleInput.setDefaultValue(true);

        ToggleCheckboxInput showStateModuleInput = createToggleCheckboxInput(R.string.settings_show_state_module);
        showStateModuleInput.setPreferValueKey("setting_show_state_module");
        showStateModuleInput.setDefaultValue(true);

        ToggleCheckboxInput showDateModuleInput = createToggleCheckboxInput(R.string.settings_show_date_module);
        showDateModuleInput.setPreferValueKey("setting_show_date_module");
        showDateModuleInput.setDefaultValue(true);

        ToggleCheckboxInput showCalendarModuleInput = createToggleCheckboxInput(R.string.settings_show_calendar_module);
        showCalendarModuleInput.setPreferValueKey("setting_show_calendar_module");
        showCalendarModuleInput.setDefaultValue(true);
    }

    @Override
    public void onChanged(BaseInput input, Object oldValue, Object newValue) {
        super.onChanged(input, oldValue, newValue);
        // Posted for every changed input, including any the parent adds, not only the module
        // toggles.
        ActivityHelper.me().postEvent(new TaskModuleShowSettingsChangedEvent());
    }
}
