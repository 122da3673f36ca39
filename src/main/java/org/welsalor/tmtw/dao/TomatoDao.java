/*
 * Reads and writes tomato rows in t_totmato through a lazily created singleton. Queries use
 * PROJECTION_TOMATO and are turned into TomatoInfo objects by cursorToObject or cursorToObjects,
 * which map each row through fromCursor and close the cursor. save inserts or updates a row and
 * first stamps the owning task's lastTime through TomatoTaskDao. The time totals sum the durations
 * of stopped work tomatoes. The sync hooks translate taskId between local ids and sync ids through
 * ActivityHelper.
 */
package org.welsalor.tmtw.dao;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import org.welsalor.base.ActivityHelper;
import org.welsalor.base.dao.BaseDao;
import org.welsalor.base.dao.DBColumnInfo;
import org.welsalor.base.util.DateUtil;
import org.welsalor.tmtw.core.TMTWActivityHelper;
import org.welsalor.tmtw.core.TMTWConst;

public class TomatoDao extends BaseDao {
    private static TomatoDao me;

    private TomatoDao() {
    }

    public static TomatoDao me() {
        if (me == null) {
            me = new TomatoDao();
        }
        return me;
    }

    public TomatoInfo getById(long id) {
        Cursor cursor = query(TMTWConst.PROJECTION_TOMATO, "id=?", new String[]{String.valueOf(id)}, null);
        return cursorToObject(cursor);
    }

    public TomatoInfo getTaskCurrentTomato(long taskId, int module) {
        // Sorting by id descending makes the first row the most recently inserted tomato for this
        // task and module, of any type or state. The result is null when none exists.
        Cursor cursor = query(TMTWConst.PROJECTION_TOMATO, "taskId=? and module=?", new String[]{
                String.valueOf(taskId), String.valueOf(module)},
                "id desc");
        return cursorToObject(cursor);
    }
    
    public long getTaskTomatoLastTime(long taskId, int module) {
        // Takes the latest startTime among all tomatoes of the task in this module, including rest
        // and running ones.
        return queryLong(getDbForQuery(), "select max(startTime) from " + getTableName() + " where taskId=? and module=?", new String[]{
                String.valueOf(taskId), String.valueOf(module)});
    }

    public TomatoInfo getCurrentStartedTomato() {
        // No ordering is given, so if several rows are running, the query does not define which
        // one comes back.
        Cursor cursor = query(TMTWConst.PROJECTION_TOMATO, "state=?", new String[]{String.valueOf(TomatoInfo.STATE_RUNING)}, null);
        return cursorToObject(cursor);
    }

    public List<TomatoInfo> getTaskTomatos(long taskId, int module) {
        // Only work tomatoes count here, so rest periods are excluded; rows come newest first.
        Cursor cursor = query(TMTWConst.PROJECTION_TOMATO,
                "taskId=? and tomatoType=? and module=?", new String[]{
                        String.valueOf(taskId), String.valueOf(TomatoInfo.TOMATO_TYPE_WORK), String.valueOf(module)},
                "id desc");
        return cursorToObjects(cursor);
    }

    /**
     * Sums stopped work tomatoes only, so running ones add nothing. Each one counts from startTime
     * to getOverTime(). For example, start 1000, end 2500 and finish 2000 adds 1000, while the
     * same tomato with finishTime 0 adds 1500.
     */
    public long getTaskTomatoTime(long taskId, int module) {
        long time = 0;
        List<TomatoInfo> infos = getTaskTomatos(taskId, module);
        for (TomatoInfo info : infos) {
            if (info.isStoped()) {
                time += info.getOverTime() - info.startTime;
            }
        }
        return time;
    }

    public long getTaskTomatoTimeToday(long taskId, int module) {
        long time = 0;
        // Gives the same sum as getTaskTomatoTime, limited to rows whose startTimeDate falls on
        // DateUtil.currDay(). The day text is written into the SQL, while the other values are
        // bound.
        Cursor cursor = query(TMTWConst.PROJECTION_TOMATO,
                "taskId=? and date(startTimeDate)='" + DateUtil.currDay() + "' and tomatoType=? and module=?", new String[]{
                        String.valueOf(taskId), String.valueOf(TomatoInfo.TOMATO_TYPE_WORK), String.valueOf(module)},
                "id desc");
        List<TomatoInfo> infos = cursorToObjects(cursor);
        for (TomatoInfo info : infos) {
            if (info.isStoped()) {
                time += info.getOverTime() - info.startTime;
            }
        }
        return time;
    }

    public long getTomatoTimeToday() {
        long time = 0;
        // Gives the stopped work time started today, across all tasks and modules.
        Cursor cursor = query(TMTWConst.PROJECTION_TOMATO,
                "date(startTimeDate)='" + DateUtil.currDay() + "' and tomatoType=?", new String[]{
                        String.valueOf(TomatoInfo.TOMATO_TYPE_WORK)},
                "id desc");
        List<TomatoInfo> infos = cursorToObjects(cursor);
        for (TomatoInfo info : infos) {
            if (info.isStoped()) {
                time += info.getOverTime() - info.startTime;
            }
        }
        return time;
    }

    @Override
    protected String getTableName() {
        return "t_totmato";
    }

    @Override
    protected String getSyncTableName() {
        return "tmt_tomato";
    }

    /**
     * When info.id is not positive, it inserts and returns what insert gives back; otherwise it
     * updates that row and returns info.id.
     */
    public long save(TomatoInfo info) {
        ContentValues values = new ContentValues();
        values.put("startTime", info.startTime);
        values.put("tomatoType", info.type);
        values.put("module", info.module);
        // Date text columns are written only for positive times. A zero time therefore leaves the
        // date column null on insert and unchanged on update, while the numeric column is written
        // either way.
        if (info.startTime > 0) {
            values.put("startTimeDate", DateUtil.dateTimeStringDao(info.startTime));
        }
        values.put("endTime", info.endTime);
        if (info.endTime > 0) {
            values.put("endTimeDate", DateUtil.dateTimeStringDao(info.endTime));
        }
        values.put("finishTime", info.finishTime);
        if (info.finishTime > 0) {
            values.put("finshTimeDate", DateUtil.dateTimeStringDao(info.finishTime));
        }
        values.put("state", info.state);
        values.put("taskId", info.taskId);
        // A null name is skipped, so updating a tomato never clears a stored task name.
        if (info.taskName != null) {
            values.put("taskName", info.taskName);
        }
        // Runs on every save, before the tomato row itself is written, and marks the owning task
        // as just used.
        TomatoTaskDao.me().updateTaskLastTime(info.module, info.taskId);
        if (info.id > 0) {
            update(values, "id=?", new String[]{
                    String.valueOf(info.id)});
            return info.id;
        } else {
            return insert(values);
        }
    }

    public Cursor getAll(int module) {
        return query(TMTWConst.PROJECTION_TOMATO, "module=?", new String[]{String.valueOf(module)}, null);
    }

    private List<TomatoInfo> cursorToObjects(Cursor cursor) {
        List<TomatoInfo> infos = new ArrayList<TomatoInfo>();
        // Reads every row in order and then closes the cursor; a null cursor yields an empty list.
        while (cursor != null && cursor.moveToNext()) {
            infos.add(fromCursor(cursor));
        }
        if (cursor != null) {
            cursor.close();
        }
        return infos;
    }

    private TomatoInfo fromCursor(Cursor cursor) {
        TomatoInfo info = new TomatoInfo();
        // Column positions come from TMTWConst and must match the column order of
        // PROJECTION_TOMATO.
        info.id = cursor.getLong(TMTWConst.INDEX_TOMATO_ID);
        info.taskId = cursor.getLong(TMTWConst.INDEX_TOMATO_TASK_ID);
        info.taskName = cursor.getString(TMTWConst.INDEX_TOMATO_TASK_NAME);
        info.state = cursor.getInt(TMTWConst.INDEX_TOMATO_STATE);
        info.type = cursor.getInt(TMTWConst.INDEX_TOMATO_TYPE);
        info.startTime = cursor.getLong(TMTWConst.INDEX_TOMATO_START_TIME);
        info.endTime = cursor.getLong(TMTWConst.INDEX_TOMATO_END_TIME);
        info.finishTime = cursor.getLong(TMTWConst.INDEX_TOMATO_FINISH_TIME);
        info.module = cursor.getInt(TMTWConst.INDEX_TOMATO_MODULE);
        return info;
    }

    public void updateStartedTomatoState() {
        Cursor cursor = query(TMTWConst.PROJECTION_TOMATO, "state=?",
                new String[]{String.valueOf(TomatoInfo.STATE_RUNING)}, null);
        List<TomatoInfo> infos = cursorToObjects(cursor);
        for (TomatoInfo info : infos) {
            // A running tomato whose planned endTime has passed is handed to
            // TMTWActivityHelper.stopTomato.
            if (System.currentTimeMillis() > info.endTime) {
                TMTWActivityHelper.me().stopTomato(appContext, info);
            }
        }
    }

    public void updateTomatoState(long id, int state) {
        sqlUpdate("update " + getTableName() + " set state=? where id=?", new String[]{
                String.valueOf(state), String.valueOf(id)}, id);
    }

    public void deleteByTaskId(long taskId, int module) {
        delete("taskId=? and module=?", new String[]{
                String.valueOf(taskId), String.valueOf(module)});
    }

    @Override
    protected boolean interceptAddColumn(final int module, String columnName, DBColumnInfo info) {
        // For the taskId column, the local task id is replaced by the task's sync id from
        // ActivityHelper. Other columns fall through to the base handling.
        if (encodeColumn("taskId", columnName, info, new ColumnEncoder() {
            @Override
            public String encode(long realValue) {
                return String.valueOf(
                        ActivityHelper.me().getSyncId(TomatoDao.this.getTableName(), "taskId", module, realValue));
            }}))
            return true;
        return super.interceptAddColumn(columnName, info);
    }
    
    @Override
    protected boolean interceptInsertColumn(final int module, ContentValues values, DBColumnInfo info) {
        if (decodeColumn("taskId", info, values, new ColumnDecoder() {
            @Override
            public long decode(String syncIdStr) {
                // Unparseable text leaves syncId at 0, and that value is still passed to getRealId
                // to map back to a local task id.
                long syncId = 0;
                try {
                    syncId = Long.valueOf(syncIdStr);
                } catch (Exception e) {
                }
                return ActivityHelper.me().getRealId(TomatoDao.this.getTableName(), "taskId", module, syncId);
            }
        }))
            return true;
        return super.interceptInsertColumn(values, info);
    }

    private TomatoInfo cursorToObject(Cursor cursor) {
        TomatoInfo info = null;
        // Reads only the first row and returns null when the cursor is null or empty. The cursor
        // is closed either way.
        if (cursor != null && cursor.moveToNext()) {
            info = fromCursor(cursor);
        }
        if (cursor != null) {
            cursor.close();
        }
        return info;
    }

    public List<TomatoInfo> getByDate(long startTime) {
        // Matches on the calendar day of startTimeDate for every type, state and module.
        Cursor cursor = query(TMTWConst.PROJECTION_TOMATO, "date(startTimeDate)=?",
                new String[]{DateUtil.dateStringDao(startTime)});
        return cursorToObjects(cursor);
    }

}
