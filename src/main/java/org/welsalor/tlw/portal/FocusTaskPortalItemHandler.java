/*
 * Portal item for a task flagged to appear in the portal, built by TaskPortalHandler from the
 * task's add time. It shows the task text large with that date in green. A tap opens either the
 * task's child list or its editor. Items sort by the most recent tomato session on the task,
 * newest first.
 */
package org.welsalor.tlw.portal;

import android.app.Activity;
import android.content.Intent;

import org.welsalor.base.ActivityHelper;
import org.welsalor.base.other.TemplateItem;
import org.welsalor.base.portal.PortalHandler;
import org.welsalor.base.util.DateUtil;
import org.welsalor.tlw.R;
import org.welsalor.tlw.dao.TaskDao;
import org.welsalor.tmtw.dao.TomatoDao;

public class FocusTaskPortalItemHandler extends TaskPortalItemHandler {

	public FocusTaskPortalItemHandler(Activity activity, PortalHandler portalHandler, long _id, long date,
			String content) {
		super(activity, portalHandler, _id, date, content);
	}

	@Override
	protected PortalTemplateHandler createTemplateHandler() {
		return new TaskTemplateHandler(){

			@Override
			public TemplateItem getTopLeft(Object data) {
				return TemplateItem.blackBigText(mContent);
			}

			@Override
			public TemplateItem getBottomRight(Object data) {
				// A date of zero or less means none was recorded, so the bottom-right cell is left
				// empty.
				if(mDate > 0)
					return TemplateItem.greenSmallText(DateUtil.dateString(mDate));
				else
					return null;
			}

			@Override
			protected int getPortalName() {
				return R.string.focus_task;
			}
		};
	}

	@Override
	public void onListItemClick() {
		// Tasks with child tasks open the child list keyed by this id as parent, and the others
		// open the editor; this replaces the base click handling entirely.
		if (TaskDao.me().getChildCount(mId) > 0) {
			Intent intent = new Intent(mActivity,
					ActivityHelper.me().getChildTaskListActivityClass());
			intent.putExtra("_parent_id_", mId);
			mActivity.startActivity(intent);
		} else {
			Intent intent = new Intent(mActivity,
					ActivityHelper.me().getTaskEditActivityClass());
			intent.putExtra("_id_", mId);
			mActivity.startActivity(intent);
		}
	}

	@Override
	public long getDateSort() {
		// 5 is the task module
		long lastTime = TomatoDao.me().getTaskTomatoLastTime(mId, 5);
        // With no recorded session the add time is used instead, so a task never worked on sorts
        // by when it was added.
        if(lastTime > 0)
            return lastTime;
		return mDate;
	}

	@Override
	public int getPriority() {
		return 2;
	}

    @Override
    public boolean isDescendingSort() {
        return true;
    }
}
