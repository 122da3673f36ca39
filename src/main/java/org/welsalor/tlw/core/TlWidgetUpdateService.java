/*
 * Supplies rows for a home-screen collection widget that lists tasks. The factory's getCursor
 * reads the widget's stored category, status and day choices, turns them into TaskDao status and
 * filter codes, and queries tasks using the app's current sort type. getViewAt calls getCursor
 * again for every row, moves to the requested position, copies the columns it needs into a compact
 * layout, and closes the cursor. Each row gets two fill-in intents carrying the task id: one on
 * the row container, and one on the state icon that marks the task as finished.
 */
package org.welsalor.tlw.core;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.util.TypedValue;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import org.welsalor.base.Config;
import org.welsalor.base.dao.BaseCategoryDao;
import org.welsalor.base.other.BaseWidgetUpdateService;
import org.welsalor.base.util.DateUtil;
import org.welsalor.tlw.R;
import org.welsalor.tlw.adapter.TaskAdapter;
import org.welsalor.tlw.dao.TaskDao;

public class TlWidgetUpdateService extends BaseWidgetUpdateService {

    @Override
    public RemoteViewsService.RemoteViewsFactory onGetViewFactory(Intent intent) {
        // A new factory is created for each intent, and it keeps no state of its own between
        // calls.
        return new TlRemoteViewsFactory();
    }

    class TlRemoteViewsFactory extends BaseCursorRemoteViewsFactory {
        @Override
        protected Cursor getCursor() {
            // -1 is passed on to the query as the category when the widget has no stored category.
            long categoryId = Config.me().getLong(TlWConst.SETTING_WIDGET_CATEGORY_ID, -1);
            int status = Config.me().getInt(TlWConst.SETTING_WIDGET_STATUS_ID, 1);
            // widget status choice: 0 = all, 1 = underway, other = finished
            if(status != 0) {
                // Worked case: a stored 2 becomes STATUS_FINISHED (1), and a stored 0 becomes
                // STATUS_ALL (-1).
                if (status == 1) {
                    status = TlWConst.STATUS_UNDERWAY;
                } else {
                    status = TlWConst.STATUS_FINISHED;
                }
            } else {
                status = TlWConst.STATUS_ALL;
            }
            int filter = Config.me().getInt(TlWConst.SETTING_WIDGET_DAY_ID, 1);
            // widget day choice: 1 = today, 2 = tomorrow, other = no filter
            if(filter != 1) {
                // A stored 2 becomes FILTER_BY_TOMMOROW (3), not 2, because the filter codes have
                // no 2.
                if (filter == 2) {
                    filter = TlWConst.FILTER_BY_TOMMOROW;
                } else {
                    filter = -1;
                }
            } else {
                filter = TlWConst.FILTER_BY_TODAY;
            }
            return TaskDao.me().getTasks(new TaskDao.TaskQueryOptionsBuilder()
                            .setCategoryId(categoryId)
                            .setSortType(TlConfig.me().getSortType())
                            .setStatus(status)
                            .setFilter(filter)
                            .build());
        }

        @Override
        public RemoteViews getViewAt(int position) {
            // A negative position yields a null view instead of a cursor access.
            if(position < 0) {
                return null;
            }
            Context context = getApplicationContext();
            RemoteViews rv = new RemoteViews(context.getPackageName(),
                    R.layout.task_item_small);
            // A fresh query is made for each row, so the position must be within the result count
            // at the moment of the call.
            Cursor cursor = getCursor();
            cursor.moveToPosition(position);
            int titleFont = TlConfig.me().getTitleFontSize();
            int infoFont = TlConfig.me().getInfoFontSize();
            long taskId = cursor.getLong(TlWConst.INDEX_TASK_ID);
            Intent fillIn = new Intent();
            // The action embeds the id, for example "TASK_DETAILS_42", so the intents of different
            // rows differ by action as well as by their extra.
            fillIn.setAction("TASK_DETAILS_"+taskId);
            fillIn.putExtra("_id_", taskId);
            String title = cursor.getString(TlWConst.INDEX_TASK_TITLE);
            rv.setTextViewText(R.id.title, title);
            rv.setTextViewTextSize(R.id.title, TypedValue.COMPLEX_UNIT_DIP, titleFont);
            rv.setOnClickFillInIntent(R.id.container, fillIn);

            long cid = cursor.getLong(TlWConst.INDEX_TASK_CID);
            String cname = BaseCategoryDao.me().getName(cid);
            rv.setTextViewText(R.id.category, cname);
            rv.setTextViewTextSize(R.id.category, TypedValue.COMPLEX_UNIT_DIP, infoFont);

            long deadline = cursor.getLong(TlWConst.INDEX_TASK_DEAD_LINE);
            // A deadline of 0 or less means none and leaves the text empty. A past deadline is
            // drawn in red, a future one in gray.
            if(deadline > 0) {
                rv.setTextViewText(R.id.deadline, DateUtil.getAutoDateTimeDescWithWeek(context, deadline, false));
                rv.setTextColor(R.id.deadline, deadline < System.currentTimeMillis() ?
                        Color.RED : Color.GRAY);
            } else {
                rv.setTextViewText(R.id.deadline, "");
            }
            // The text size is set after the branch, so it applies whether or not a deadline is
            // shown.
            rv.setTextViewTextSize(R.id.deadline, TypedValue.COMPLEX_UNIT_DIP, infoFont);

            int totalChild = cursor.getInt(TlWConst.INDEX_TASK_CHILD_COUNT);
            // For example, 2 finished out of 5 children shows "2/5"; a task with no children shows
            // nothing.
            if(totalChild > 0) {
                int finishChild = cursor.getInt(TlWConst.INDEX_TASK_CHILD_FINISHED_COUNT);
                rv.setTextViewText(R.id.child_task_progress, finishChild+"/"+totalChild);
            } else {
                rv.setTextViewText(R.id.child_task_progress, "");
            }
            rv.setTextViewTextSize(R.id.child_task_progress, TypedValue.COMPLEX_UNIT_DIP, infoFont);

            int priority = cursor.getInt(TlWConst.INDEX_TASK_PRIORITY);
            boolean isFinished = cursor.getInt(TlWConst.INDEX_TASK_FINISHED) == 1;
            // The cursor is closed only after the last column is read; later steps use the local
            // copies.
            cursor.close();
            rv.setImageViewResource(R.id.stateChecker, TaskAdapter.getPriorityResource(priority, isFinished));

            fillIn = new Intent();
            // The state icon's intent uses a separate action, for example "FINISH_TASK_42", and
            // adds is_finish set to true, so it can be told apart from the row's details intent.
            fillIn.setAction("FINISH_TASK_"+taskId);
            fillIn.putExtra("_id_", taskId);
            fillIn.putExtra("is_finish", true);
            rv.setOnClickFillInIntent(R.id.stateChecker, fillIn);
            return rv;
        }

    }

}
