/*
 * Base portal item for a task: holds its id, text and optional date, and renders them through the
 * inner TaskTemplateHandler. The template cells show the text, the date, step progress read from
 * TaskDao and tomato work time read from TomatoDao. getItemMenuItems builds the menu from the
 * MENU_ constants, and onMenuItemClick dispatches on the same ids, so a new entry needs a
 * constant, an add there and a branch here. Subclasses override createTemplateHandler with a
 * TaskTemplateHandler variant to change the heading or date format.
 */
package org.welsalor.tlw.portal;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.welsalor.base.ActivityHelper;
import org.welsalor.base.dao.ActionDao;
import org.welsalor.base.dao.ActionInfo;
import org.welsalor.base.other.TemplateItem;
import org.welsalor.base.portal.PortalHandler;
import org.welsalor.base.portal.PortalListItemHandler;
import org.welsalor.base.portal.PortalMenuItemInfo;
import org.welsalor.base.util.DateUtil;
import org.welsalor.base.util.Utils;
import org.welsalor.tlw.R;
import org.welsalor.tlw.core.TlWActivityHelper;
import org.welsalor.tlw.core.TlWConst;
import org.welsalor.tlw.dao.TaskDao;
import org.welsalor.tmtw.core.TMTWActivityHelper;
import org.welsalor.tmtw.dao.TomatoDao;

public class TaskPortalItemHandler extends PortalListItemHandler {
    /**
     * Menu ids shared by getItemMenuItems and onMenuItemClick; each value must stay distinct.
     */
    protected static final int MENU_DEL = 0;
    protected static final int MENU_DELAY = 1;
    protected static final int MENU_FINISH = 2;
    protected static final int MENU_START_WORK = 3;
    protected static final int MENU_WORK_HISTORY = 4;

    protected String mContent;
    /**
     * Set only by the priority constructor; the other constructors leave it at 0.
     */
    private int mPriority;

	public TaskPortalItemHandler(Activity activity, PortalHandler portalHandler, long id, int priority, String content) {
		super(activity, portalHandler, id);

        mContent = content;
        mPriority = priority;
	}

	/**
	 * Used where the row has a date to show; priority stays 0.
	 */
	public TaskPortalItemHandler(Activity activity, PortalHandler portalHandler,long id, long date, String content) {
		super(activity, portalHandler, id, date);


        mContent = content;
	}

    public TaskPortalItemHandler(Activity activity, PortalHandler portalHandler, long itemId, String content) {
        super(activity, portalHandler, itemId);
        mContent = content;
    }

    @Override
	protected PortalTemplateHandler createTemplateHandler() {
        return new TaskTemplateHandler();
    }

    protected class TaskTemplateHandler extends PortalTemplateHandler {
        @Override
        public TemplateItem getTopLeft(Object data) {
            return TemplateItem.blackBigText(mContent);
        }

        @Override
        public TemplateItem getBottomRight(Object data) {
            // Zero or less means no date, so the cell is left empty; otherwise only the time of
            // day is shown.
            if(mDate > 0)
                return TemplateItem.greenSmallText(DateUtil.timeString(mDate));
            else
                return null;
        }

        @Override
        public TemplateItem getCenterLeft(Object data) {
            TemplateItem result = null;
            // Queries the task row each time the cell is built; with several rows, the last one
            // decides the result.
            Cursor c = TaskDao.me().getTaskById(mId);
            while(c!= null && c.moveToNext()){
                // column 25: step count, column 26: finished steps
                int count = c.getInt(TlWConst.INDEX_TASK_CHILD_COUNT);
                // Tasks without steps show nothing; otherwise the cell shows finished over total,
                // so 2 of 5 done gives "2/5".
                if(count > 0){
                    int finish = c.getInt(TlWConst.INDEX_TASK_CHILD_FINISHED_COUNT);
                    result = TemplateItem.deepGraySmallText(finish + "/" + count);
                }
            }
            if(c != null)
                c.close();
            return result;
        }

        @Override
        public TemplateItem getCenterRight(Object data) {
            String tomatoTimeDesc = null;
            long tomatoTime = TomatoDao.me().getTaskTomatoTime(mId, 5);
            if(tomatoTime > 0){
                // Milliseconds to hours: 5,400,000 ms gives 1.5.
                float hourCount = tomatoTime / 3600000f;
                // Below 0.1 hours (360,000 ms, six minutes) no label is shown.
                if(hourCount >= 0.1){
                    // The label joins the formatted hour count with how long ago the last session
                    // was.
                    long date = TomatoDao.me().getTaskTomatoLastTime(mId, 5);
                    tomatoTimeDesc = mActivity.getString(R.string.hours_desc,
                            Utils.getShowIntNum1(hourCount)) + " "
									+ DateUtil.getDateAgoDesc(mActivity, date);
                }
            }
            return tomatoTimeDesc != null ? TemplateItem.deepGraySmallText(tomatoTimeDesc) : null;
        }
    }

    @Override
    public void onMenuItemClick(PortalMenuItemInfo item) {
        // The base handler sees every menu click first; then the id picks the task action.
        super.onMenuItemClick(item);
        if (item.id == MENU_DEL) {
			// The task is deleted only from the listener passed to the dialog.
			ActivityHelper.me().showYesNoDialog(mActivity,
					mActivity.getString(R.string.msg_delete_no_name),
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							TaskDao.me().delete(mId);
						}
					});
        }else if(item.id == MENU_DELAY){
            delayCustomize(mId, Calendar.getInstance());
        }else if(item.id == MENU_FINISH){
            TlWActivityHelper.me().finishTask(mActivity, mId,
                    true);
        }else if(item.id == MENU_START_WORK){
            // Entries are shown as text and parsed back with Integer.valueOf in the listener, so
            // each must be a plain integer.
            final String[] lengths = new String[] { "5", "10", "15", "20", "25", "30", "35", "40", "45", "50", "60"};
            ActivityHelper.me().showItemsDialog(
                    mActivity,
                    R.string.select_work_time_length,
                    lengths, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
							// which is the tapped index, so index 4 gives 25.
							int length = Integer.valueOf(lengths[which]);
                            // module 5 is the task module, type 1 is a work tomato
                            TMTWActivityHelper
                                    .me()
                                    .startTomato(mActivity, mId, mContent,
                                            5, 1,
                                            length);
							// After the tomato starts, any action stored for this task under
							// module 5 is run; a null lookup skips it.
							ActionInfo action = ActionDao.me().getByModuleAndParent(5, mId);
							if(action != null)
								ActivityHelper.me().doAction(action);
                        }
                    }
            );
        }else if(item.id == MENU_WORK_HISTORY){
            Intent intent = new Intent(mActivity,
                    ActivityHelper.me().getTomatoHistoryListActivityClass());
            // Passes the task id with module 5, the same module used when starting tomatoes.
            intent.putExtra("_id_", mId);
            intent.putExtra("_module_", 5);

            mActivity.startActivity(intent);
        }
    }

	/**
	 * Maps priority constants to display colours: P3 red, P1 blue, P2 a parsed hex colour, and any
	 * other value gray.
	 */
	public static int getPriorityColor(int priority){
		if(priority == TlWConst.P3){
			return Color.RED;
		}else if(priority == TlWConst.P1){
			return Color.BLUE;
		}else if(priority == TlWConst.P2){
			return Color.parseColor("#FF8C00");
		}
		return Color.GRAY;
	}

    /**
     * Opens the date-time picker and hands the pick to delayTask; a rejected pick reopens the
     * picker seeded with that same calendar, so the user adjusts it rather than starting over.
     */
    private void delayCustomize(final long id, Calendar calendar) {
        ActivityHelper.me().showDateTimePicker(mActivity, R.string.delay, calendar,
                new ActivityHelper.onDateSelectedListener(){
                    @Override
                    public void onDateSelected(Calendar cal, boolean canceled) {
                        // ask again until the delay is accepted
                        if(!TlWActivityHelper.me().delayTask(mActivity, id, cal, false))
                            delayCustomize(id, cal);
                    }
                }, false);
    }

	@Override
	public void onListItemClick() {
        // The base click runs first, then the task editor opens for this id.
        super.onListItemClick();

		Intent intent = new Intent(mActivity, ActivityHelper.me().getTaskEditActivityClass());
		intent.putExtra("_id_", mId);
		mActivity.startActivity(intent);
	}

	@Override
	public List<PortalMenuItemInfo> getItemMenuItems() {
		List<PortalMenuItemInfo> menus = new ArrayList<PortalMenuItemInfo>();

		// Finished tasks get an empty menu.
		if(!TaskDao.me().isFinished(mId)){

            menus.add(new PortalMenuItemInfo(MENU_START_WORK, R.string.start_work));
            menus.add(new PortalMenuItemInfo(MENU_WORK_HISTORY, R.string.work_history));

            // Delay is offered only when the item has a date.
            if(mDate > 0)
                menus.add(new PortalMenuItemInfo(MENU_DELAY, R.string.delay));

            menus.add(new PortalMenuItemInfo(MENU_FINISH, R.string.finish));
        }

		return menus;
	}

	@Override
	public Class getHomeActivityClass() {
		return ActivityHelper.me().getTaskHomeActivityClass();
	}
}
