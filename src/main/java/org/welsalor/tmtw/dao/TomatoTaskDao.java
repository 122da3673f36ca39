/*
 * Reads and writes task rows in t_tmt_task through a lazily created singleton. Query methods
 * return open cursors over PROJECTION_TASK that the caller must close, and the update helpers
 * match on both id and module. A task's tomatoes in t_totmato are tied to it by taskId: deleting a
 * task removes them too, and restoreTableRelateId also covers that column. For syncing, parentId
 * is translated between local ids and sync ids through ActivityHelper, and sync ids are enabled
 * for this table.
 */
package org.welsalor.tmtw.dao;

import android.content.ContentValues;
import android.database.Cursor;

import org.welsalor.base.ActivityHelper;
import org.welsalor.base.dao.BaseDao;
import org.welsalor.base.dao.DBColumnInfo;
import org.welsalor.tmtw.core.TMTWConst;

public class TomatoTaskDao extends BaseDao {
    private static TomatoTaskDao me;

    private TomatoTaskDao() {
    }

    public static TomatoTaskDao me() {
        if (me == null) {
            me = new TomatoTaskDao();
        }
        return me;
    }
    
    public void syncAllToTP() {
        sqlUpdate("update " + getTableName() + " set module=?",
                new String[]{String.valueOf(6)}, -1L);
    }

    public void delete(long id, int module) {
        // The task row is removed first, by id alone, and then its tomatoes with the same task id
        // and module.
        super.delete(id);
        TomatoDao.me().deleteByTaskId(id, module);
    }

    public Cursor getById(long id) {
        return query(TMTWConst.PROJECTION_TASK, "id=?", new String[]{String.valueOf(id)}, null);
    }

    public Cursor getByName(String name) {
        return query(TMTWConst.PROJECTION_TASK, "name=?", new String[]{name}, null);
    }

    public Cursor getNotFinished() {
        // State 1 means finished, as set by updateTaskState(true) and tested by isFinished; every
        // other state counts as open.
        return query(TMTWConst.PROJECTION_TASK, "state<>1", null, null);
    }

    public void updateTaskState(int module, long id, boolean state) {
        sqlUpdate("update " + getTableName() + " set state=? where id=? and module=?", new String[]{
                state ? "1" : "0", String.valueOf(id), String.valueOf(module)}, id);
    }

    public void updateTaskLastTime(int module, long id) {
        // Stamps the current clock time. TomatoDao.save calls this for the task of every tomato it
        // saves.
        sqlUpdate("update " + getTableName() + " set lastTime=? where id=? and module=?", new String[]{
                String.valueOf(System.currentTimeMillis()), String.valueOf(id), String.valueOf(module)}, id);
    }

    public void updateTaskFinishTime(int module, long id) {
        sqlUpdate("update " + getTableName() + " set finishTime=? where id=? and module=?", new String[]{
                String.valueOf(System.currentTimeMillis()), String.valueOf(id), String.valueOf(module)}, id);
    }

    public boolean isFinished(int module, long id) {
        // True only when the stored state is exactly 1.
        return queryLong(getDbForQuery(), "select state from " + getTableName() + " where id=? and module=?",
                new String[]{String.valueOf(id), String.valueOf(module)}) == 1;
    }

    public String getTaskName(int module, long id) {
        return queryString(getDbForQuery(), "select name from " + getTableName() + " where id=? and module=?",
                new String[]{String.valueOf(id), String.valueOf(module)});
    }

    @Override
    protected String getTableName() {
        return "t_tmt_task";
    }

    @Override
    protected String getSyncTableName() {
        return "tmt_task";
    }

    /**
     * Writes only name, parentId and module. An update therefore keeps state, lastTime and
     * finishTime, and a new row starts with state 0 from the table default.
     */
    public long save(long id, int module, long parentId, String name) {
        ContentValues values = new ContentValues();
        values.put("name", name);
        values.put("parentId", parentId);
        values.put("module", module);
        if (id > 0) {
            update(values, "id=?", new String[]{
                    String.valueOf(id)});
            return id;
        } else {
            return insert(values);
        }
    }
    
    @Override
    public void restoreTableRelateId() {
        super.restoreTableRelateId();
        // Also passes the tomato table and its taskId column to restoreColumnRelateId, against
        // this table.
        restoreColumnRelateId("t_totmato", getTableName(), "taskId");
    }
    
    @Override
    protected boolean interceptAddColumn(final int module, String columnName, DBColumnInfo info) {
        // Translates parentId to its sync id before any other column gets the base handling. The
        // decoder below maps it back and reads unparseable text as 0.
        if (encodeColumn("parentId", columnName, info, new ColumnEncoder() {
            @Override
            public String encode(long realValue) {
                return String.valueOf(
                        ActivityHelper.me().getSyncId(TomatoTaskDao.this.getTableName(), "parentId", module, realValue));
            }}))
            return true;
        return super.interceptAddColumn(columnName, info);
    }
    
    @Override
    protected boolean interceptInsertColumn(final int module, ContentValues values, DBColumnInfo info) {
        if (decodeColumn("parentId", info, values, new ColumnDecoder() {
            @Override
            public long decode(String syncIdStr) {
                long syncId = 0;
                try {
                    syncId = Long.valueOf(syncIdStr);
                } catch (Exception e) {
                }
                return ActivityHelper.me().getRealId(TomatoTaskDao.this.getTableName(), "parentId", module, syncId);
            }
        }))
            return true;
        return super.interceptInsertColumn(values, info);
    }
    public Cursor getAll() {
        // Ascending state puts open tasks (0) before finished ones (1), and within each group the
        // most recently used come first.
        return query(TMTWConst.PROJECTION_TASK, null, null, "state asc,lastTime desc");
    }

    public Cursor getByParentId(int module, long parentId) {
        return query(TMTWConst.PROJECTION_TASK, "parentId=? and module=?", new String[]{String.valueOf(parentId), String.valueOf(module)},
                "state asc,lastTime desc");
    }

    @Override
    protected boolean enableSyncId() {
        return true;
    }
}
