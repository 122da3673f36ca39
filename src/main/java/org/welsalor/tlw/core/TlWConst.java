/*
 * Shared constants for the task app: preference keys and their defaults, keys for values passed
 * between components, integer codes for status, sorting, reminders, views, date filters and
 * priorities, plus database and column names. PROJECTION_TASK lists task columns in a fixed order,
 * and the INDEX_TASK_* values are positions in that array. The widget service reads task cursor
 * columns through these indices and maps its own stored widget choices onto the STATUS_* and
 * FILTER_BY_* codes. Changing an order or a code here therefore changes how stored or queried data
 * is read elsewhere.
 */
package org.welsalor.tlw.core;

public class TlWConst {
	/**
	 * Base URL made of scheme, host and port, with no trailing path or slash, so any path appended
	 * to it must begin with a slash.
	 */
	public static final String HTTP_SERVER = "http://203.0.113.1:9092";

	/**
	 * Preference keys are looked up by their exact string, as Config.me().getLong and getInt do in
	 * the widget service, so changing a string leaves a value saved under the old key unread.
	 */
	public static final String SETTING_INITIALIZED = "setting_init"; 
	public static final String SETTING_SORT_TYPE = "setting_sort_type";
	public static final String SETTING_FIRST_LAUNCH_PENDING = "setting_first_launch_pending";
	public static final String SETTING_APP_FIRST_TIME_START = "setting_app_first_time_start";
	public static final String SETTING_DEFAULT_PRIORITY = "setting_tl_default_priority";
	public static final String SETTING_DEFAULT_REMIND = "setting_tl_default_remind";
	public static final String SETTING_DEFAULT_REMIND_TYPE = "setting_tl_default_remind_type";
	public static final String SETTING_DEFAULT_REMIND_RID = "setting_tl_default_remind_rid";
	public static final String SETTING_DEFAULT_REMIND_COUNT = "setting_tl_default_remind_count";
	public static final String SETTING_DEFAULT_REMIND_AT = "setting_tl_default_remind_at";
	public static final String SETTING_DEFAULT_ALARM = "setting_tl_default_alarm";
	/**
	 * The widget service reads STATUS_ID and DAY_ID with a default of 1 and CATEGORY_ID with a
	 * default of -1. The stored values are widget choices, not the STATUS_* or FILTER_BY_* codes;
	 * the service translates them.
	 */
	public static final String SETTING_WIDGET_STATUS_ID = "setting_widget_status_id";
	public static final String SETTING_WIDGET_DAY_ID = "setting_widget_day_id";
	public static final String SETTING_WIDGET_CATEGORY_ID = "setting_widget_category_id";
	public static final String SETTING_WIDGET_CATEGORY_INDEX = "setting_widget_category_index";
	public static final String SETTING_TASK_LIST_SHOW_MODE = "setting_task_list_show_mode";
	public static final String SETTING_AUTO_DELETE_FINISHED = "setting_key_auto_delete_finished";
	public static final String SETTING_PLAY_FINISHED_AUDIO = "setting_key_play_finished_audio";
	public static final String SETTING_DISABLE_QUIT_CONFIRM = "setting_disable_quit_confirm";
	public static final String SETTING_REMIND_EXPIRED_TASKS = "setting_remind_expired_tasks";
	public static final String SETTING_AUTO_FINISH_PARENT_TASK = "setting_tl_auto_finish_parent_task";
	public static final String SETTING_QUICK_NEW_TASK = "setting_tl_quick_new_task";
	public static final String SETTING_HIDE_FINISHED_TASK = "setting_hide_finished_task";
	public static final String SETTING_HIDE_FINISHED_TAB = "setting_tl_hide_finished_tab";
	public static final String SETTING_HIDE_ALL_TAB = "setting_tl_hide_all_tab";
	public static final String SETTING_HIDE_LIST_COMMENT = "setting_tl_hide_list_comment";
	public static final String SETTING_REPEAT_TASK_SHOW_MODE = "setting_repeat_task_show_mode";
	public static final String SETTING_SAVE_REPEAT_TASK_HISTORY = "setting_save_repeat_task_history";
	public static final String SETTING_SHOW_CATEGORY_MODULE = "setting_show_category_module";
	public static final String SETTING_SHOW_STATE_MODULE = "setting_show_state_module";
	public static final String SETTING_SHOW_DATE_MODULE = "setting_show_date_module";
	public static final String SETTING_SHOW_CALENDAR_MODULE = "setting_show_calendar_module";
	
	/**
	 * Default values for the SETTING_SHOW_*_MODULE keys; all four are on.
	 */
	public static final boolean DEFAULT_SHOW_CATEGORY_MODULE = true;
	public static final boolean DEFAULT_SHOW_STATE_MODULE = true;
	public static final boolean DEFAULT_SHOW_DATE_MODULE = true;
	public static final boolean DEFAULT_SHOW_CALENDAR_MODULE = true;

	public static final boolean DEFAULT_REMIND_EXPIRED_TASKS = true;
	public static final boolean DEFAULT_HIDE_ALL_TAB = false;
	public static final boolean DEFAULT_HIDE_FINISHED_TAB = false;
	public static final boolean DEFAULT_HIDE_FINISHED_TASK = false;
	public static final boolean DEFAULT_HIDE_LIST_COMMENT = false;
	public static final boolean DEFAULT_AUTO_FINISH_PARENT_TASK = true;
	public static final boolean DEFAULT_AUTO_DEL_FINISHED = false;
	public static final boolean DEFAULT_PLAY_FINISHED_AUDIO = false;
	public static final boolean DEFAULT_QUICK_NEW_TASK = false;
	public static final boolean DEFAULT_SAVE_REPEAT_TASK_HISTORY = false;
	/**
	 * This forward reference is legal because it is qualified by the class name, and the
	 * referenced value is a compile-time constant, so the default is 0.
	 */
	public static final int DEFAULT_REPEAT_TASK_SHOW_MODE = TlWConst.REPEAT_TASK_SHOW_MODE_ALL;

	/**
	 * The widget service puts the task id under the literal "_id_", which is the same string as
	 * DATA_KEY_ID, so the two must stay equal.
	 */
	public static final String DATA_KEY_SEARCH_WORD = "_search_word_";
	public static final String DATA_KEY_NAME = "_name_";
	public static final String DATA_KEY_TYPE = "_type_";
	public static final String DATA_KEY_URI = "_uri_";
	public static final String DATA_KEY_ID = "_id_";
	public static final String DATA_KEY_FILTER_BY = "_filter_by_";
	public static final String DATA_KEY_MODE = "_mode_";
	public static final String DATA_KEY_PACKAGE = "_pkg_";
	public static final String DATA_KEY_TITLE = "_title_";
	public static final String DATA_KEY_CONTENT = "_content_";
	public static final String DATA_KEY_STATUS = "_status_";
	public static final String DATA_KEY_BACK_TO_HOME = "_back_to_home_";
	public static final String DATA_KEY_VALUE = "_value_";
	public static final String DATA_KEY_PARENT_ID = "_parent_id_";
	public static final String DATA_KEY_INCLUDE_CHILD = "_include_child_";
	public static final String DATA_KEY_JUMP_TO_EXPIRED_NOT_FINISHED = "_jump_to_expired_not_finihsed_";

	public static final int STATUS_UNDERWAY = 0;
	public static final int STATUS_FINISHED = 1;
	/**
	 * STATUS_ALL (-1) stands for no restriction on finished state; the widget passes it when its
	 * stored status choice is 0.
	 */
	public static final int STATUS_ALL = -1;

	public static final int SORT_TYPE_DEADLINE = 0;
	public static final int SORT_TYPE_PRIORITY = 1;
	public static final int SORT_TYPE_ADDTIME_ASC = 2;
	public static final int SORT_TYPE_ADDTIME_DESC = 3;
	public static final int SORT_TYPE_TITLE = 4;
	public static final int SORT_TYPE_DRAG = 5;
	public static final int SORT_TYPE_FINISH_TIME = 6;

	public static final int REMIND_TYPE_VIBRATE_AND_RINGTONE = 0;
	public static final int REMIND_TYPE_RINGTONE = 1;
	public static final int REMIND_TYPE_VIBRATE = 2;

	public static final int REMIND_AT_DUE = 0;
	public static final int REMIND_AT_BEFORE10 = 1;
	public static final int REMIND_AT_BEFORE30 = 2;
	public static final int REMIND_AT_USERDEFINE = 3;
	
	public static final int SHOW_MODE_CATEGORY = 0;
	public static final int SHOW_MODE_STATUS = 1;
	public static final int SHOW_MODE_DATE = 2;
	public static final int SHOW_MODE_CALENDAR = 3;
	
	public static final int FILTER_BY_TODAY = 1;
	/**
	 * The codes skip 2, so the widget's day choice 2 has to be mapped to FILTER_BY_TOMMOROW, which
	 * is 3. The widget uses -1, which is not a constant here, for no day filter.
	 */
	public static final int FILTER_BY_TOMMOROW = 3;
	public static final int FILTER_BY_YESTERDAY = 4;
	public static final int FILTER_BY_FUTURE = 5;
	public static final int FILTER_BY_EARLY = 6;
	
	/**
	 * Priority values as read from the priority column and passed, together with the finished
	 * flag, to TaskAdapter.getPriorityResource by the widget.
	 */
	public static final int P0 = 0;
	public static final int P1 = 1;
	public static final int P2 = 2;
	public static final int P3 = 3;
	
	public static final int REPEAT_TASK_SHOW_MODE_ALL = 0;
	public static final int REPEAT_TASK_SHOW_MODE_8 = 1;
	public static final int REPEAT_TASK_SHOW_MODE_12 = 2;
	
	public static final String DB_TABLE_TASK = "t_task";
	public static final String DB_NAME = "task.db";
	public static final int DB_VERSION = 16;

	/**
	 * Not every column name here appears in PROJECTION_TASK, for example latestDeadLine,
	 * logContent and sortTag. PROJECTION_TASK also has id, ringtoneCount, vibrateCount,
	 * ringtoneLoop and position, which have no DB_COLUMN constant.
	 */
	public final static String DB_COLUMN_ADD_TIME = "addTime";
	public final static String DB_COLUMN_MOD_TIME = "modTime";
	public final static String DB_COLUMN_FINISH_TIME = "finishTime";
	public final static String DB_COLUMN_DEAD_LINE = "deadLine";
	public final static String DB_COLUMN_DEAD_LINE_DATE = "deadLineDate";
	public final static String DB_COLUMN_PRIORITY = "priority";
	public final static String DB_COLUMN_COMMENT = "comment";
	public final static String DB_COLUMN_REMIND = "remind";
	public final static String DB_COLUMN_REMIND_AT = "remindAt";
	public final static String DB_COLUMN_REMIND_TIME = "remindTime";
	public final static String DB_COLUMN_REMIND_RINGTONE = "remindRingtone";
	public final static String DB_COLUMN_REMIND_RINGTONE_ID = "remindRingtoneId";
	public final static String DB_COLUMN_REMIND_TYPE = "remindType";
	public final static String DB_COLUMN_REMIND_COUNT = "remindCount";
	public final static String DB_COLUMN_REMIND_COUNT_REMAIN = "remindCountRemain";
	public final static String DB_COLUMN_ALARM_ID = "alarmId";
	public final static String DB_COLUMN_REPEAT = "repeat";
	public final static String DB_COLUMN_CATEGORY_ID = "categoryId";
	public final static String DB_COLUMN_FINISHED = "finished";
	public final static String DB_COLUMN_TITLE = "title";
	public final static String DB_COLUMN_PARENT_ID = "parent_id";
	public final static String DB_COLUMN_NAME = "name";
	public final static String DB_COLUMN_TOP = "onTop";
	public final static String DB_COLUMN_LATEST_DEAD_LINE = "latestDeadLine";
	public final static String DB_COLUMN_LATEST_DEAD_LINE_DATE = "latestDeadLineDate";
	public final static String DB_COLUMN_CHILD_COUNT = "child_count";
	public final static String DB_COLUMN_CHILD_FINIISH_COUNT = "child_finish_count";
	public final static String DB_COLUMN_LOG_CONTENT = "logContent";
	public final static String DB_COLUMN_LOG_CLASS = "logClass";
	public final static String DB_COLUMN_LOG_TIME = "logTime";
	public final static String DB_COLUMN_SORT_TAG = "sortTag";

	public final static int NEED_OFFERS_ADD_CHILD = 10;

	public final static String NEED_OFFER_KEY_ADD_CHILD = "need_offer_add_child";

	/**
	 * The 29 entries are read by INDEX_TASK_* positions 0 to 28, so inserting, removing or
	 * reordering a name here shifts every later index, and those index constants must be changed
	 * to match.
	 */
	public static final String PROJECTION_TASK[] = { 
		"id", 
		"title", 
		"addTime",
		"modTime",
		"finishTime", 
		"deadLine",
		"priority",
		"comment",
		"remind",
		"remindTime",
		"remindRingtone",
		"remindType",
		"remindCount",
		"finished", 
		"remindCountRemain",
		"deadLineDate",
		"remindAt",
		"remindRingtoneId",
		"repeat",
		"alarmId",
		"categoryId",
		"ringtoneCount",
		"vibrateCount",
		"ringtoneLoop",
		"parent_id",
		"child_count",
		"child_finish_count",
		"onTop",
		"position"
	};

	/**
	 * Each value is the position of the column in PROJECTION_TASK. For example,
	 * INDEX_TASK_FINISHED is 13, which is "finished", and INDEX_TASK_CID is 20, which is
	 * "categoryId". The order follows the array, not the order of the DB_COLUMN constants.
	 */
	public static final int INDEX_TASK_ID = 0;
	public static final int INDEX_TASK_TITLE = 1;
	public static final int INDEX_TASK_ADD_TIME = 2;
	public static final int INDEX_TASK_MOD_TIME = 3;
	public static final int INDEX_TASK_FINISH_TIME = 4;
	public static final int INDEX_TASK_DEAD_LINE = 5;
	public static final int INDEX_TASK_PRIORITY = 6;
	public static final int INDEX_TASK_COMMENT = 7;
	public static final int INDEX_TASK_REMIND = 8;
	public static final int INDEX_TASK_REMIND_TIME = 9;
	public static final int INDEX_TASK_REMIND_RINGTONE = 10;
	public static final int INDEX_TASK_REMIND_TYPE = 11;
	public static final int INDEX_TASK_REMIND_COUNT = 12;
	public static final int INDEX_TASK_FINISHED = 13;
	public static final int INDEX_TASK_REMIND_COUNT_REMAIN = 14;
	public static final int INDEX_TASK_DEAD_LINE_DATE = 15;
	public static final int INDEX_TASK_REMIND_AT = 16;
	public static final int INDEX_TASK_REMIND_RINGTONE_ID = 17;
	public static final int INDEX_TASK_REPEAT = 18;
	public static final int INDEX_TASK_ALARM_ID = 19;
	public static final int INDEX_TASK_CID = 20;
	public static final int INDEX_TASK_RINGTONE_COUNT = 21;
	public static final int INDEX_TASK_VIBRATE_COUNT = 22;
	public static final int INDEX_TASK_RINGTONE_LOOP = 23;
	public static final int INDEX_TASK_PARENT_ID = 24;
	/**
	 * Child counts come from the child_count and child_finish_count columns; the widget shows them
	 * as finished over total.
	 */
	public static final int INDEX_TASK_CHILD_COUNT = 25;
	public static final int INDEX_TASK_CHILD_FINISHED_COUNT = 26;
	public static final int INDEX_TASK_TOP = 27;
	public static final int INDEX_TASK_POSITION = 28;

}
