/*
 * Configures a home-screen widget through a filter section with three selectors: category, status
 * and date. The base class's inputs follow. initData reads the widget id from the launching
 * intent's extras. createAllInput builds the category labels from the module-5 category list and
 * stores the chosen index. A listener turns that index into a category id saved under a separate
 * key.
 */
package org.welsalor.tlw.activity;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.os.Bundle;

import java.util.List;

import org.welsalor.base.Config;
import org.welsalor.base.activity.settings.BaseWidgetSettingableActivityWrapper;
import org.welsalor.base.dao.BaseCategoryDao;
import org.welsalor.base.dao.CategoryInfo;
import org.welsalor.base.input.ArraySingleSelectInput;
import org.welsalor.base.input.BaseInput;
import org.welsalor.tlw.R;

public class TlWidgetSettingableActivityWrapper extends BaseWidgetSettingableActivityWrapper {
    /**
     * Set to AppWidgetManager.INVALID_APPWIDGET_ID when the extras lack the id, and left at 0 when
     * there are no extras at all.
     */
    private int mAppWidgetId;
    private ArraySingleSelectInput mCategoryInput;
    private ArraySingleSelectInput mStatusInput;
    private ArraySingleSelectInput mDateInput;

    public TlWidgetSettingableActivityWrapper(Activity activity) {
        super(activity);
    }

    @Override
    protected void initData() {
        super.initData();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            mAppWidgetId = extras.getInt(
                    AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        }
    }

    @Override
    protected void createAllInput() {
        newHeader(R.string.widget_settings_filter);
        // 5 is the task module
        final List<CategoryInfo> categoryList = BaseCategoryDao.me().getAllList(5);
        // Has one more slot than there are categories, because index 0 is the "all" entry. For
        // example, categories A (id 7) and B (id 9) give labels [all, A, B].
        String[] labels = new String[categoryList.size() + 1];
        labels[0] = getString(R.string.all);
        int index = 1;
        for(CategoryInfo category : categoryList) {
            labels[index] = category.name;
            index ++;
        }
        mCategoryInput = createArraySingleSelectInput(R.string.category, labels);
        mCategoryInput.setPreferValueKey("setting_widget_category_index");
        mCategoryInput.setDefaultValue(0);
        mCategoryInput.addValueChangedListener(new BaseInput.OnValueChangedListener() {
            @Override
            public void onChanged(BaseInput item, Object oldValue, Object newValue) {
                // Shifts the index by one to skip the "all" slot. Index 0 stores -1, and index 2
                // in the example above stores id 9. The list is the one captured when the screen
                // was built.
                int index = mCategoryInput.getValue();
                long id = -1l;
                if(index > 0) {
                    id = categoryList.get(index - 1).id;
                }
                Config.me().putLong("setting_widget_category_id", id);
            }
        });

        mStatusInput = createArraySingleSelectInput(R.string.status, R.array.status_labels);
        // Shares this key with the hide-finished-task toggle on the main settings screen, which
        // writes 1 or 0 here.
        mStatusInput.setPreferValueKey("setting_widget_status_id");
        mStatusInput.setDefaultValue(1);
        mDateInput = createArraySingleSelectInput(R.string.date, R.array.day_labels);
        mDateInput.setPreferValueKey("setting_widget_day_id");
        mDateInput.setDefaultValue(1);
        // The base inputs are created after the filter inputs.
        super.createAllInput();
    }

    @Override
    protected void initAllInput() {
        super.initAllInput();
    }
}
