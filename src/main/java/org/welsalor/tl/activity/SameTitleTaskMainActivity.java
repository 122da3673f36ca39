/*
 * A list screen with the task_list layout whose behaviour comes from a
 * SameTitleTaskListActivityWrapper bound to this activity.
 */
package org.welsalor.tl.activity;

import android.os.Bundle;

import org.welsalor.base.activity.base.BaseListActivity;
import org.welsalor.base.activity.base.ListActivityWrapper;
import org.welsalor.tl.R;
import org.welsalor.tlw.activity.SameTitleTaskListActivityWrapper;

public class SameTitleTaskMainActivity extends BaseListActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.task_list);
    }

    @Override
    protected ListActivityWrapper createWrapper() {
        return new SameTitleTaskListActivityWrapper(this);
    }

    /**
     * The same_title_task_list string serves as the empty-list message and is read from resources
     * on every call.
     */
    @Override
    public CharSequence getListEmptyMessage() {
        return getString(R.string.same_title_task_list);
    }

}
