package org.welsalor.tlw.portal;

import android.app.Activity;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import org.welsalor.base.ActivityHelper;
import org.welsalor.base.portal.PortalDayItemDescInfo;
import org.welsalor.base.portal.PortalDayItemInfo;
import org.welsalor.base.portal.PortalHandler;
import org.welsalor.base.portal.PortalListItemHandler;
import org.welsalor.base.portal.PortalMenuItemInfo;
import org.welsalor.base.util.DateUtil;
import org.welsalor.tlw.R;
import org.welsalor.tlw.dao.TaskDao;
import org.welsalor.tlw.core.TlWConst;

public class TaskPortalHandler extends PortalHandler {

	@Override
	public PortalMenuItemInfo createNewMenuItem() {
		return new PortalMenuItemInfo(R.string.task_new_label, getIcon(),
				ActivityHelper.me().getTaskEditActivityClass());
	}

	@Override
	public PortalMenuItemInfo createHomeMenuItem() {
		return new PortalMenuItemInfo(getLabel(), getIcon(),
				ActivityHelper.me().getTaskHomeActivityClass());
	}

	@Override
	public int getIcon() {
		return R.drawable.app_icon_tl;
	}

	@Override
	public int getLabel() {
		return R.string.app_name_tl;
	}

	// Task cursor columns: 0 id, 1 content, 2 date of focus items, 5 deadline, 6 priority, 9 remind time, 13 status

	@Override
	public List<PortalListItemHandler> getDayItems(Activity activity, long day) {
		List<PortalListItemHandler> items = new ArrayList<PortalListItemHandler>();

		Cursor c = TaskDao.me().getDeadlineTasksByDate(
				DateUtil.dateStringDao(day));
		// A null cursor yields an empty list, since both the loop and the close are guarded.
		while (c != null && c.moveToNext()) {
			long date = c.getLong(TlWConst.INDEX_TASK_DEAD_LINE);
			// skip finished tasks
			if (c.getInt(TlWConst.INDEX_TASK_FINISHED) == 1) {
				continue;
			}
			// A plain TaskPortalItemHandler with the deadline as its date, so the base template
			// shows its time.
			items.add(new TaskPortalItemHandler(activity,
					this, c.getLong(TlWConst.INDEX_TASK_ID), date, c
							.getString(TlWConst.INDEX_TASK_TITLE))
					.setIcon(getIcon()).setDayMode());
		}
		if (c != null)
			c.close();

		return items;
	}

	@Override
	public List<PortalListItemHandler> getPortalItems(Activity activity) {
		List<PortalListItemHandler> items = new ArrayList<PortalListItemHandler>();

		Cursor c = TaskDao.me().getDeadlineTasksByDate(
				DateUtil.dateStringDao(System.currentTimeMillis()));
		while (c != null && c.moveToNext()) {
			if (c.getInt(TlWConst.INDEX_TASK_FINISHED) == 1) {
				continue;
			}
			long date = c.getLong(TlWConst.INDEX_TASK_DEAD_LINE);
			// Deadlines earlier than now are dropped, leaving only those still ahead today.
			if (date < System.currentTimeMillis()) {
				continue;
			}
			// ActivityHelper decides from the time whether the item is shown at all.
			if (!ActivityHelper.me().showRemindItem(date)) {
				continue;
			}
			items.add(new TodayDeadlineTaskPortalItemHandler(activity,
					this, c.getLong(TlWConst.INDEX_TASK_ID), c
							.getInt(TlWConst.INDEX_TASK_PRIORITY), c
							.getString(TlWConst.INDEX_TASK_TITLE), date)
					.setIcon(getIcon()));
		}
		if (c != null)
			c.close();

		c = TaskDao.me().getExpiredTasks();
		while (c != null && c.moveToNext()) {
			if (c.getInt(TlWConst.INDEX_TASK_FINISHED) == 1) {
				continue;
			}
			long deadlineDate = c.getLong(TlWConst.INDEX_TASK_DEAD_LINE);

			long remindDate = c.getLong(TlWConst.INDEX_TASK_REMIND_TIME);

			// The displayed date is the deadline when one is set (greater than zero), otherwise
			// the remind time; for example, deadline 0 and remind time R gives R.
			items.add(new ExpiredTaskPortalItemHandler(activity,
					this, c.getLong(TlWConst.INDEX_TASK_ID), c
							.getInt(TlWConst.INDEX_TASK_PRIORITY), c
							.getString(TlWConst.INDEX_TASK_TITLE),
							(deadlineDate > 0 ? deadlineDate : remindDate)).setIcon(getIcon()));
		}
		if (c != null)
			c.close();

		c = TaskDao.me().getTaskToRemind();
		while (c != null && c.moveToNext()) {
			long date = c.getLong(TlWConst.INDEX_TASK_REMIND_TIME);
			if (!ActivityHelper.me().showRemindItem(date)) {
				continue;
			}
			// Only reminders on the current day pass; a remind time one day off gives a nonzero
			// day difference and is skipped.
			if (DateUtil.dayDiffCurr(date) != 0)
				continue;

			items.add(new RemindTaskPortalItemHandler(activity,
					this, c.getLong(TlWConst.INDEX_TASK_ID), c
							.getInt(TlWConst.INDEX_TASK_PRIORITY), c
							.getString(TlWConst.INDEX_TASK_TITLE), c
							.getLong(TlWConst.INDEX_TASK_REMIND_TIME)).setIcon(getIcon()));
		}
		if (c != null)
			c.close();

		c = TaskDao.me().getToPortalTask();
		while (c != null && c.moveToNext()) {

			// Focus items carry the add time as their date rather than a deadline.
			items.add(new FocusTaskPortalItemHandler(activity, this,
					c.getLong(TlWConst.INDEX_TASK_ID),
					c.getLong(TlWConst.INDEX_TASK_ADD_TIME),
					c.getString(TlWConst.INDEX_TASK_TITLE)).setIcon(getIcon()));
		}
		if (c != null)
			c.close();

		c = TaskDao.me().getTaskByPriority(TlWConst.P3);
		while (c != null && c.moveToNext()) {
			long date = c.getLong(TlWConst.INDEX_TASK_DEAD_LINE);
			// Top-priority tasks are listed only when their deadline day differs from today.
			if (DateUtil.dayDiffCurr(date) != 0) {
				items.add(new HighPriorityTaskPortalItemHandler(activity,
						this, c.getLong(TlWConst.INDEX_TASK_ID), c
								.getLong(TlWConst.INDEX_TASK_DEAD_LINE), c
								.getString(TlWConst.INDEX_TASK_TITLE))
						.setIcon(getIcon()));
			}
		}
		if (c != null)
			c.close();

		return items;
	}

	@Override
	public List<PortalDayItemDescInfo> getDayDescInfo() {
		List<PortalDayItemDescInfo> descs = new ArrayList<PortalDayItemDescInfo>();
		// One legend entry whose colour matches the calendar text produced by getDayInfo.
		descs.add(new PortalDayItemDescInfo(R.string.task,
				R.color.cal_color_3));

		return descs;
	}

	@Override
	public List<PortalDayItemInfo> getDayInfo(long day) {
		List<PortalDayItemInfo> items = new ArrayList<PortalDayItemInfo>();

		Cursor c = TaskDao.me().getDeadlineTasksByDate(
				DateUtil.dateStringDao(day));
		// Only the first row is read, so a day contributes at most one title to the calendar,
		// however many deadline tasks it has.
		if (c != null && c.moveToNext()) {
			items.add(PortalDayItemInfo.text(c.getString(TlWConst.INDEX_TASK_TITLE), R.color.cal_color_3));
		}
		if (c != null)
			c.close();

		return items;
	}


}
