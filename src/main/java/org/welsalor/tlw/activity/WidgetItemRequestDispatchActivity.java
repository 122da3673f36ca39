/*
 * Relays a tap on a widget item to the right screen using the extras it was launched with. A true
 * is_finish opens FinishTaskActivity. A positive _id_ whose task has child tasks opens the child
 * task list with that id as _parent_id_. Any other case opens the task details screen. It finishes
 * itself on every path.
 */
package org.welsalor.tlw.activity;

import android.content.Intent;
import android.os.Bundle;

import org.welsalor.base.ActivityHelper;
import org.welsalor.base.activity.base.BaseActivity;
import org.welsalor.tlw.dao.TaskDao;

public class WidgetItemRequestDispatchActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final boolean isFinish = bundle().getBoolean("is_finish");
        if(isFinish) {
            //launch finish task activity
            final Intent finishTaskIntent = new Intent(this, FinishTaskActivity.class);
            finishTaskIntent.putExtras(bundle());
            startActivity(finishTaskIntent);
        }
        else {
            long id = bundle().getLong("_id_");
            // An id of 0 or less skips the child-count lookup and goes straight to the details
            // screen.
            if (id > 0 && TaskDao.me().getChildCount(id) > 0) {
                Intent intent = new Intent(this, ActivityHelper.me().getChildTaskListActivityClass());
                intent.putExtra("_parent_id_", id);
                startActivity(intent);
                // Finishes and returns here so execution does not fall through to also start the
                // details screen.
                finish();
                return;
            }
            //launch detail activity
            final Intent detailIntent = new Intent(this, ActivityHelper.me().getTaskDetailsActivityClass());
            detailIntent.putExtras(bundle());
            startActivity(detailIntent);
        }
        finish();
    }
}
