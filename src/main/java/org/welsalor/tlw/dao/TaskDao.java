/*
 * Reads and writes task rows in the t_task SQLite table and returns them as Cursors built with
 * TlWConst.PROJECTION_TASK, whose column order cursorToInfo and getAlarmInfo read back through the
 * TlWConst index constants. Tasks link to a parent through parent_id, and a parent row stores
 * derived values (child_count, child_finish_count, latestDeadLine) that save, delete and
 * updateTaskState recompute after their own update. List queries are assembled as SQL text from
 * TaskQueryOptions plus TlConfig settings and then ordered by sortQuery, which may stitch several
 * cursors into one MergeCursor. The sync hooks turn foreign-key ids into portable text on export
 * and back into local ids on import. One shared instance is reached through me().
 */
package org.welsalor.tlw.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.MergeCursor;
import android.text.TextUtils;

import java.util.Calendar;
import java.util.Date;

import org.welsalor.base.Config;
import org.welsalor.base.dao.AlarmDao;
import org.welsalor.base.dao.BaseCategoryDao;
import org.welsalor.base.dao.BaseDao;
import org.welsalor.base.dao.DBColumnInfo;
import org.welsalor.base.dao.RingtoneDao;
import org.welsalor.base.util.DateUtil;
import org.welsalor.base.util.HzToPy;
import org.welsalor.mmbase.MMBaseAlarmInfo;
import org.welsalor.mmbase.dao.MMBaseBaseDao;
import org.welsalor.mmbase.util.MMBaseUtils;
import org.welsalor.tlw.core.TlConfig;
import org.welsalor.tlw.core.TlRemindReciver;
import org.welsalor.tlw.core.TlWConst;

public class TaskDao extends MMBaseBaseDao {
    /**
     * Shared instance, created on the first me() call and kept in this static field from then on.
     */
    private static TaskDao me;

    private TaskDao() {
    }

    /**
     * Lazily creates the single instance; the constructor is private, so this is the only way to
     * get one.
     */
    public static TaskDao me() {
        if (me == null) {
            me = new TaskDao();
        }
        return me;
    }

    /**
     * Matches keyword anywhere in the title with LIKE, so % or _ inside keyword act as wildcards;
     * newest ids come first. A null keyword becomes the text null through string concatenation.
     */
    public Cursor getTasks(String keyword) {
        return query(TlWConst.PROJECTION_TASK,
                "title like ?", new String[] { "%" + keyword + "%" },
                "id desc");
    }

    /**
     * Selects tasks whose deadline or remind time is set (above zero) and already past the current
     * clock, most recently modified first. Either column alone is enough, so a task with a future
     * deadline but a past remindTime is included.
     */
    public Cursor getExpiredTasks() {
        return query(TlWConst.PROJECTION_TASK,
                "((deadLine>0 and deadLine<?) or (remindTime>0 and remindTime<?))",
                new String[] {String.valueOf(System.currentTimeMillis()), String.valueOf(System.currentTimeMillis())}, "modTime desc");
    }

    /**
     * date must be in the text form stored in deadLineDate, which save and the deadline setters
     * write with DateUtil.dateStringDao; tasks without a deadline (deadLine 0) are left out and
     * the rest come earliest first.
     */
    public Cursor getDeadlineTasksByDate(String date) {
        return query(TlWConst.PROJECTION_TASK, "deadLineDate=? and deadLine>0",
                new String[] { date }, "deadLine asc ");
    }

    /**
     * Returns tasks not joined to a live category: the subquery collects ids whose categoryId
     * points at a category row with del=0, so a task is returned when its category is marked
     * deleted or no category row has its id.
     */
    public Cursor getCategoryDismissed() {
        return query(TlWConst.PROJECTION_TASK,
                "id not in (select a.id from t_task as a inner join t_category as b on a.categoryId=b.id where b.del=0)",
                null);
    }

    public Cursor getTaskById(long id) {
        return query(TlWConst.PROJECTION_TASK, "id=?",
                new String[] { String.valueOf(id) }, null);
    }

    /**
     * Returns null when no row has this id; only the first row is converted, and the cursor is
     * closed before returning.
     */
    public TaskInfo getTaskInfoById(long id) {
        TaskInfo ret = null;
        Cursor cursor = getTaskById(id);
        if (cursor != null && cursor.moveToNext()) {
            ret = cursorToInfo(cursor);
        }
        if (cursor != null) {
            cursor.close();
        }
        return ret;
    }

    /**
     * A task is due for reminding when it is unfinished, has remind switched on, and either its
     * remindTime is still ahead of now or it has repeats left (remindCountRemain above zero) with
     * remindTime before its deadline.
     */
    public Cursor getTaskToRemind() {
        return query(TlWConst.PROJECTION_TASK,
                "finished=0 and remind=1 and (remindTime>? or (remindCountRemain>0 and remindTime<deadLine))",
                new String[] { String.valueOf(System.currentTimeMillis())}, null);
    }

    /**
     * Counts with the same condition as getTaskToRemind, so the two stay consistent only while
     * both condition strings are edited together.
     */
    public int getRemindCount() {
        return queryInt(getDbForQuery(),
                "finished=0 and remind=1 and (remindTime>? or (remindCountRemain>0 and remindTime<deadLine))",
                new String[]{ String.valueOf(System.currentTimeMillis()) });
    }

    public Cursor getTaskByPriority(int priority) {
        return query(TlWConst.PROJECTION_TASK,
                "finished=0 and priority=?",
                new String[] { String.valueOf(priority)}, null);
    }

    public Cursor getToPortalTask() {
        return query(TlWConst.PROJECTION_TASK,
                "finished=0 and toPortal=1", null, null);
    }

    /**
     * Recomputes both derived counters on the parent row from the live child rows, as two separate
     * updates; no row changes if the parent id is absent. For example a parent whose children have
     * finished 1, 0, 1 ends with child_count 3 and child_finish_count 2.
     */
    public void updateChildInfo(long parentId) {
        String sqlChild = "update " + getTableName() + " set child_count=?  where id=?";
        String[] argsChild = new String[] {String.valueOf(getChildCount(parentId)), String.valueOf(parentId)};
        sqlUpdate(sqlChild, argsChild, parentId);

        String sqlFinished = "update " + getTableName() + " set child_finish_count=?  where id=?";
        String[] argsFinished = new String[] {String.valueOf(getChildFinishedCount(parentId)), String.valueOf(parentId)};
        sqlUpdate(sqlFinished, argsFinished, parentId);
    }

    /**
     * Changes only the link; child_count and child_finish_count on the old and new parent are left
     * as they were until updateChildInfo runs for each.
     */
    public void updateParent(long id, long parentId) {
        String sqlParent = "update " + getTableName() + " set parent_id=?  where id=?";
        String[] argsParent = new String[] {String.valueOf(parentId), String.valueOf(id)};
        sqlUpdate(sqlParent, argsParent, id);
    }

    /**
     * Moves one task; unlike transferCategoryId it does not touch sync bookkeeping.
     */
    public void updateCategory(long id, long categoryId) {
        String sqlCategory = "update " + getTableName() + " set categoryId=?  where id=?";
        String[] argsCategory = new String[] {String.valueOf(categoryId), String.valueOf(id)};
        sqlUpdate(sqlCategory, argsCategory, id);
    }

    public int getChildCount(long parentId) {
        return (int) queryLong(getDbForQuery(), "select count(id) from " + getTableName() + " where parent_id=?",
                new String[] { String.valueOf(parentId) });
    }

    /**
     * Counts every child row in the table whatever its parent, meaning all rows with parent_id
     * above zero.
     */
    public int getChildCount() {
        return (int) queryLong(getDbForQuery(), "select count(id) from " + getTableName() + " where parent_id>0", null);
    }

    public int getChildFinishedCount(long parentId) {
        return (int) queryLong(getDbForQuery(),
                "select count(id) from " + getTableName() + " where parent_id=? and finished=1",
                new String[] { String.valueOf(parentId) });
    }

    @Override
    protected String getTableName() {
        return "t_task";
    }

    @Override
    protected String getSyncTableName() {
        return "tl_task";
    }

    /**
     * The parent id has to be read before the delete, because the row is gone afterwards; the
     * parent's counters are then rebuilt. Child rows of the deleted task are not removed here.
     */
    @Override
    public void delete(long id) {
        long parentId = getParentId(id);
        delete("id=?", new String[] { String.valueOf(id) });
        if (parentId > 0) {
            updateChildInfo(parentId);
        }
    }

    /**
     * Refreshes the counters of this task's parent after the task changed; a top-level task
     * (parent_id 0 or below) needs nothing.
     */
    public void updateParentChildInfo(long id) {
        long parentId = getParentId(id);
        if (parentId > 0) {
            updateChildInfo(parentId);
        }
    }

    /**
     * Counts top-level tasks (parent_id<=0) for a category view. categoryId above zero limits to
     * that category, -1 means all categories and -2 means finished tasks only; with showFinish
     * true the first two add finished=0, so only open tasks count. Other values add no where
     * clause of their own.
     */
    public int getCountInCategory(long categoryId, boolean showFinish) {
        StringBuilder sql = new StringBuilder("select count(id) from " + getTableName());
        if (categoryId > 0) {
            sql.append(" where categoryId=").append(categoryId);
            if (showFinish) {
                sql.append(" and finished=0");
            }
            sql.append(" and parent_id<=0");
        } else if (categoryId == -1) {
            sql.append(" where parent_id<=0");
            if (showFinish) {
                sql.append(" and finished=0");
            }
        } else if (categoryId == -2) {
            sql.append(" where parent_id<=0 and finished=1");
        }
        // The repeat clause comes with a leading ' and ', so it relies on one of the branches
        // above having opened a where clause; it is null when every repeating task is shown.
        String repeatQuery = repeatShowModeQuery(true);
        if (repeatQuery != null) {
            sql.append(repeatQuery);
        }
        return (int) queryLong(getDbForQuery(), sql.toString(), null);
    }

    /**
     * Counts finished top-level tasks only; finished children are not included and no repeat
     * filter applies.
     */
    public int getFinishedCount() {
        StringBuilder sql = new StringBuilder("select count(id) from " + getTableName());
        sql.append(" where finished=1");
        sql.append(" and parent_id<=0");
        return (int) queryLong(getDbForQuery(), sql.toString(), null);
    }

    /**
     * Returns one row per (deadLineDate, finished) pair with its count, for deadlines from minTime
     * inclusive to maxTime exclusive. The extra condition comes from wrapSelection with an empty
     * base.
     */
    public Cursor getDayStatusCount(long minTime, long maxTime) {
        String repeatQuery = wrapSelection("", false);
        String selection = "select deadLineDate,finished,count(*) as cnt from " + getTableName()
                + " where deadLine>=? and deadLine<? and " + repeatQuery + " group by deadLineDate,finished";
        return sqlQuery(selection, new String[] { String.valueOf(minTime), String.valueOf(maxTime) }, false);
    }

    /**
     * The decrement is done in SQL, so the read and write happen in a single statement.
     * getAlarmInfo derives the reminder index from remindCount minus this value, so each call
     * advances that index by one.
     */
    public void decreaseRemindCountRemain(long id) {
        String sql = "update " + getTableName() + " set remindCountRemain=remindCountRemain-1 where id=?";
        sqlUpdate(sql, new String[] { String.valueOf(id) }, id);
    }

    /**
     * Restores remindCountRemain to the full remindCount, which makes getAlarmInfo's reminder
     * index zero again.
     */
    public void resetRemindCountRemain(long id) {
        String sql = "update " + getTableName() + " set remindCountRemain=remindCount where id=?";
        sqlUpdate(sql, new String[] { String.valueOf(id) }, id);
    }

    public int getRemindCountRemain(long id) {
        return (int) queryLong(getDbForQuery(), "select remindCountRemain from " + getTableName() + " where id=?",
                new String[] { String.valueOf(id) });
    }

    public int getRemindAt(long id) {
        return (int) queryLong(getDbForQuery(), "select remindAt from " + getTableName() + " where id=?",
                new String[] { String.valueOf(id) });
    }

    /**
     * Recomputes sortTag from the stored title; it is the column the title sort in sortQuery
     * orders by.
     */
    public void updateSortTag(long id) {
        Cursor cursor = getTaskById(id);
        // As in save, an empty title gets no sortTag.
        if (cursor != null && cursor.moveToNext() && !TextUtils.isEmpty(cursor.getString(TlWConst.INDEX_TASK_TITLE))) {
            String title = cursor.getString(TlWConst.INDEX_TASK_TITLE);
            String sortTag = String.valueOf(title.charAt(0));
            // Unlike save, a failure inside HzToPy still writes the plain first character, because
            // the update runs after the catch.
            try {
                new HzToPy(appContext);
                if (HzToPy.isHzChar(title.charAt(0))) {
                    sortTag = String.valueOf(HzToPy.Char2Py(title.charAt(0)).charAt(0));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            final String sql = "update " + getTableName() + " set sortTag=? where id=?";
            getDbForUpdate().execSQL(sql, new String[] { sortTag, String.valueOf(id) });
        }
        if (cursor != null) {
            cursor.close();
        }
    }

    /**
     * Moves every task in oldId to newId with one statement, then resets sync bookkeeping for rows
     * now matching categoryId=newId, which also takes in tasks that were in newId before.
     */
    public void transferCategoryId(long oldId, long newId) {
        String sql = "update " + getTableName() + " set categoryId=?  where categoryId=?";
        String[] args = new String[] {String.valueOf(newId), String.valueOf(oldId)};
        sqlUpdate(sql, args, -1);

        initSyncLastUpdateDate("categoryId=" + newId);
    }

    /**
     * Writes a task: an id of zero or more updates that row, a negative id inserts a new one and
     * returns what insert gives back. Every save resets remindCountRemain to remindCount and
     * stamps modTime with the current time.
     */
    public long save(TaskInfo task) {
        long now = System.currentTimeMillis();
        ContentValues values = new ContentValues();
        values.put("comment", task.comment);
        values.put("deadLine", task.deadLine);
        // Without a deadline, deadLineDate, latestDeadLine and latestDeadLineDate are not written,
        // so on update they keep whatever they held before.
        if (task.deadLine > 0) {
            values.put("deadLineDate", DateUtil.dateStringDao(task.deadLine));
            values.put("latestDeadLine", task.deadLine);
            values.put("latestDeadLineDate", DateUtil.dateStringDao(task.deadLine));
        }
        values.put("priority", task.priority);
        values.put("remind", task.remind ? 1 : 0);
        values.put("modTime", now);
        values.put("remindAt", task.remindAt);
        values.put("remindCount", task.remindCount);
        values.put("remindCountRemain", task.remindCount);
        values.put("remindRingtone", task.remindUri);
        values.put("remindType", task.remindType);
        values.put("remindTime", task.remindTime);
        values.put("categoryId", task.categoryId);
        values.put("title", task.title);
        values.put("parent_id", task.parentId);
        values.put("alarmId", task.alarmId);
        values.put("repeat", task.repeat ? 1 : 0);
        values.put("remindRingtoneId", task.ringtoneId);
        values.put("ringtoneCount", task.ringtoneCount);
        values.put("vibrateCount", task.vibrateCount);
        values.put("ringtoneLoop", task.ringtoneLoop ? 1 : 0);
        // sortTag is the first character of the title, swapped for the first character of
        // HzToPy.Char2Py's result when HzToPy.isHzChar accepts it; an empty or null title leaves
        // sortTag untouched.
        if (!TextUtils.isEmpty(task.title)) {
            String sortTag = String.valueOf(task.title.charAt(0));
            try {
                new HzToPy(appContext);
                if (HzToPy.isHzChar(task.title.charAt(0))) {
                    sortTag = String.valueOf(HzToPy.Char2Py(task.title.charAt(0)).charAt(0));
                }
                values.put("sortTag", sortTag);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The update path does not refresh child counters or reopen a finished parent; it only
        // recomputes the latest deadline of the parent, or of the task itself when it has no
        // parent.
        if (task.id >= 0) {
            update(values, "id=?", new String[] { String.valueOf(task.id) });
            updateLatestDeadline(task.parentId > 0 ? task.parentId : task.id);
            return task.id;
        }
        // addTime and position are set only on insert, so an update never moves a task in drag
        // order or add-time order.
        values.put("addTime", now);
        values.put("position", createMinPosition());
        long id = insert(values);
        // A new child changes its parent's counters and possibly its earliest open deadline, and a
        // parent already marked finished is set back to unfinished, which in turn refreshes that
        // parent's own parent.
        if (task.parentId > 0) {
            updateChildInfo(task.parentId);
            updateLatestDeadline(task.parentId);
            if (isFinished(task.parentId)) {
                updateTaskState(task.parentId, false);
            }
        }
        return id;
    }

    public TaskInfo getSameTitleTask(String title) {
        TaskInfo ret = null;
        Cursor cursor = getSameTitleTaskList(title);
        if (cursor != null && cursor.moveToNext()) {
            ret = cursorToInfo(cursor);
        }
        if (cursor != null) {
            cursor.close();
        }
        return ret;
    }

    /**
     * A null title is searched as the empty string; the match is exact, unlike the LIKE search in
     * getTasks(String).
     */
    public Cursor getSameTitleTaskList(String title) {
        if (title == null) {
            title = "";
        }
        final String selection = "title=?";
        return query(TlWConst.PROJECTION_TASK, selection, new String[] { title }, null);
    }

    /**
     * Reads a row from any cursor built with PROJECTION_TASK; the INDEX_TASK constants are
     * positions in that projection, so changing its column order breaks this. Integer flags become
     * true only when exactly 1. Columns such as finished, sortTag, remindRingtone and
     * remindCountRemain are not copied into the TaskInfo.
     */
    public TaskInfo cursorToInfo(Cursor cursor) {
        TaskInfo taskInfo = new TaskInfo();
        taskInfo.id = cursor.getLong(TlWConst.INDEX_TASK_ID);
        taskInfo.title = cursor.getString(TlWConst.INDEX_TASK_TITLE);
        taskInfo.comment = cursor.getString(TlWConst.INDEX_TASK_COMMENT);
        taskInfo.deadLine = cursor.getLong(TlWConst.INDEX_TASK_DEAD_LINE);
        taskInfo.priority = cursor.getInt(TlWConst.INDEX_TASK_PRIORITY);
        taskInfo.remind = cursor.getInt(TlWConst.INDEX_TASK_REMIND) == 1;
        taskInfo.remindCount = cursor.getInt(TlWConst.INDEX_TASK_REMIND_COUNT);
        taskInfo.remindType = cursor.getInt(TlWConst.INDEX_TASK_REMIND_TYPE);
        taskInfo.remindAt = cursor.getInt(TlWConst.INDEX_TASK_REMIND_AT);
        taskInfo.remindTime = cursor.getLong(TlWConst.INDEX_TASK_REMIND_TIME);
        taskInfo.categoryId = cursor.getLong(TlWConst.INDEX_TASK_CID);
        taskInfo.parentId = cursor.getLong(TlWConst.INDEX_TASK_PARENT_ID);
        taskInfo.alarmId = cursor.getLong(TlWConst.INDEX_TASK_ALARM_ID);
        taskInfo.repeat = cursor.getInt(TlWConst.INDEX_TASK_REPEAT) == 1;
        taskInfo.ringtoneId = cursor.getLong(TlWConst.INDEX_TASK_REMIND_RINGTONE_ID);
        taskInfo.ringtoneCount = cursor.getInt(TlWConst.INDEX_TASK_RINGTONE_COUNT);
        taskInfo.vibrateCount = cursor.getInt(TlWConst.INDEX_TASK_VIBRATE_COUNT);
        taskInfo.ringtoneLoop = cursor.getInt(TlWConst.INDEX_TASK_RINGTONE_LOOP) == 1;
        return taskInfo;
    }

    /**
     * Lists the direct children of parentId in the user's sort order; the hide-finished setting
     * only decides whether finished rows are ordered last.
     */
    public Cursor getChildTasks(long parentId) {
        return sortQuery("parent_id=" + parentId, TlConfig.me().getSortType(),
                !TlConfig.me().isHideFinishedTask());
    }

    public Cursor getChildTasksExclude(long parentId, long taskId) {
        return sortQuery(
                "parent_id=" + parentId + " and id<>" + taskId, TlConfig.me().getSortType(),
                !TlConfig.me().isHideFinishedTask());
    }

    /**
     * Unfinished top-level tasks with parent_id exactly 0, in the user's sort order; finished rows
     * are already excluded, so no status ordering is asked for.
     */
    public Cursor getNoChildTasks() {
        return sortQuery("parent_id=0 and finished=0", TlConfig.me().getSortType(), false);
    }

    /**
     * Builds a where clause piece by piece; isSelect records whether something has been written,
     * so the next piece is prefixed with ' and '. All filters are AND-ed, and an empty clause
     * selects everything. For example categoryId 5, the today filter and STATUS_UNDERWAY give
     * categoryId=5 and (today's deadline test or a child's) and finished=0 and parent_id<=0.
     */
    public Cursor getTasks(TaskQueryOptions options) {
        StringBuilder selection = new StringBuilder();
        boolean isSelect = false;
        if (options.categoryId > 0) {
            selection.append("categoryId=" + options.categoryId);
            isSelect = true;
        }
        // Today, tomorrow and yesterday each match a task whose own deadline date is that day, or
        // which has a child whose deadline date is that day.
        if (options.dateFilter >= 0) {
            if (options.dateFilter == TlWConst.FILTER_BY_TODAY) {
                Calendar cal = Calendar.getInstance();
                if (isSelect) {
                    selection.append(" and ");
                }
                selection.append("(").append(deadLineDateQuery(cal));
                selection.append(" or ").append(childDeadLineDateQuery(cal)).append(")");
                isSelect = true;
            } else if (options.dateFilter == TlWConst.FILTER_BY_TOMMOROW) {
                Calendar cal = Calendar.getInstance();
                cal.add(Calendar.DAY_OF_YEAR, 1);
                if (isSelect) {
                    selection.append(" and ");
                }
                selection.append("(").append(deadLineDateQuery(cal));
                selection.append(" or ").append(childDeadLineDateQuery(cal)).append(")");
                isSelect = true;
            } else if (options.dateFilter == TlWConst.FILTER_BY_YESTERDAY) {
                Calendar cal = Calendar.getInstance();
                cal.add(Calendar.DAY_OF_YEAR, -1);
                if (isSelect) {
                    selection.append(" and ");
                }
                selection.append("(").append(deadLineDateQuery(cal));
                selection.append(" or ").append(childDeadLineDateQuery(cal)).append(")");
                isSelect = true;
            } else if (options.dateFilter == TlWConst.FILTER_BY_FUTURE) {
                // Future means after the start of the day after tomorrow: the calendar moves two
                // days ahead and hour and minute are set to zero before the deadLine> comparison.
                Calendar cal = Calendar.getInstance();
                cal.add(Calendar.DAY_OF_YEAR, 2);
                cal.set(Calendar.HOUR_OF_DAY, 0);
                cal.set(Calendar.MINUTE, 0);
                if (isSelect) {
                    selection.append(" and ");
                }
                selection.append("(deadLine>").append(cal.getTimeInMillis());
                selection.append(" or ").append(childDeadLineRangeQuery(cal.getTimeInMillis(), -1)).append(")");
                isSelect = true;
            } else if (options.dateFilter == TlWConst.FILTER_BY_EARLY) {
                // Early means a deadline is set and lies before the start of yesterday, so tasks
                // due yesterday or today are excluded; childDeadLineRangeQuery(0, ...) gives the
                // matching child test with deadLine>0.
                Calendar cal = Calendar.getInstance();
                cal.add(Calendar.DAY_OF_YEAR, -1);
                cal.set(Calendar.HOUR_OF_DAY, 0);
                cal.set(Calendar.MINUTE, 0);
                if (isSelect) {
                    selection.append(" and ");
                }
                selection.append("((deadLine>0 and deadLine<").append(cal.getTimeInMillis());
                selection.append(") or ").append(childDeadLineRangeQuery(0, cal.getTimeInMillis())).append(")");
                isSelect = true;
            }
        }
        // Any status other than STATUS_ALL and STATUS_UNDERWAY is treated as finished.
        if (options.status != TlWConst.STATUS_ALL) {
            if (options.status == TlWConst.STATUS_UNDERWAY) {
                if (isSelect) {
                    selection.append(" and ");
                }
                selection.append("finished=0");
            } else {
                if (isSelect) {
                    selection.append(" and ");
                }
                selection.append("finished=1");
            }
            isSelect = true;
        }
        // The repeat window is applied only when no date filter, exact date or range is given, and
        // the query either names a non-zero categoryId or has a status of zero or more.
        if (options.dateFilter == -1 && options.date <= 0 && options.startDate <= 0 && options.endDate <= 0
                && (options.categoryId != 0 || options.status >= 0)) {
            String repeatQuery = repeatShowModeQuery(isSelect);
            if (repeatQuery != null) {
                selection.append(repeatQuery);
                isSelect = true;
            }
        }
        // An exact date matches by deadline day or by the day the reminder actually fires, for the
        // task itself or for any of its children.
        if (options.date > 0) {
            if (isSelect) {
                selection.append(" and ");
            }
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(options.date);
            selection.append("(").append(deadLineDateQuery(cal));
            selection.append(" or ").append(remindDateQuery(cal));
            selection.append(" or ").append(childDeadLineDateQuery(cal));
            selection.append(" or ").append(childRemindDateQuery(cal)).append(")");
            isSelect = true;
        }
        // startDate is inclusive and endDate exclusive; either may be used alone.
        if (options.startDate > 0 || options.endDate > 0) {
            if (isSelect) {
                selection.append(" and ");
            }
            if (options.startDate > 0) {
                selection.append("deadLine>=").append(options.startDate);
                isSelect = true;
            }
            if (options.endDate > 0) {
                if (options.startDate > 0) {
                    selection.append(" and ");
                }
                selection.append("deadLine<").append(options.endDate);
            }
            isSelect = true;
        }
        // Unless children are asked for, only top-level rows are returned; child matches still
        // pull in their parents through the subqueries above.
        if (!options.includeChild) {
            if (isSelect) {
                selection.append(" and ");
            }
            selection.append("parent_id<=0");
        }
        // Finished rows are sorted last unless the user hides finished tasks; no finished filter
        // is added here beyond options.status.
        return sortQuery(selection.toString(), options.sortType, !TlConfig.me().isHideFinishedTask());
    }

    /**
     * Returns null when every repeating task is shown; otherwise a clause keeping all
     * non-repeating tasks and only those repeating tasks whose deadline is less than 8 or 12 hours
     * away, or already past. append decides whether the clause gets a leading ' and '.
     */
    private String repeatShowModeQuery(boolean append) {
        if (TlConfig.me().getRepeatTaskShowMode() == TlWConst.REPEAT_TASK_SHOW_MODE_ALL) {
            return null;
        }
        int after = TlConfig.me().getRepeatTaskShowMode() == TlWConst.REPEAT_TASK_SHOW_MODE_8 ? 8 : 12;
        // For example mode 8 gives 8 * 3600000 = 28800000 ms; a repeating task due in 6 hours
        // passes because deadline minus 8 hours is before now, while one due in 10 hours does not.
        long afterMilli = after * 3600000;
        StringBuffer query = new StringBuffer();
        if (append) {
            query.append(" and ");
        }
        query.append("(repeat!=1 or deadLine-")
                .append(afterMilli).append("<").append(System.currentTimeMillis()).append(")");
        return query.toString();
    }

    /**
     * Compares date(deadLineDate) with the date text for the calendar's day, so the stored text
     * and DateUtil.dateStringDao must yield the same form after SQLite's date().
     */
    private String deadLineDateQuery(Calendar cal) {
        StringBuffer query = new StringBuffer("deadLine>0 and date(deadLineDate)='");
        query.append(DateUtil.dateStringDao(cal.getTimeInMillis())).append("'");
        return query.toString();
    }

    // remindAt 1 and 2 remind 10 and 30 minutes before the deadline
    private String actualRemindTimeExpr() {
        return "(case when remindAt=3 then remindTime when remindAt=1 and deadLine>0 then deadLine-600000"
                + " when remindAt=2 and deadLine>0 then deadLine-1800000 else 0 end)";
    }

    /**
     * Matches rows with remind on whose effective reminder instant falls on the calendar day in
     * local time; the millisecond value is divided by 1000 because SQLite's unixepoch modifier
     * takes seconds. Rows whose expression gives 0 are skipped.
     */
    private String remindDateQuery(Calendar cal) {
        String actualRemindTime = actualRemindTimeExpr();
        StringBuffer query = new StringBuffer("remind=1 and ");
        query.append(actualRemindTime).append(">0 and date(");
        query.append(actualRemindTime).append("/1000,'unixepoch','localtime')='").append(DateUtil.dateStringDao(cal.getTimeInMillis())).append("'");
        return query.toString();
    }

    /**
     * Matches a task when any row whose parent_id is its id has a deadline on that day; the
     * child's own finished state is not checked.
     */
    private String childDeadLineDateQuery(Calendar cal) {
        StringBuffer query = new StringBuffer("id in (select parent_id from ");
        query.append(getTableName()).append(" where ").append(deadLineDateQuery(cal));
        query.append(")");
        return query.toString();
    }

    private String childRemindDateQuery(Calendar cal) {
        StringBuffer query = new StringBuffer("id in (select parent_id from ");
        query.append(getTableName()).append(" where ").append(remindDateQuery(cal));
        query.append(")");
        return query.toString();
    }

    /**
     * -1 leaves a side open. startTime 0 with an end gives deadLine>0 and deadLine<end, as the
     * early filter uses; both bounds are exclusive.
     */
    private String childDeadLineRangeQuery(long startTime, long endTime) {
        StringBuffer query = new StringBuffer("id in (select parent_id from ");
        query.append(getTableName()).append(" where ");
        if (startTime != -1) {
            query.append("deadLine>").append(startTime);
        }
        if (endTime != -1) {
            if (startTime != -1) {
                query.append(" and ");
            }
            query.append("deadLine<").append(endTime);
        }
        query.append(")");
        return query.toString();
    }

    /**
     * Pinned rows come first in every sort except drag order, and onTop also splits the groups in
     * the fallback sort.
     */
    public void updateTopFlag(long id, boolean onTop) {
        String sql = "update " + getTableName() + " set onTop=?  where id=?";
        String[] args = new String[] {onTop ? "1" : "0", String.valueOf(id)};
        sqlUpdate(sql, args, id);
    }

    /**
     * Each named sort type returns a single query ordered by status when asked, then pinned rows
     * first, then the chosen key; any other sort type falls through to a grouped ordering built
     * from several cursors.
     */
    private Cursor sortQuery(String selection, final int sortType, boolean finishedLast) {
        // finishedLast true sorts finished rows after unfinished ones; it does not filter them
        // out. Callers pass the negation of isHideFinishedTask.
        String statusOrderBy = finishedLast ? "finished asc," : "";
        statusOrderBy = statusOrderBy.concat("onTop desc, ");
        if (sortType == TlWConst.SORT_TYPE_PRIORITY) {
            return query(TlWConst.PROJECTION_TASK, selection, null, statusOrderBy + "priority desc");
        } else if (sortType == TlWConst.SORT_TYPE_DRAG) {
            // Drag order uses position alone, ignoring both finishedLast and onTop.
            return query(TlWConst.PROJECTION_TASK, selection, null, "position asc");
        } else if (sortType == TlWConst.SORT_TYPE_ADDTIME_ASC) { // from old to new
            return query(TlWConst.PROJECTION_TASK, selection, null, statusOrderBy + "addTime asc");
        } else if (sortType == TlWConst.SORT_TYPE_ADDTIME_DESC) { // from new to old
            return query(TlWConst.PROJECTION_TASK, selection, null, statusOrderBy + "addTime desc");
        } else if (sortType == TlWConst.SORT_TYPE_TITLE) {
            return query(TlWConst.PROJECTION_TASK, selection, null, statusOrderBy + "sortTag asc");
        } else if (sortType == TlWConst.SORT_TYPE_FINISH_TIME) {
            return query(TlWConst.PROJECTION_TASK, selection, null, statusOrderBy + "finishTime desc");
        }

        // In category show mode the result is four cursors in this order: pinned tasks, unfinished
        // unpinned tasks by earliest latestDeadLine, unfinished unpinned tasks without one by
        // priority, then finished unpinned tasks by finish time. The pinned cursor has no order of
        // its own, and finishedLast plays no part.
        if (TlConfig.me().getShowMode() == TlWConst.SHOW_MODE_CATEGORY) {
            StringBuilder sb = new StringBuilder("onTop=1");
            if (!TextUtils.isEmpty(selection)) {
                sb.append(" and ").append(selection);
            }
            Cursor onTop = query(TlWConst.PROJECTION_TASK, sb.toString(), null);
            sb = new StringBuilder();
            if (!TextUtils.isEmpty(selection)) {
                sb.append(selection).append(" and ");
            }
            sb.append("latestDeadLine>0 and finished=0 and onTop=0 ");
            Cursor leftTimeTask = query(TlWConst.PROJECTION_TASK, sb.toString(), null, "latestDeadLine asc");
            sb = new StringBuilder();
            if (!TextUtils.isEmpty(selection)) {
                sb.append(selection).append(" and ");
            }
            sb.append("latestDeadLine=0 and finished=0 and onTop=0 ");
            Cursor notImpTask = query(TlWConst.PROJECTION_TASK, sb.toString(), null,
                    "priority desc");
            sb = new StringBuilder();
            if (!TextUtils.isEmpty(selection)) {
                sb.append(selection).append(" and ");
            }
            sb.append("finished=1 and onTop=0 ");
            Cursor finishedTask = query(TlWConst.PROJECTION_TASK, sb.toString(), null, "finishTime asc");
            // MergeCursor presents the parts back to back, and closing it closes every part.
            return new MergeCursor(new Cursor[] { onTop, leftTimeTask, notImpTask, finishedTask });
        } else {
            // In other show modes finished and unfinished rows are not split: pinned tasks, then
            // unpinned ones with a latestDeadLine earliest first, then those without by priority.
            // finishedLast has no effect on this fallback either.
            StringBuilder sb = new StringBuilder("onTop=1");
            if (!TextUtils.isEmpty(selection)) {
                sb.append(" and ").append(selection);
            }
            Cursor onTop = query(TlWConst.PROJECTION_TASK, sb.toString(), null);
            sb = new StringBuilder();
            if (!TextUtils.isEmpty(selection)) {
                sb.append(selection).append(" and ");
            }
            sb.append("latestDeadLine>0 and onTop=0 ");
            Cursor leftTimeTask = query(TlWConst.PROJECTION_TASK, sb.toString(), null, "latestDeadLine asc");
            sb = new StringBuilder();
            if (!TextUtils.isEmpty(selection)) {
                sb.append(selection).append(" and ");
            }
            sb.append("latestDeadLine=0 and onTop=0 ");
            Cursor notImpTask = query(TlWConst.PROJECTION_TASK, sb.toString(), null, "priority desc");
            return new MergeCursor(new Cursor[] { onTop, leftTimeTask, notImpTask });
        }
    }

    // query whether all child is finished
    public boolean isAllChildTaskFinished(long parentTaskId) {
        // True when no unfinished child exists, which includes a task with no children at all.
        String selection = "select count(*) from " + getTableName() + " where parent_id=? and finished=0";
        return queryLong(getDbForQuery(), selection, new String[] { String.valueOf(parentTaskId) }) == 0;
    }

    /**
     * Runs the full listing query and counts its rows, so the count follows every filter, the
     * include-child rule and the merged groups of getTasks.
     */
    public int getTaskCount(TaskQueryOptions options) {
        Cursor cursor = getTasks(options);
        if(cursor != null) {
            int count = cursor.getCount();
            cursor.close();
            return count;
        }
        return 0;
    }

    /**
     * Sets finished, and when finishing also stamps finishTime and cancels the task's alarm;
     * reopening leaves finishTime and the alarm as they are. The parent's counters are refreshed
     * last so they see the new state.
     */
    public void updateTaskState(long id, final boolean isFinish) {
        String sql = "update " + getTableName() + " set finished=? where id=?";
        String[] args = new String[] { isFinish ? "1" : "0", String.valueOf(id) };
        sqlUpdate(sql, args, id);
        if (isFinish) {
            String sqlFinish = "update " + getTableName() + " set finishTime=? where id=?";
            String[] argsFinish = new String[] { String.valueOf(System.currentTimeMillis()), String.valueOf(id) };
            sqlUpdate(sqlFinish, argsFinish, id);
            MMBaseUtils.cancelMemoAlarm(appContext, id);
        }
        updateParentChildInfo(id);
    }

    public Cursor getAllTask() {
        return query(TlWConst.PROJECTION_TASK, null, null, null);
    }

    /**
     * A top-level task reads 0 or below, which delete and updateParentChildInfo treat as having no
     * parent.
     */
    public long getParentId(long id) {
        String sql = "select parent_id from " + getTableName() + " where id=?";
        return queryLong(getDbForQuery(), sql, new String[] { String.valueOf(id) });
    }

    /**
     * Writes the deadline and its day text, then recomputes latestDeadLine for this row only; a
     * parent of this task keeps its old latestDeadLine.
     */
    public void updateDeadline(long id, Date deadline) {
        String sql = "update " + getTableName() + " set deadLine=? ,deadLineDate=? where id=?";
        String[] args = new String[] { String.valueOf(deadline.getTime()),
                DateUtil.dateStringDao(deadline.getTime()), String.valueOf(id) };
        sqlUpdate(sql, args, id);
        updateLatestDeadline(id);

    }

    /**
     * Earliest open deadline among the task and its direct children: a parent due on day 10 with
     * unfinished children due on days 7 and 12 and a finished child due on day 3 yields day 7.
     * Rows without a deadline are ignored.
     */
    public long getLatestDeadline(long id) {
        String sql = "select min(deadLine) from " + getTableName()
                + " where finished=0 and (parent_id=? or id=? ) and deadLine > 0";
        String[] args = new String[] { String.valueOf(id), String.valueOf(id) };
        return queryLong(getDbForQuery(), sql, args);

    }

    public void updateLatestDeadline(long id) {
        long latestDeadline = getLatestDeadline(id);
        // Nothing is written when no open deadline above zero is found, so latestDeadLine keeps
        // its previous value in that case.
        if (latestDeadline > 0) {
            String sql = "update " + getTableName() + " set latestDeadLine=? ,latestDeadLineDate=? where id=?";
            String[] args = new String[] { String.valueOf(latestDeadline),
                    DateUtil.dateStringDao(latestDeadline), String.valueOf(id) };
            sqlUpdate(sql, args, id);
        }
    }

    public void updateRemindTime(long id, long time) {
        String sql = "update " + getTableName() + " set remindTime=? where id=?";
        String[] args = new String[] { String.valueOf(time), String.valueOf(id) };
        sqlUpdate(sql, args, id);
    }

    public boolean isFinished(long id) {
        String sql = "select finished from " + getTableName() + " where id=?";
        return queryLong(getDbForQuery(), sql, new String[] { String.valueOf(id) }) == 1;
    }

    public boolean isRepeat(long id) {
        String sql = "select repeat from " + getTableName() + " where id=?";
        return queryLong(getDbForQuery(), sql, new String[] { String.valueOf(id) }) == 1;
    }

    public boolean isRemind(long id) {
        String sql = "select remind from " + getTableName() + " where id=?";
        return queryLong(getDbForQuery(), sql, new String[] { String.valueOf(id) }) == 1;
    }

    /**
     * Counts rows with this id, so true means the row exists.
     */
    public boolean isExisted(long id) {
        String sql = "select count(*)   from " + getTableName() + " where id=?";
        return queryLong(getDbForQuery(), sql, new String[] { String.valueOf(id) }) > 0;
    }

    public int getTaskRemindAt(long id) {
        String sql = "select remindAt from " + getTableName() + " where id=?";
        return (int) queryLong(getDbForQuery(), sql, new String[] { String.valueOf(id) });
    }

    /**
     * Same update as updateDeadline but taking a millisecond value; the parent's latestDeadLine is
     * again not touched.
     */
    public void delayDeadline(long id, long deadline) {
        String sql = "update " + getTableName() + " set deadLine=?, deadLineDate=? where id=?";
        String[] args = new String[] { String.valueOf(deadline),
                DateUtil.dateStringDao(deadline), String.valueOf(id) };
        sqlUpdate(sql, args, id);
        updateLatestDeadline(id);
    }

    public long getDeadline(long id) {
        String sql = "select deadLine from " + getTableName() + " where id=?";
        return queryLong(getDbForQuery(), sql, new String[] { String.valueOf(id) });
    }

    /**
     * save does not make titles unique, so this lookup identifies one task only when its title is
     * distinct; interceptInsertColumn relies on it to rebuild parent links.
     */
    public long getIdByTitle(String title) {
        String sql = "select id from " + getTableName() + " where title=?";
        return queryLong(getDbForQuery(), sql, new String[] { title });
    }

    public String getTitleById(long id) {
        String sql = "select title from " + getTableName() + " where id=?";
        return queryString(getDbForQuery(), sql, new String[] { String.valueOf(id) });
    }

    public long getRemindTime(long id) {
        String sql = "select remindTime from " + getTableName() + " where id=?";
        return queryLong(getDbForQuery(), sql, new String[] { String.valueOf(id) });
    }

    /**
     * Removes finished top-level tasks on the calling thread, then rebuilds counters on a
     * background thread, so the method returns before those counters are current. Finished
     * children are not deleted.
     */
    public void deleteFinished() {
        delete("finished=? and parent_id<=0", new String[] { "1" });
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Every child row triggers a recount of its parent, so a parent with several
                // children is recounted once per child.
                Cursor cursor = query(TlWConst.PROJECTION_TASK, "parent_id>0 ", null, null);
                while (cursor != null && cursor.moveToNext()) {
                    long parentId = cursor.getLong(TlWConst.INDEX_TASK_PARENT_ID);
                    updateChildInfo(parentId);
                }
                if (cursor != null) {
                    cursor.close();
                }

            }
        }).start();
    }

    public MMBaseAlarmInfo getAlarmInfo(Cursor cursor) {
        MMBaseAlarmInfo info = new MMBaseAlarmInfo();
        info.id = cursor.getLong(TlWConst.INDEX_TASK_ID);
        info.appContext = Config.me().getAppContext();
        info.deadline = cursor.getLong(TlWConst.INDEX_TASK_DEAD_LINE);
        info.remindAt = cursor.getInt(TlWConst.INDEX_TASK_REMIND_AT);
        info.remindTime = cursor.getLong(TlWConst.INDEX_TASK_REMIND_TIME);
        // remindIndex counts reminders already used: remindCount 3 with remindCountRemain 1 gives
        // 2.
        info.remindIndex = cursor.getInt(TlWConst.INDEX_TASK_REMIND_COUNT) - cursor.getInt(TlWConst.INDEX_TASK_REMIND_COUNT_REMAIN);
        info.receiverClass = TlRemindReciver.class;
        return info;
    }

    /**
     * Uses the task title as the debug text for a row id.
     */
    @Override
    protected String getDebugText(long id) {
        return getTitleById(id);
    }

    /**
     * Besides the base links, restores the tomato table's taskId pointing at tasks and this
     * table's ringtone, category, alarm and parent columns; parent_id refers back into this same
     * table.
     */
    @Override
    public void restoreTableRelateId() {
        super.restoreTableRelateId();
        restoreColumnRelateId("t_totmato", getTableName(), "taskId");
        restoreColumnRelateId(getTableName(), "t_ringtone", "remindRingtoneId");
        restoreColumnRelateId(getTableName(), "t_category", "categoryId");
        restoreColumnRelateId(getTableName(), "t_alarm", "alarmId");
        restoreColumnRelateId(getTableName(), getTableName(), "parent_id");
    }

    /**
     * For export, replaces local ids in four columns with text another device can resolve: the
     * ringtone's URI, the category's sync id or its name when it has none, the alarm's summary and
     * the parent's title. The first encoder whose column matches handles it; other columns go to
     * the base class.
     */
    @Override
    protected boolean interceptAddColumn(String column, DBColumnInfo info) {
        if (encodeColumn("remindRingtoneId", column, info, new BaseDao.ColumnEncoder() {
            @Override
            public String encode(long id) {
                return RingtoneDao.me().getUriById(id);
            }
        })) {
            return true;
        }
        // A category sync id above zero wins; the name is only a fallback.
        if (encodeColumn("categoryId", column, info, new BaseDao.ColumnEncoder() {
            @Override
            public String encode(long id) {
                long syncId = BaseCategoryDao.me().getSyncId(id);
                return syncId > 0 ? String.valueOf(syncId) : BaseCategoryDao.me().getName(id);
            }
        })) {
            return true;
        }
        if (encodeColumn("alarmId", column, info, new BaseDao.ColumnEncoder() {
            @Override
            public String encode(long id) {
                return AlarmDao.me().getSummary(id);
            }
        })) {
            return true;
        }
        if (encodeColumn("parent_id", column, info, new BaseDao.ColumnEncoder() {
            @Override
            public String encode(long id) {
                return getTitleById(id);
            }
        })) {
            return true;
        }
        return super.interceptAddColumn(column, info);
    }

    /**
     * Reverses interceptAddColumn on import, turning each text value back into a local id through
     * the lookup matching the export.
     */
    @Override
    protected boolean interceptInsertColumn(ContentValues values, DBColumnInfo info) {
        if (decodeColumn("remindRingtoneId", info, values, new BaseDao.ColumnDecoder() {
            @Override
            public long decode(String value) {
                return RingtoneDao.me().getIdByUrl(value);
            }
        })) {
            return true;
        }
        // Tries the text as a sync id first and falls back to a category name lookup when that
        // gives no id above zero, covering the two forms the encoder writes.
        if (decodeColumn("categoryId", info, values, new BaseDao.ColumnDecoder() {
            @Override
            public long decode(String value) {
                long realId = BaseCategoryDao.me().getRealId(value);
                return realId > 0 ? realId : BaseCategoryDao.me().getIdByName(value);
            }
        })) {
            return true;
        }
        if (decodeColumn("alarmId", info, values, new BaseDao.ColumnDecoder() {
            @Override
            public long decode(String value) {
                return AlarmDao.me().getIdBySummary(value);
            }
        })) {
            return true;
        }
        // Parent links are rebuilt by title, so the parent must already be present locally under
        // the same title when this row is inserted.
        if (decodeColumn("parent_id", info, values, new BaseDao.ColumnDecoder() {
            @Override
            public long decode(String value) {
                return getIdByTitle(value);
            }
        })) {
            return true;
        }
        return super.interceptInsertColumn(values, info);
    }

    /**
     * Finds top-level tasks (parent_id exactly 0) whose title or comment contains text, or that
     * have a child matching it; the same pattern fills all four placeholders and newest ids come
     * first.
     */
    public Cursor getTasksByText(String text) {
        String selection = "(title like ? or comment like ? or id in (select parent_id from " + getTableName()
                + " where title like ? or comment like ?)) and parent_id=0";
        String pattern = "%" + text + "%";
        return query(TlWConst.PROJECTION_TASK, selection, new String[] { pattern, pattern, pattern, pattern },
                "id desc");
    }

    /**
     * Defaults mean no filtering: categoryId 0 and dateFilter -1 add nothing, status STATUS_ALL
     * adds no finished test, and zero date, startDate and endDate are off. includeChild false
     * restricts getTasks to top-level rows.
     */
    public static class TaskQueryOptions {
        long categoryId = 0;
        int sortType = -1;
        int dateFilter = -1;
        int status = TlWConst.STATUS_ALL;
        boolean onlyQueryCount = false;
        boolean includeChild = false;
        long date = 0;
        long startDate = 0;
        long endDate = 0;

        TaskQueryOptions() {
        }

        public static TaskQueryOptionsBuilder builder() {
            return new TaskQueryOptionsBuilder();
        }
    }

    /**
     * Each setter writes into one options object created with the builder and returns the builder
     * for chaining.
     */
    public static final class TaskQueryOptionsBuilder {
        private TaskQueryOptions options;

        public TaskQueryOptionsBuilder() {
            options = new TaskQueryOptions();
        }

        public TaskQueryOptionsBuilder setCategoryId(long categoryId) {
            options.categoryId = categoryId;
            return this;
        }

        public TaskQueryOptionsBuilder setSortType(int sortType) {
            options.sortType = sortType;
            return this;
        }

        public TaskQueryOptionsBuilder setDate(long date) {
            options.date = date;
            return this;
        }

        public TaskQueryOptionsBuilder setStartDate(long startDate) {
            options.startDate = startDate;
            return this;
        }

        public TaskQueryOptionsBuilder setEndDate(long endDate) {
            options.endDate = endDate;
            return this;
        }

        public TaskQueryOptionsBuilder setIncludeChild(boolean include) {
            options.includeChild = include;
            return this;
        }

        public TaskQueryOptionsBuilder setFilter(int filter) {
            options.dateFilter = filter;
            return this;
        }

        public TaskQueryOptionsBuilder setStatus(int status) {
            options.status = status;
            return this;
        }

        public TaskQueryOptionsBuilder onlyQueryCount(boolean onlyQuery) {
            options.onlyQueryCount = onlyQuery;
            return this;
        }

        /**
         * Returns that same object rather than a copy, so setting more values after build changes
         * options already handed out.
         */
        public TaskQueryOptions build() {
            return options;
        }
    }

    /**
     * Applies one reminder setting to every task row, since the statement has no where clause.
     */
    public void updateAllRemindSettings(int type, long ringtoneId, int ringtoneCount, int vibrateCount, boolean loop) {
        String sql = "update " + getTableName() + " set remindType=?,";
        sql += "remindRingtoneId=?,ringtoneCount=?,vibrateCount=?";
        sql += ",ringtoneLoop=?";
        sqlUpdate(sql, new String[] {
                String.valueOf(type),
                String.valueOf(ringtoneId),
                String.valueOf(ringtoneCount),
                String.valueOf(vibrateCount),
                loop ? "1" : "0" }, ringtoneId);
    }

    @Override
    protected boolean enableSyncId() {
        return true;
    }
}
