/*
 * Task-specific helper on top of MMBaseActivityHelper, kept as a static singleton that born()
 * creates and me() returns. It switches off several base features and supplies the background
 * images, notification icon, remind receiver and widget updater. On main-activity load it runs two
 * condition-gated repair passes over stored tasks and can schedule a reminder about expired tasks.
 * On app creation it registers a sync handler that merges duplicate and dismissed categories and
 * then purges rows marked for deletion. finishTask, copyTask and delayTask change task state
 * through TaskDao and the alarm helpers; finishTask cascades to parents and children and can call
 * copyTask to keep history for repeating tasks.
 */
package org.welsalor.tlw.core;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.welsalor.base.ActivityHelper;
import org.welsalor.base.Config;
import org.welsalor.base.dao.AlarmDao;
import org.welsalor.base.http.sync.SyncHandler;
import org.welsalor.base.http.sync.SyncManager;
import org.welsalor.base.other.BaseWidgetUpdater;
import org.welsalor.base.other.NotificationParams;
import org.welsalor.base.util.DateUtil;
import org.welsalor.base.util.SyncUtil;
import org.welsalor.mmbase.MMBaseActivityHelper;
import org.welsalor.mmbase.MMBaseAlarmInfo;
import org.welsalor.mmbase.util.MMBaseUtils;
import org.welsalor.tlw.R;
import org.welsalor.tlw.dao.TaskDao;
import org.welsalor.tlw.dao.TaskInfo;

public class TlWActivityHelper extends MMBaseActivityHelper {
	/**
	 * Holds whatever born() last created; me() returns null until born() has run.
	 */
	protected static TlWActivityHelper instanceWrapper;

	public static TlWActivityHelper me() {
		return instanceWrapper;
	}
	
	public static void born() {
		instanceWrapper = new TlWActivityHelper();
	}

	@Override
	public boolean enableDebug() {
		return false;
	}

	@Override
	public boolean enableUMeng() {
		return false;
	}

	@Override
	public boolean enableTest() {
		return false;
	}

	/**
	 * This hook hands no PendingIntent back to the base class.
	 */
	@Override
	protected PendingIntent needAlive(Context context ) {
		return null;
	}

	@Override
	public boolean enableMzTrialMode() {
		return false;
	}

	@Override
	public boolean enableShareApp() {
		return false;
	}

	@Override
	public boolean enableAppX() {
		return false;
	}
	
	@Override
	protected void initBkImageList() {
		// Every build gets these four backgrounds and the final two, each passed with a second
		// integer argument.
		mBkImageList.add(new BkImage(R.drawable.wlbackground05_mobile, 0));
		mBkImageList.add(new BkImage(R.drawable.wlbackground06_mobile, 0));
		mBkImageList.add(new BkImage(R.drawable.wlbackground07_mobile, 0));
		mBkImageList.add(new BkImage(R.drawable.wlbackground08_mobile, 0));
		// Google Play builds skip the eleven extra backgrounds below, so their list has six
		// entries instead of seventeen.
		if (!forGooglePlay()) {
			mBkImageList.add(new BkImage(R.drawable.wlbackground09_mobile, 0));
			mBkImageList.add(new BkImage(R.drawable.wlbackground14_mobile, 0));
			mBkImageList.add(new BkImage(R.drawable.wlbackground20_mobile, 20));
			mBkImageList.add(new BkImage(R.drawable.wlbackground21_mobile, 20));
			mBkImageList.add(new BkImage(R.drawable.wlbackground22_mobile, 20));
			mBkImageList.add(new BkImage(R.drawable.wlbackground24_mobile, 20));
			mBkImageList.add(new BkImage(R.drawable.wlbackground25_mobile, 20));
			mBkImageList.add(new BkImage(R.drawable.wlbackground27_mobile, 20));
			mBkImageList.add(new BkImage(R.drawable.wlbackground28_mobile, 20));
			mBkImageList.add(new BkImage(R.drawable.wlbackground29_mobile, 20));
			mBkImageList.add(new BkImage(R.drawable.wlbackground30_mobile, 20));
		}
		mBkImageList.add(new BkImage(R.drawable.padingdun, 40));
		mBkImageList.add(new BkImage(R.drawable.baymax_hug, 40));
	}
	
	@Override
	public void onMainActivityLoaded() {
		super.onMainActivityLoaded();
		
		// Recomputes the sort tag of every stored task, one update per row; whether it runs is
		// left to execUnderCondition with the condition named tl_update_sort_tag.
		execUnderCondition(new Executor() {
			@Override
			public void execute() {
				Cursor Cs = TaskDao.me().getAllTask();
				// Checking for null in the loop condition lets a missing cursor skip both the loop
				// and the close below.
				while (Cs != null && Cs.moveToNext()) {
					long id = Cs.getLong(TlWConst.INDEX_TASK_ID);
					TaskDao.me().updateSortTag(id);
				}
				if (Cs != null) {
					Cs.close();
				}
			}
		}, new Condition("tl_update_sort_tag"));
		
		execUnderCondition(new Executor() {
			@Override
			public void execute() {
				// Only tasks without children get their latest deadline recomputed, under a
				// separate condition.
				Cursor Cs = TaskDao.me().getNoChildTasks();
				while (Cs != null && Cs.moveToNext()) {
					long id = Cs.getLong(TlWConst.INDEX_TASK_ID);
					TaskDao.me().updateLatestDeadline(id);
				}
				if (Cs != null) {
					Cs.close();
				}
			}
		}, new Condition("tl_update_latest_deadline"));

		// The expired-task reminder is on when the setting has never been stored.
		if (Config.me().getBoolean("setting_remind_expired_tasks", true)) {
			updateExpiredTasksNotification();
		}
	}
	
	/**
	 * Finished rows are left out.
	 */
	private void updateExpiredTasksNotification() {
		// Underway tasks matching the early filter; the finished flag is still checked per row.
		Cursor C = TaskDao.me().getTasks(
				new TaskDao.TaskQueryOptionsBuilder().setStatus(TlWConst.STATUS_UNDERWAY).setFilter(TlWConst.FILTER_BY_EARLY).build());
		List<String> expiredTitles = new ArrayList<String>();
		while (C != null && C.moveToNext()) {
			boolean exclude = C.getInt(TlWConst.INDEX_TASK_FINISHED) == 1;
			if (!exclude) {
				expiredTitles.add(C.getString(TlWConst.INDEX_TASK_TITLE));
			}
		}
		if (C != null) {
			C.close();
		}
		// At most two titles are shown: one gives the summary with that title, two are joined with
		// a full-width comma, three or more use the summary_more string with only the first two.
		// Titles A, B, C give summary_more with "A，B".
		if (expiredTitles.size() > 0) {
			String title = null;
			if (expiredTitles.size() == 1) {
				title = ctx().getString(R.string.unfinished_task_summary, expiredTitles.get(0));
			} else if (expiredTitles.size() == 2) {
				title = ctx().getString(R.string.unfinished_task_summary, (expiredTitles.get(0) + "，" + expiredTitles.get(1)));
			} else {
				title = ctx().getString(R.string.unfinished_task_summary_more, (expiredTitles.get(0) + "，" + expiredTitles.get(1)));
			}
			
			//未完成任务提醒
			NotificationParams params = new NotificationParams();
			params.receiverClz = ExpiredUnfinishedNotifyBroadcastReceiver.class;
			params.title = ctx().getString(R.string.unfinished_task_title);
			params.content = title;
			// Tomorrow at 08:00 local time; seconds and milliseconds keep their current values, so
			// a call at 14:30:15 schedules 08:00:15 the next day.
			Calendar remindTime = Calendar.getInstance();
			remindTime.add(Calendar.DAY_OF_MONTH, 1);
			remindTime.set(Calendar.HOUR_OF_DAY, 8);
			remindTime.set(Calendar.MINUTE, 0);
			scheduleNotification(ctx(), remindTime.getTimeInMillis(), params);
		}
	}

	@Override
	public void onAppCreate(Context app) {
		super.onAppCreate(app);

		// All cleanup happens in afterUpdateData; afterUploadData does nothing.
		SyncManager.me().registerSyncHandler(new SyncHandler() {

			@Override
			public void afterUpdateData() {
				//处理category duplicate
				SyncUtil.handleRelationDuplicate(5, new SyncUtil.AbstractDuplicateCategoryHandler() {
					@Override
					public void transfer(long oldCategoryId, long newCategoryId) {
						// Tasks pointing at the duplicate category are moved to the surviving
						// category id.
						TaskDao.me().transferCategoryId(oldCategoryId, newCategoryId);
					}
				});
				//处理category dismissed
				SyncUtil.handleRelationDismissed(5, new SyncUtil.AbstractDismissedCategoryHandler() {

					@Override
					public Cursor getDismissed() {
						return TaskDao.me().getCategoryDismissed();
					}

					@Override
					public void updateRelation(long oldCategoryId, long newCategoryId) {
						TaskDao.me().updateCategory(oldCategoryId, newCategoryId);
					}

					@Override
					public int getRelationIndex() {
						return 20;
					}

				});

				// Purging runs last, after both category passes have rewritten the task rows.
				TaskDao.me().realDeleteAfterSyncToBeDeletedItems();
			}

			@Override
			public void afterUploadData() {
			}
		});
	}
	
	@Override
	public int getIconNotify() {
		return R.drawable.icon_notify_tl;
	}
	
	@Override
	public Class getRemindReciver() {
		return TlRemindReciver.class;
	}
	
	/**
	 * Returns true when the task really ended (not repeating, or its repeat has no next time) and
	 * false when a repeating task was moved to its next occurrence.
	 */
	public boolean finishTask(final Activity activity, long id, boolean finished) {
		long parentId = TaskDao.me().getParentId(id);

		boolean repeat = false;
		boolean repeatStop = false;
		
		// orgId keeps the row passed in, because id may be switched to a history copy below.
		long orgId = id;
		
		if (finished) {
			Cursor C = TaskDao.me().getTaskById(id);
			if (C != null && C.moveToNext()) {
				repeat = C.getInt(TlWConst.INDEX_TASK_REPEAT) == 1;
				if (repeat) {
					// if repeat task then set next alarm time as new deadline
					long deadline = C.getLong(TlWConst.INDEX_TASK_DEAD_LINE);
					Calendar deadlineC = Calendar.getInstance();
					deadlineC.setTimeInMillis(deadline);
					// The next alarm time is searched from one day past the current deadline: a
					// deadline of the 10th at 09:00 starts the search at the 11th at 09:00.
					deadlineC.add(Calendar.DAY_OF_MONTH, 1);
					long alarmId = C.getLong(TlWConst.INDEX_TASK_ALARM_ID);
					Date nextRemind = ActivityHelper.me().calcNextAlarmTime(alarmId, deadlineC.getTimeInMillis());
					// A null next time ends the repeat, and the task is then handled like a
					// non-repeating one below.
					if (nextRemind == null) {
						repeatStop = true;
					} else {
						TaskDao.me().updateDeadline(id, nextRemind);
						
						String dateTime = DateUtil.dateTimeString(nextRemind.getTime());
						ActivityHelper.me().toastLongCenter(activity.getString(R.string.finish_success_repeat, dateTime));
						
						// The alarm is re-added at remind index 0 with its remaining count reset,
						// so reminders restart for the new deadline.
						if (TaskDao.me().isRemind(id)) {
							MMBaseAlarmInfo info = new MMBaseAlarmInfo();
							info.id = id;
							info.deadline = nextRemind.getTime();
							info.remindAt = TaskDao.me().getRemindAt(id);
							info.remindTime = nextRemind.getTime();
							info.remindIndex = 0;
							info.appContext = activity.getApplicationContext();
							info.receiverClass = TlRemindReciver.class;
							TaskDao.me().resetRemindCountRemain(id);
							MMBaseUtils.addMemoAlarm(info);
						}
						
						if (Config.me().getBoolean("setting_save_repeat_task_history", false)) {
							// The copy is saved without an alarm and becomes the row that gets
							// finished, with the deadline just done, while the original stays open
							// for its next occurrence.
							id = this.copyTask(id, false);
							TaskDao.me().updateDeadline(id, new Date(deadline));
						}
					}
				}
			}

			if (C != null) {
				C.close();
			}
		}
		
		boolean autoDeleted = false;
		// Auto-delete applies only to tasks that truly end; a repeating task moved forward, and
		// any history copy, is kept.
		if (finished && (!repeat || repeatStop) && TlConfig.me().isAutoDeleteFinished()) {
			TaskDao.me().delete(id);
			autoDeleted = true;
			
			// The parent is deleted once this child is gone and every remaining child is finished;
			// a repeating parent moves to its next occurrence instead.
			if (TlConfig.me().getBoolean("setting_tl_auto_finish_parent_task", true) && parentId > 0 && TaskDao.me().isAllChildTaskFinished(parentId)) {
				if (TaskDao.me().isRepeat(parentId)) {
					finishTask(activity, parentId, true);
				} else {
					TaskDao.me().delete(parentId);
				}
			}
		} 
		
		// Runs for a task that ended, or for the history copy, whose id differs from orgId and
		// which is marked finished while the original stays open.
		if (!repeat || repeatStop || id != orgId) {
			if (!autoDeleted) {
				TaskDao.me().updateTaskState(id, finished);
				
				if (finished) {
					// When all siblings are finished the parent follows; a repeating parent goes
					// through finishTask again so it advances instead of closing.
					if (parentId > 0 && TlConfig.me().getBoolean("setting_tl_auto_finish_parent_task", true)) {
						if (TaskDao.me().isAllChildTaskFinished(parentId)) {
							boolean parentRepeat = false;
							Cursor parentC = TaskDao.me().getTaskById(parentId);
							if (parentC != null && parentC.moveToNext()) {
								parentRepeat = parentC.getInt(TlWConst.INDEX_TASK_REPEAT) == 1;
							}
							if (parentC != null) {
								parentC.close();
							}
							if (parentRepeat) {
								finishTask(activity, parentId, true);
							} else {
								TaskDao.me().updateTaskState(parentId, true);
							}
						}
					}
					// Finishing cascades to every row getChildTasks returns for id; for a history
					// copy these are its copied children.
					Cursor C = TaskDao.me().getChildTasks(id);
					while ( C != null && C.moveToNext() ) {
						long childId = C.getLong(TlWConst.INDEX_TASK_ID);
						TaskDao.me().updateTaskState(childId, true);
					}
					if ( C != null ) C.close();
					
					if (Config.me().getBoolean("setting_key_play_finished_audio", false)) {
						playMedia(R.raw.finish);
					}
				} else {
					// Reopening a child also reopens a parent that was marked finished.
					if (parentId > 0 && TaskDao.me().isFinished(parentId)) {
						TaskDao.me().updateTaskState(parentId, false);
					}
				}
			}
			
			// The count-update broadcast is sent each time this block runs, including when undo
			// reopens a task.
			Intent intent = new Intent("org.welsalor.base.ACTION_COUNT_UPDATE");
			intent.putExtra("_count_update_flag_", 1);
			activity.sendBroadcast(intent);
			
			// Undo is offered only for non-repeating tasks that were not deleted. For those, id was
			// never switched, so undo reopens the same row.
			if (finished && !repeat && !autoDeleted) {
				Map<String, String> extras = new LinkedHashMap<String, String>();
				extras.put("offsetY", "120");
				
				final long finalId = id;
				ActivityHelper.me().showUndoMessage(activity, activity.getString(R.string.task_finished), activity.getString(R.string.undo), extras, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						finishTask(activity, finalId, false);
					}
				});
			}
		}
		
		// For a repeating task moved to its next occurrence, its children are reopened; orgId is
		// used because id may point at the history copy.
		if (repeat && !repeatStop && finished) {
			Cursor C = TaskDao.me().getChildTasks(orgId);
			while ( C != null && C.moveToNext() ) {
				long childId = C.getLong(TlWConst.INDEX_TASK_ID);
				TaskDao.me().updateTaskState(childId, false);
			}
			if ( C != null ) {
				C.close();
			}
		}

		ActivityHelper.me().onDataModified();
		
		return !repeat || repeatStop;
	}
	
	/**
	 * Returns the new task's id, or -1 when the row cannot be read; only the rows getChildTasks
	 * returns are copied, and the loop does not recurse into their children.
	 */
	public long copyTask(long id, boolean attachAlarm) {
		Cursor C = TaskDao.me().getTaskById(id);
		long targetId = -1;
		if (C != null && C.moveToNext()) {
			TaskInfo info = TaskDao.me().cursorToInfo(C);
			if ( info != null ) {
				// The id is reset to -1 and the value save returns becomes the copy's id.
				info.id = -1;
				if ( !attachAlarm ) {
					// An alarm id of 0 leaves the copy without the original's alarm.
					info.alarmId = 0;
				}
				targetId = info.id = TaskDao.me().save(info);
				
				Cursor childC = TaskDao.me().getChildTasks(id);
				while ( childC != null && childC.moveToNext() ) {
					TaskInfo childInfo = TaskDao.me().cursorToInfo(childC);
					childInfo.id = -1;
					// Children are reattached to the new parent's id, not the original's.
					childInfo.parentId = info.id;
					if ( !attachAlarm ) {
						childInfo.alarmId = 0;
					}
					TaskDao.me().save(childInfo);
				}
				if ( childC != null ) {
					childC.close();
				}
			}
		}
		if ( C != null ) {
			C.close();
		}
		
		return targetId;
	}
	
	/**
	 * Returns true when the new time was saved or the task was not found, false when the time was
	 * rejected.
	 */
	public boolean delayTask(Activity activity, long taskId, Calendar calendar, boolean finishActivity) {
		
		boolean modified = false;
		Cursor C = TaskDao.me().getTaskById(taskId);
		if (C != null && C.moveToNext()) {
			int remindAt = C.getInt(TlWConst.INDEX_TASK_REMIND_AT);
			long alarmId = C.getLong(TlWConst.INDEX_TASK_ALARM_ID);
			MMBaseAlarmInfo info = new MMBaseAlarmInfo();
			info.id = taskId;
			info.appContext = activity.getApplicationContext();
			info.remindAt = remindAt;
			info.remindIndex = 0;
			info.receiverClass = TlRemindReciver.class;
			// For a user-defined reminder the calendar is the new remind time and must lie
			// strictly after now; a time equal to now is rejected.
			if (remindAt == TlWConst.REMIND_AT_USERDEFINE) {
				if (System.currentTimeMillis() >= calendar.getTimeInMillis()) {
					toastShort(R.string.wrong_remind_time);
				} else {
					info.remindTime = calendar.getTimeInMillis();
					long remindTime = MMBaseUtils.addMemoAlarm(info);
					TaskDao.me().updateRemindTime(taskId, remindTime);
					// The alarm record's start is moved only when the task has a positive alarm
					// id.
					if (alarmId > 0) {
						AlarmDao.me().updateStartDateTime(alarmId, new Date(remindTime));
					}
					toastShort(R.string.delay_success);
					if (finishActivity) {
						activity.finish();
					}
					modified = true;
				}
			} else {
				// Otherwise the calendar is a new deadline; a time of 0 or below skips the
				// past-time check and is stored as given.
				if (calendar.getTimeInMillis() > 0 && System.currentTimeMillis() > calendar.getTimeInMillis()) {
					toastShort(R.string.wrong_deadline);
				} else {
					info.deadline = calendar.getTimeInMillis();
					TaskDao.me().updateDeadline(taskId, calendar.getTime());
					
					// The remind time stored is the one addMemoAlarm returns after working from
					// the new deadline and remindAt.
					long remindTime = MMBaseUtils.addMemoAlarm(info);
					TaskDao.me().updateRemindTime(taskId, remindTime);
					toastShort(R.string.delay_success);
					if (finishActivity) {
						activity.finish();
					}
					modified = true;
				}
			}
		} else {
			// a task that is not found counts as handled
			modified = true;
		}
		if (C != null) {
			C.close();
		}
		return modified;
	}

    @Override
    public String getModuleTag() {
        // No module tag is supplied to the base class.
        return null;
    }

    @Override
    public BaseWidgetUpdater getWidgetUpdater() {
        // A new updater is created on every call.
        return new TaskWidgetUpdater();
    }
}
