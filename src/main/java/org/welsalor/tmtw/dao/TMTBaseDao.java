/*
 * Opens the app's SQLite file tomato_task.db and builds its schema. born() creates the shared
 * instance, and its internalInit installs a helper that makes the ringtone, tomato and task tables
 * when the database is first created. me() returns null until born() or bornOnlyMyselfAndBase()
 * has run, and only born() also stores the instance in the inherited instanceSuper. The
 * table-specific DAOs read and write the tables created here.
 */
package org.welsalor.tmtw.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.welsalor.base.dao.BaseDao;
import org.welsalor.tmtw.core.TMTWConst;

public class TMTBaseDao extends BaseDao {
    private static TMTBaseDao instance;

    public static TMTBaseDao me() {
        return instance;
    }

    public static void born() {
        instance = new TMTBaseDao();
        instanceSuper = instance;
    }
    
    public static void bornOnlyMyselfAndBase() {
        instance = new TMTBaseDao();
    }

    @Override
    protected void internalInit(Context context, boolean isMain) {
        // Both fields are inherited, and the helper built here is what opens the database file
        // named by getDbName.
        appContext = context;
        dbHelper = new TMTDatabaseHelper(context);
    }

    @Override
    public String getDbName() {
        return "tomato_task.db";
    }

    private class TMTDatabaseHelper extends DatabaseHelper {

        public TMTDatabaseHelper(Context context) {
            super(context, "tomato_task.db", TMTWConst.DB_VERSION, false);
        }

        @Override
        protected void upgradeTable(SQLiteDatabase db, int oldVersion, int newVersion) {
        }

        @Override
        protected void createTables(SQLiteDatabase db) {
            // The ringtone table comes from the inherited createRingtoneTable. Tomato rows point
            // to tasks only through their taskId value, since no foreign key is declared.
            createRingtoneTable(db);
            createTomatoTable(db);
            createTaskTable(db);
        }
    }

    public static void createTaskTable(SQLiteDatabase db) {
        // syncTableColumnForCreate() is spliced into the middle of the column list, so its text
        // must be empty or end with a comma for the statement to parse.
        String sql = "Create Table t_tmt_task (" + "_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "state INTEGER default(0)," +
                "lastTime Long," +
                "parentId Long," +
                "module Integer," +
                "finishTime Long," + syncTableColumnForCreate() +
                "syncId INTEGER default -1," +
                "name Text);";
        db.execSQL(sql);
    }

    public static void createTomatoTable(SQLiteDatabase db) {
        String sql = "Create Table t_totmato (" + "_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "state INTEGER default(0)," +
                "tomatoType INTEGER default(0)," +
                "taskName Text," + syncTableColumnForCreate() +
                "module Integer," +
                "startTime Long," +
                "startTimeDate Date," +
                "endTime Long," +
                "endTimeDate Date," +
                "finishTime Long," +
                "finshTimeDate Date," +
                "taskId INTEGER);";
        db.execSQL(sql);
    }

    @Override
    protected String getSyncTableName() {
        // This class owns no single table, so it returns null here; the tomato and task DAOs
        // return their own names.
        return null;
    }

    @Override
    protected String getTableName() {
        return null;
    }

}
