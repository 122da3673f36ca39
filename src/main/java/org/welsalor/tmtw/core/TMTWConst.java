/*
 * Shared constants for the tomato task module: database and column names, cursor column indices,
 * tomato states and types, setting keys with their defaults, and display colours. The INDEX
 * constants are positions in the PROJECTION arrays, so both must change together.
 */
package org.welsalor.tmtw.core;

import android.graphics.Color;

public class TMTWConst {
	
	public static final String DB_NAME = "tomato_task.db";
	public static final String DB_TABLE_TASK = "t_tmt_task";
	public static final int DB_VERSION = 1;
	
	public static final String DB_TABLE_TOMATO = "t_totmato";
	
	public static final String DB_COLUMN_NAME = "name";

	public static final String DB_COLUMN_LAST_TIME = "lastTime";
	public static final String DB_COLUMN_STATE = "state";
	public static final String DB_COLUMN_FINISH_TIME = "finishTime";
	public static final String DB_COLUMN_PARENT_ID = "parentId";
	
	public static final String DB_COLUMN_TOMATO_TYPE = "tomatoType";
	public static final String DB_COLUMN_TASK_NAME = "taskName";
	public static final String DB_COLUMN_START_TIME = "startTime";
	public static final String DB_COLUMN_END_TIME = "endTime";
	public static final String DB_COLUMN_TASK_ID = "taskId";
	public static final String DB_COLUMN_START_TIME_DATE = "startTimeDate";
	public static final String DB_COLUMN_END_TIME_DATE = "endTimeDate";
	public static final String DB_COLUMN_FINISH_TIME_DATE = "finshTimeDate";
	
	/**
	 * Each index is its column's position in PROJECTION_TASK: id 0, name 1, state 2, lastTime 3,
	 * finishTime 4, parentId 5.
	 */
	public static final int INDEX_TASK_ID = 0;
	public static final int INDEX_TASK_NAME = INDEX_TASK_ID + 1;
	public static final int INDEX_TASK_STATE = INDEX_TASK_NAME + 1;
	public static final int INDEX_TASK_LAST_TIME = INDEX_TASK_STATE + 1;
	public static final int INDEX_TASK_FINISH_TIME = INDEX_TASK_LAST_TIME + 1;
	public static final int INDEX_TASK_PARENT_ID = INDEX_TASK_FINISH_TIME + 1;
	
	/**
	 * Positions in PROJECTION_TOMATO, from id at 0 through module at 8.
	 */
	public static final int INDEX_TOMATO_ID = 0;
	public static final int INDEX_TOMATO_START_TIME = INDEX_TOMATO_ID + 1;
	public static final int INDEX_TOMATO_END_TIME = INDEX_TOMATO_START_TIME + 1;
	public static final int INDEX_TOMATO_FINISH_TIME = INDEX_TOMATO_END_TIME + 1;
	public static final int INDEX_TOMATO_TASK_ID = INDEX_TOMATO_FINISH_TIME + 1;
	public static final int INDEX_TOMATO_STATE = INDEX_TOMATO_TASK_ID + 1;
	public static final int INDEX_TOMATO_TASK_NAME = INDEX_TOMATO_STATE + 1;
	public static final int INDEX_TOMATO_TYPE = INDEX_TOMATO_TASK_NAME + 1;
	public static final int INDEX_TOMATO_MODULE = INDEX_TOMATO_TYPE + 1;
	
	/**
	 * Stored tomato state values; stopTomato writes TOMATO_STATE_STOP.
	 */
	public static final int TOMATO_STATE_START = 1;
	public static final int TOMATO_STATE_STOP = 2;
	
	/**
	 * Tomato type values stored in the tomatoType column.
	 */
	public static final int TOMATO_TYPE_WORK = 1;
	public static final int TOMATO_TYPE_SHOART_REST = 2;
	public static final int TOMATO_TYPE_LONG_REST = 3;
	
	/**
	 * Holds the same value as the "_parent_" extra the list activity puts into its intents.
	 */
	public static final String DATA_KEY_PARENT_ID = "_parent_";
	
	public static final String[] PROJECTION_TASK = {
		"id",
		DB_COLUMN_NAME,
		DB_COLUMN_STATE,
		DB_COLUMN_LAST_TIME,
		DB_COLUMN_FINISH_TIME,
		DB_COLUMN_PARENT_ID,
	};

	/**
	 * The tomato projection reuses the finishTime and state column names defined for tasks.
	 */
	public static final String[] PROJECTION_TOMATO = {
		"id",
		DB_COLUMN_START_TIME,
		DB_COLUMN_END_TIME,
		DB_COLUMN_FINISH_TIME,
		DB_COLUMN_TASK_ID,
		DB_COLUMN_STATE,
		DB_COLUMN_TASK_NAME,
		DB_COLUMN_TOMATO_TYPE,
		"module",
	};
	
	public static final String SETTING_WORK_MINUTES = "tmt_work_mintues";
	public static final int DEFAULT_WORK_MINTUES = 40;
	public static final String SETTING_REMIND_RINGTONE = "tmt_remind_ringtone";
	public static final boolean DEFAULT_REMIND_RINGTONE = true;
	public static final String SETTING_REMIND_VIBRATE = "tmt_remind_vibrate";
	public static final boolean DEFAULT_REMIND_VIBRATE = true;
	public static final String SETTING_RINGTONE = "tmt_ringtone";

	public static final String SETTING_SHORT_REST_MINUTES = "tmt_short_rest_mintues";
	public static final int DEFAULT_SHORT_REST_MINTUES = 5;
	public static final String SETTING_LONG_REST_MINUTES = "tmt_long_rest_mintues";
	public static final int DEFAULT_LONG_REST_MINTUES = 20;
	
	/**
	 * Colours are parsed once, when the class loads.
	 */
	public static final int COLOR_NORMAL = Color.parseColor("#1BA1E2");
	public static final int COLOR_WORK = Color.parseColor("#EA6060");
	public static final int COLOR_REST = Color.parseColor("#00AF6C");
}
