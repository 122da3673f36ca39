/*
 * Shows the user's tasks on a month or week calendar and lists the tasks of the chosen day below
 * it. The chosen day is kept as a millisecond value in mSelectedDate, which both the task list
 * query and the header texts read. Each day on the calendar gets a marker with the percentage of
 * its tasks that are finished. These markers are rebuilt by reloadScheme for the visible range at
 * start-up, on every selection, page change and refresh. onPostCreate must run before the
 * selection and page callbacks, because they use the views it binds.
 */
package org.welsalor.tlw.activity;

import android.app.Activity;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.welsalor.base.ActivityHelper;
import org.welsalor.base.util.DatePeriodUtil;
import org.welsalor.base.util.DateUtil;
import org.welsalor.tlw.R;
import org.welsalor.tlw.core.TlConfig;
import org.welsalor.tlw.core.TlWConst;
import org.welsalor.tlw.dao.TaskDao;

public class TaskCalendarActivityWrapper extends TaskListActivityWrapper implements CalendarView.OnCalendarSelectListener, CalendarView.OnWeekChangeListener, CalendarView.OnMonthChangeListener {
    /**
     * Starts as the current time, including the time of day; after the first calendar selection it
     * holds local midnight of the chosen day.
     */
    private long mSelectedDate;

    public TaskCalendarActivityWrapper(Activity activity) {
        super(activity);
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSelectedDate = System.currentTimeMillis();
        // Any "_mode_" value other than "month" puts the screen in week mode, and every later
        // check tests only for "month".
        mViewMode = bundle().getString("_mode_", "month");
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        mCalendarLayout = (CalendarLayout) findViewById(R.id.calendarLayout);
        mCalendarView = (CalendarView) findViewById(R.id.calendarView);
        mCalendarView.setOnCalendarSelectListener(this);

        ((ListView)getListView()).setDivider(new ColorDrawable(0xffc7ced4));
        ((ListView)getListView()).setDividerHeight(1);

        // Month mode only registers the month-change listener and week mode only the week-change
        // listener, so paging in the calendar reaches reloadScheme through the callback that
        // matches the mode.
        if ("month".equals(mViewMode)) {
            // 设置仅显示月份
            mCalendarLayout.setModeOnlyMonthView();
            mCalendarView.setOnMonthChangeListener(this);
            // The calendar view's month is one-based; it is reduced by one before
            // DatePeriodUtil.month receives it, and the markers are filled right away for the
            // whole current month.
            DatePeriodUtil.DatePeriod dp = DatePeriodUtil.month(mCalendarView.getCurYear(), mCalendarView.getCurMonth() - 1);
            updateSchemeDate(dp.start.getTimeInMillis(), dp.end.getTimeInMillis());
        } else {
            mCalendarLayout.setModeOnlyWeekView();
            mCalendarView.setOnWeekChangeListener(this);
            List<Calendar> calendars = mCalendarView.getCurrentWeekCalendars();
            // Week mode spans from the first to the last day of the week the calendar view reports
            // as current.
            DatePeriodUtil.DatePeriod dp = DatePeriodUtil.range(calendars.get(0).getTimeInMillis(), calendars.get(calendars.size() - 1).getTimeInMillis());
            updateSchemeDate(dp.start.getTimeInMillis(), dp.end.getTimeInMillis());
        }
        // Posted to the view's queue, so the reload runs again once the view has handled the work
        // already queued. In month mode reloadScheme can then use the days the grid shows, and it
        // falls back to the whole month when that list is empty.
        mCalendarView.post(new Runnable() {
            @Override
            public void run() {
                reloadScheme();
            }
        });

        setCanFlip(false);

        mTextMonthDay = (TextView) findViewById(R.id.tv_month_day);
        mTextYear = (TextView) findViewById(R.id.tv_year);
        mTextLunar = (TextView) findViewById(R.id.tv_lunar);
        mRelativeTool = findViewById(R.id.rl_tool);
        mTextCurrentDay = (TextView) findViewById(R.id.tv_current_day);
        // A tap on the date header works in two steps: a collapsed layout is only expanded; an
        // expanded one opens the year picker, hides the year, lunar and empty views, and shows
        // only the year number.
        mTextMonthDay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (! mCalendarLayout.isExpand()) {
                    mCalendarLayout.expand();
                    return;
                }
                mCalendarView.showYearSelectLayout(mYear);
                mTextLunar.setVisibility(View.GONE);
                mTextYear.setVisibility(View.GONE);
                view(R.id.empty).gone();
                mTextMonthDay.setText(String.valueOf(mYear));
            }
        });
        findViewById(R.id.fl_current).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCalendarView.scrollToCurrent();
            }
        });

        // mYear must be set before the header tap first opens the year picker; later selections
        // overwrite it.
        mYear = mCalendarView.getCurYear();
        updateDateDesc();

        if ("month".equals(mViewMode)) {
            // Pushes the empty-list view down to leave room for the month grid.
            view(R.id.emptyWrap).paddingTop(240);
        }
    }

    @Override
    protected void addNewTask() {
        // New tasks default to the selected day at the next full hour. For example, at 14:37 with
        // a day selected, the date passed as "_date_" is that day at 15:00. At hour 23, adding one
        // hour rolls over to 00:00 of the following day.
        final java.util.Calendar defaultDate = java.util.Calendar.getInstance();
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.setTimeInMillis(mSelectedDate);
        c.set(java.util.Calendar.HOUR_OF_DAY, defaultDate.get(java.util.Calendar.HOUR_OF_DAY));
        c.add(java.util.Calendar.HOUR_OF_DAY, 1);
        // Only the minute is zeroed. Before any selection, seconds and milliseconds come from the
        // start-up time; after one, they are already zero.
        c.set(java.util.Calendar.MINUTE, 0);
        Bundle bundle = new Bundle();
        bundle.putLong("_date_", c.getTimeInMillis());
        startActivityForResult(ActivityHelper.me().getTaskEditActivityClass(), bundle, REQUEST_EDIT);
    }

    @Override
    protected Cursor getDataCursor() {
        // Feeds the task list with the tasks for mSelectedDate, sorted by the configured sort
        // type.
        return TaskDao.me().getTasks(new TaskDao.TaskQueryOptionsBuilder().setSortType(TlConfig.me().getSortType()).setDate(mSelectedDate).build());
    }

    private CalendarLayout mCalendarLayout;
    private CalendarView mCalendarView;
    TextView mTextMonthDay;

    TextView mTextYear;

    TextView mTextLunar;

    View mRelativeTool;

    TextView mTextCurrentDay;

    private int mYear;

    private Calendar mSelectedCalendar;

    private String mViewMode;

    @Override
    public void onCalendarOutOfRange(Calendar calendar) {
    }

    @Override
    public void onCalendarSelect(Calendar calendar, boolean isClick) {
        // The selected calendar is kept so updateDateDesc can show its lunar text.
        mSelectedCalendar = calendar;
        java.util.Calendar c = java.util.Calendar.getInstance();
        // clear() zeroes every field first, so the stored time is local midnight. The month is
        // reduced by one because the library's month is one-based and java.util.Calendar's is
        // zero-based.
        c.clear();
        c.set(calendar.getYear(), calendar.getMonth() - 1, calendar.getDay());
        mSelectedDate = c.getTimeInMillis();

        // Undoes the hiding done when the year picker was opened from the date header.
        mTextLunar.setVisibility(View.VISIBLE);
        mTextYear.setVisibility(View.VISIBLE);
        view(R.id.empty).visible();
        mYear = calendar.getYear();
        updateDateDesc();

        refresh();
    }

    /**
     * Reloads the task list through the superclass, then rebuilds the day markers so the
     * percentages match the current data.
     */
    public void refresh() {
        super.refresh();
        reloadScheme();
    }

    private void reloadScheme() {
        // Returns early until onPostCreate has bound the calendar view.
        if (mCalendarView == null) {
            return;
        }
        if ("month".equals(mViewMode)) {
            List<Calendar> calendars = mCalendarView.getCurrentMonthCalendars();
            // An empty or null list of shown days falls back to the full current month. The week
            // branch has no such fallback and expects a non-empty week list.
            if (calendars == null || calendars.size() <= 0) {
                DatePeriodUtil.DatePeriod period = DatePeriodUtil.month(mCalendarView.getCurYear(), mCalendarView.getCurMonth() - 1);
                updateSchemeDate(period.start.getTimeInMillis(), period.end.getTimeInMillis());
            } else {
                DatePeriodUtil.DatePeriod period = DatePeriodUtil.range(calendars.get(0).getTimeInMillis(), calendars.get(calendars.size() - 1).getTimeInMillis());
                updateSchemeDate(period.start.getTimeInMillis(), period.end.getTimeInMillis());
            }
        } else {
            List<Calendar> calendars = mCalendarView.getCurrentWeekCalendars();
            DatePeriodUtil.DatePeriod period = DatePeriodUtil.range(calendars.get(0).getTimeInMillis(), calendars.get(calendars.size() - 1).getTimeInMillis());
            updateSchemeDate(period.start.getTimeInMillis(), period.end.getTimeInMillis());
        }
    }

    private void updateDateDesc() {
        // The year and short date come from mSelectedDate. Before any selection they describe
        // today.
        mTextYear.setText(DateUtil.yearString(mSelectedDate));
        mTextMonthDay.setText(DateUtil.dateStringShort(mSelectedDate));

        // Shows the "today" string until a day has been selected.
        if (mSelectedCalendar != null)
            mTextLunar.setText(mSelectedCalendar.getLunar());
        else
            mTextLunar.setText(getString(R.string.today));

        // The current-day badge always shows today's day number, not the selected one.
        mTextCurrentDay.setText(String.valueOf(mCalendarView.getCurDay()));
    }

    @Override
    public void onWeekChange(List<Calendar> weekCalendars) {
        reloadScheme();
    }

    @Override
    public void onMonthChange(int year, int month) {
        reloadScheme();
    }

    private void updateSchemeDate(long from, long to) {
        // Each cursor row is read as a date string, a status and a count. Counts are split by
        // status into two maps, and the dates are collected in first-seen order.
        Map<String, Integer> countFinishedTaskMap = new LinkedHashMap<String, Integer>();
        Map<String, Integer> countNotFinishedTaskMap = new LinkedHashMap<String, Integer>();
        List<String> dates = new ArrayList<String>();
        Cursor cursor = TaskDao.me().getDayStatusCount(from, to);
        while (cursor != null && cursor.moveToNext()) {
            String date = cursor.getString(0);
            int status = cursor.getInt(1);
            int count = cursor.getInt(2);
            if (status == TlWConst.STATUS_UNDERWAY)
                countNotFinishedTaskMap.put(date, count);
            if (status == TlWConst.STATUS_FINISHED)
                countFinishedTaskMap.put(date, count);
            // A day can appear once per status, so the date is listed only once.
            if (! dates.contains(date))
                dates.add(date);
        }
        if (cursor != null)
            cursor.close();


        Map<String, Calendar> map = new LinkedHashMap<String, Calendar>();
        for (String date : dates) {
            java.util.Calendar c = DateUtil.fromDateString(date);
            Calendar calendar = new Calendar();
            calendar.setYear(c.get(java.util.Calendar.YEAR));
            calendar.setMonth(c.get(java.util.Calendar.MONTH) + 1);
            calendar.setDay(c.get(java.util.Calendar.DAY_OF_MONTH));
            // A missing status for a day counts as zero.
            float notFinished = countNotFinishedTaskMap.get(date) == null ? 0 : countNotFinishedTaskMap.get(date);
            float finished = countFinishedTaskMap.get(date) == null ? 0 : countFinishedTaskMap.get(date);
            // percentage of finished tasks on this day
            int percent = (int)(finished / (notFinished + finished) * 100);
            // With 3 finished and 1 underway, 3/(1+3)*100 gives 75, stored as "75". When neither
            // status is present, 0f/0f is NaN and the int cast yields 0.
            calendar.setScheme(String.valueOf(percent));
            calendar.setSchemeColor(0xff40db25);
            // Keyed by each Calendar's toString(). Days in the range without rows get no entry and
            // so no marker.
            map.put(calendar.toString(), calendar);
        }

        mCalendarView.setSchemeDate(map);
    }
}
