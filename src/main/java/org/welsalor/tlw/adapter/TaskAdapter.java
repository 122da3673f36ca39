/*
 * Feeds a drag-sortable task list from a cursor of task rows. getView moves the cursor to the
 * mapped position and reads columns by TlWConst index. It fills a freshly inflated row from those
 * columns, TlConfig and Config settings, and DAO lookups for alarms, categories, tomato timers and
 * media. drop reads the ids and sort orders of both rows before the base class applies the move,
 * then saves the change through TaskDao and asks for a refresh. Checkbox clicks are forwarded to
 * the TaskStateChangeListener given at construction.
 */
package org.welsalor.tlw.adapter;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;

import com.liangfeizc.flowlayout.FlowLayout;
import com.mobeta.android.dslv.DragSortCursorAdapter;
import com.timqi.sectorprogressview.SectorProgressView;

import java.util.List;

import org.welsalor.base.ActivityHelper;
import org.welsalor.base.Config;
import org.welsalor.base.dao.BaseCategoryDao;
import org.welsalor.base.dao.MediaDao;
import org.welsalor.base.dao.MediaInfo;
import org.welsalor.base.util.DateUtil;
import org.welsalor.base.util.Utils;
import org.welsalor.base.view.media.MediaView;
import org.welsalor.base.viewbuilder.VB;
import org.welsalor.mmbase.util.MMBaseUtils;
import org.welsalor.tlw.R;
import org.welsalor.tlw.core.TaskStateChangeListener;
import org.welsalor.tlw.core.TlConfig;
import org.welsalor.tlw.core.TlWConst;
import org.welsalor.tlw.dao.TaskDao;
import org.welsalor.tmtw.core.TMTWConst;
import org.welsalor.tmtw.dao.TomatoDao;
import org.welsalor.tmtw.dao.TomatoInfo;

public class TaskAdapter extends DragSortCursorAdapter {
    private TaskStateChangeListener mListener;
    private Context mContext;
    private LayoutInflater mLayoutInflater;

    /**
     * The listener may be null, in which case rows get no checkbox click handler.
     */
    public TaskAdapter(Context context, Cursor cursor, TaskStateChangeListener listener) {
        super(context, cursor, true);

        this.mListener = listener;
        this.mContext = context;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Drag-sort can reorder list positions ahead of the cursor, so the list position is mapped
        // to a cursor row before any column is read.
        getCursor().moveToPosition(getCursorPosition(position));

        // Looked up on first use and then reused for all later rows.
        if (mLayoutInflater == null) {
            mLayoutInflater = (LayoutInflater) mContext.getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
        }
        // A new row is inflated on every call, so the visibility changes below start from the
        // layout's own state rather than a recycled row.
        View view = mLayoutInflater.inflate(org.welsalor.tlw.R.layout.task_item, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        //initial views
        final TextView titleView = (TextView) view.findViewById(org.welsalor.tlw.R.id.title);
        final String title = getCursor().getString(TlWConst.INDEX_TASK_TITLE);
        final int priority = getCursor().getInt(TlWConst.INDEX_TASK_PRIORITY);
        final long id = getCursor().getLong(TlWConst.INDEX_TASK_ID);

        final int sortOrder = getCursor().getInt(TlWConst.INDEX_TASK_POSITION);
        titleView.setText(Utils.combineWithOther(Utils.combineWithId(title, id), String.valueOf(sortOrder)));
        int fontSize = TlConfig.me().getTitleFontSize();
        int infoFontSize = TlConfig.me().getInfoFontSize();
        VB.textView(titleView).textSize(fontSize);
        if (!Config.me().getBoolean("setting_tl_hide_list_comment", false)) {
            final String comment = getCursor().getString(TlWConst.INDEX_TASK_COMMENT);
            if (!Utils.isTextEmpty(comment)) {
                VB.textView(view, org.welsalor.tlw.R.id.comment).text(comment).textSize(infoFontSize).visible();
            }
        } else {
            VB.textView(view, org.welsalor.tlw.R.id.comment).gone();
        }

        final long deadline = getCursor().getLong(TlWConst.INDEX_TASK_DEAD_LINE);
        final long finishedTime = getCursor().getLong(TlWConst.INDEX_TASK_FINISH_TIME);
        long start = getCursor().getLong(TlWConst.INDEX_TASK_ADD_TIME);
        boolean finished = getCursor().getInt(TlWConst.INDEX_TASK_FINISHED) == 1;
        final boolean hasAlarm = getCursor().getInt(TlWConst.INDEX_TASK_REMIND) == 1;
        // Stays true only if no info item below is shown. When still true at the end, the whole
        // info container is hidden.
        boolean isEmpty = true;
        if (finished) {
            titleView.setTextColor(mContext.getResources().getColor(org.welsalor.tlw.R.color.mygray));
            Utils.setTextViewDeleteLine(titleView, true);
            if (finishedTime > 0) {
                String hours = "";
                // whole hours spent
                final float spent = (float) ((finishedTime - start) / 3600000L);
                final int days = (int) (spent / 24);
                if (days > 0) {
                    hours = mContext.getString(org.welsalor.tlw.R.string.day_desc, String.valueOf(days));
                } else {
                    hours = mContext.getString(org.welsalor.tlw.R.string.hours_desc, Utils.getShowIntNum1(spent));
                }

                // Finished rows show the start-to-finish range plus that duration in green, in
                // place of a deadline.
                VB.textView(view, org.welsalor.tlw.R.id.deadline).colorValue(Color.parseColor("#9ACD32")).text(DateUtil.getDateTimeRangeDesc(mContext, start, finishedTime) + " " + hours);
            }

        } else {
            if (deadline > 0) {
                final TextView deadlineView = (TextView) view.findViewById(org.welsalor.tlw.R.id.deadline);
                // Calendar show mode shows only the time of the deadline. Other modes show a
                // relative date with the weekday.
                if (TlConfig.me().getShowMode() == TlWConst.SHOW_MODE_CALENDAR) {
                    deadlineView.setText(DateUtil.timeString(deadline));
                } else {
                    deadlineView.setText(DateUtil.getAutoDateTimeDescWithWeek(mContext, deadline, false));
                }
                final boolean overDeadline = getCursor().getInt(TlWConst.INDEX_TASK_FINISHED) == 0
                        && deadline < System.currentTimeMillis();
                deadlineView.setTextColor(overDeadline ? Color.RED : Color.GRAY);
                VB.textView(deadlineView).textSize(infoFontSize);
                SectorProgressView deadlineProgress = (SectorProgressView) view.findViewById(org.welsalor.tlw.R.id.deadline_progress);
                if (!overDeadline) {
                    deadlineProgress.setVisibility(View.VISIBLE);
                    final float totalSeconds = (float) ((deadline - start) / 1000);
                    // Gives the share of the span still left. With start at 0 s, deadline at 100 s
                    // and now at 25 s, progress = 1 - 25/100 = 0.75, shown as 75%.
                    final float progress = 1 - (System.currentTimeMillis() - start) / 1000 / totalSeconds;
                    deadlineProgress.setPercent(progress * 100);
                } else {
                    deadlineProgress.setVisibility(View.GONE);
                }
                isEmpty = false;
            }

            //show remind
            if (hasAlarm) {
                // The icon appears only when the computed remind time is positive. It is the
                // normal clock if that time is still ahead, and the overdue clock if it has
                // passed.
                long lastTime = MMBaseUtils.getActualRemindTime(TaskDao.me().getAlarmInfo(getCursor()));
                if (lastTime > 0) {
                    VB.imageView(view, org.welsalor.tlw.R.id.remind_icon)
                            .image(lastTime > System.currentTimeMillis() ? org.welsalor.tlw.R.drawable.clock :
                                    org.welsalor.tlw.R.drawable.clock_overdue)
                            .visible();
                    isEmpty = false;
                }
            }
        }

        // show top
        final boolean isTop = getCursor().getInt(TlWConst.INDEX_TASK_TOP) == 1;
        VB.view(view, org.welsalor.tlw.R.id.top_icon).visibility(isTop ? View.VISIBLE : View.GONE);
        if (isTop) {
            isEmpty = false;
        }

        // show category
        final long categoryId = getCursor().getLong(TlWConst.INDEX_TASK_CID);
        // The category label is skipped for rows without a category and in category show mode.
        if (categoryId > 0 && TlConfig.me().getShowMode() != TlWConst.SHOW_MODE_CATEGORY) {
            final TextView categoryView = (TextView) view.findViewById(org.welsalor.tlw.R.id.category);
            categoryView.setVisibility(View.VISIBLE);
            categoryView.setText(BaseCategoryDao.me().getName(categoryId));
            VB.textView(categoryView).textSize(infoFontSize);
            isEmpty = false;
        }

        // show priority and process handler
        final ImageView checker = (ImageView) view.findViewById(org.welsalor.tlw.R.id.stateChecker);
        // Module id 5 is the same value the widget settings use for the task module. A started
        // tomato hides the checkbox, and a non-stopped one shows the countdown further down.
        final TomatoInfo tomato = TomatoDao.me().getTaskCurrentTomato(id, 5);
        checker.setVisibility((tomato == null || !tomato.isStarted()) ? View.VISIBLE : View.GONE);
        checker.setImageResource(getPriorityResource(priority, finished));

        if (mListener != null) {
            checker.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the task id, priority, list position and both views, so the listener
                    // can update this row directly.
                    mListener.onStateChanged(id, priority, position, checker, titleView);
                }
            });
        }

        final int childCount = getCursor().getInt(TlWConst.INDEX_TASK_CHILD_COUNT);
        // Shows finished/total child counts, for example "2/5".
        if (childCount > 0) {
            final int childFinishedCount = getCursor().getInt(TlWConst.INDEX_TASK_CHILD_FINISHED_COUNT);
            final TextView progressView = (TextView) view.findViewById(org.welsalor.tlw.R.id.child_task_progress);
            progressView.setVisibility(View.VISIBLE);
            progressView.setText(childFinishedCount + "/" + childCount);
            VB.textView(progressView).textSize(infoFontSize);
            isEmpty = false;
        }

        final long taskTomatoTime = TomatoDao.me().getTaskTomatoTime(id, 5);
        float tomatoHours = 0f;
        if (taskTomatoTime > 0) {
            // Converts milliseconds to hours. 1,800,000 ms gives 0.5 h, which is shown. 300,000 ms
            // gives about 0.08 h, which stays below the 0.1 threshold and is hidden.
            tomatoHours = taskTomatoTime / 3600000f;
        }
        if (tomatoHours >= 0.1) {
            VB.textView(view, org.welsalor.tlw.R.id.tomato_hours).textSize(infoFontSize).text(mContext.getString(org.welsalor.tlw.R.string.work_hours_label, Utils.getShowIntNum1(tomatoHours))).visible();
            isEmpty = false;
        }

        if (tomato == null || tomato.isStoped()) {
            VB.view(view, org.welsalor.tlw.R.id.countdown).gone();
        } else {
            final CountdownView countdownView = (CountdownView) view.findViewById(org.welsalor.tlw.R.id.countdown);
            countdownView.setVisibility(View.VISIBLE);
            countdownView.start(tomato.getLeftTimes());
            // The countdown colour tells work periods from rest periods.
            countdownView.updateColor(tomato.isWork() ? TMTWConst.COLOR_WORK : TMTWConst.COLOR_REST);
            isEmpty = false;
        }

        if (isEmpty) {
            view.findViewById(org.welsalor.tlw.R.id.infoContainer).setVisibility(View.GONE);
        }

        // drag handle only for manual sort
        VB.view(view, org.welsalor.tlw.R.id.drag_handle).visibility(TlConfig.me().getSortType() == TlWConst.SORT_TYPE_DRAG ? View.VISIBLE : View.GONE);


        //load medias
        List<MediaInfo> medias = MediaDao.me().getByModuleAndParent(5, id);
        // Each media item becomes a 48 dp square thumbnail in the flow layout. A null or empty
        // list leaves the container as inflated.
        if(medias != null && medias.size() > 0) {
            FlowLayout mediaContainer = (FlowLayout)view.findViewById(org.welsalor.tlw.R.id.mediaList);
            mediaContainer.removeAllViews();
            mediaContainer.setVisibility(View.VISIBLE);
            for(MediaInfo media : medias) {
                MediaView mediaView = MediaView.createMediaView(mContext, media);
                mediaView.init();
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(Utils.dip2pix(mContext, 48), Utils.dip2pix(mContext, 48));
                VB.view(mediaView).paddingVertical(5);
                mediaContainer.addView(mediaView, params);
            }
        }
        return view;
    }

    @Override
    public void drop(int from, int to) {
        // Reads the moved task's id and both sort orders before super.drop, since the base drop
        // changes the position mapping that getCursorPosition relies on.
        getCursor().moveToPosition(getCursorPosition(from));
        long id = getCursor().getLong(TlWConst.INDEX_TASK_ID);
        int fromSortOrder = getCursor().getInt(TlWConst.INDEX_TASK_POSITION);
        getCursor().moveToPosition(getCursorPosition(to));
        int toSortOrder = getCursor().getInt(TlWConst.INDEX_TASK_POSITION);
        super.drop(from, to);
        // Saves the move using the two sort orders, then asks for a refresh so lists are rebuilt
        // from the stored order.
        TaskDao.me().updatePosition(id, fromSortOrder, toSortOrder);
        ActivityHelper.me().requireRefresh();
    }

    /**
     * Maps priorities P0 to P3 to gray, blue, yellow and red checkboxes, using the checked variant
     * for finished tasks. Any other priority keeps the gray default set first.
     */
    public static int getPriorityResource(int priority, boolean finished) {
        int resource = finished ? R.drawable.check_box_checked_gray : R.drawable.check_box_gray;
        switch (priority) {
            case TlWConst.P0:
                resource = finished ? R.drawable.check_box_checked_gray : R.drawable.check_box_gray;
                break;
            case TlWConst.P1:
                resource = finished ? R.drawable.check_box_checked_blue : R.drawable.check_box_blue;
                break;
            case TlWConst.P2:
                resource = finished ? R.drawable.check_box_checked_yellow : R.drawable.check_box_yellow;
                break;
            case TlWConst.P3:
                resource = finished ? R.drawable.check_box_checked_red : R.drawable.check_box_red;
                break;
            default:
                break;
        }
        return resource;
    }

    /**
     * getView here builds each row itself and does not call this method.
     */
    @Override
    public void bindView(View view, Context context, Cursor cursor) {

    }

    /**
     * getView here inflates its own rows and does not call this method.
     */
    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        return null;
    }
}
