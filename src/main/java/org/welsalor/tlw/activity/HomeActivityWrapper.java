/*
 * Drives the home screen's tab host around a show mode kept in TlConfig. A segment control lists
 * the enabled modules (category, status, date, calendar), and choosing one stores the mode,
 * rebuilds the tabs and recounts them. initSegments builds the segment titles from the module
 * settings and runs again when a TaskModuleShowSettingsChangedEvent arrives. onSelectSegement maps
 * a title back to a mode, and createAllTabs, afterInitTab and getCountForTab then each branch on
 * that mode. The selected tab is saved per mode under "SEL_TAB_<mode>" before the mode changes and
 * on stop, and selectDefaultTab reads it back; subclasses supply the task list class, the current
 * category and the list refresh.
 */
package org.welsalor.tlw.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.ViewHolder;

import java.util.ArrayList;

import org.welsalor.base.ActivityHelper;
import org.welsalor.base.Config;
import org.welsalor.base.activity.base.OnSelectSegmentListener;
import org.welsalor.base.activity.base.TabActivityWrapper;
import org.welsalor.base.event.RestoreListCurrentPositionEvent;
import org.welsalor.tlw.R;
import org.welsalor.tlw.core.TlConfig;
import org.welsalor.tlw.core.TlWConst;
import org.welsalor.tlw.dao.TaskDao;
import org.welsalor.tlw.other.TaskModuleShowSettingsChangedEvent;

abstract public class HomeActivityWrapper extends TabActivityWrapper implements OnSelectSegmentListener{
    /**
     * Segment titles for the enabled modules, always in the order category, status, date,
     * calendar; an index into it is the segment index passed to onSelectSegement.
     */
    private ArrayList<String> mTitleArray = new ArrayList<>();
    /**
     * Request code that ties the task editor launched by addNewTask to its result in
     * onActivityResult.
     */
    private static final int REQUEST_ADD_NEW_TASK = 10;

    public HomeActivityWrapper(Activity a) {
        super(a);
    }

    /**
     * Category id passed to the task editor as "_category_id_" when a new task is created by
     * tapping the selected tab.
     */
    protected abstract long getCurrentCategoryId();

    @Override
    protected int getNavigationBarColor() {
        return getResources().getColor(R.color.action_bar_backgroud_color);
    }

    @Override
    protected void initVerticalSlidingMenuItems(LinearLayout llMain) {
        // Appends search, category management, background and clear-finished entries after the
        // menu items the parent adds.
        super.initVerticalSlidingMenuItems(llMain);
        addVerticalSlidingMenuItem(llMain, R.drawable.search, R.string.search, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityHelper.me().showSingleTextInputDialog(getActivity(), getString(R.string.search), null, getString(R.string.search_tasks_hint), new ActivityHelper.OnSingleTextInputListener() {
                    @Override
                    public void onFinishInput(String result) {
                        Intent intent = new Intent(getActivity(), ActivityHelper.me().getTaskSearchActivityClass());
                        // The entered text reaches the search screen under the "_search_word_"
                        // extra.
                        intent.putExtra("_search_word_", result);
                        startActivity(intent);
                    }
                });
            }
        }, 0);
        addVerticalSlidingMenuItem(llMain, R.drawable.list, R.string.category_management, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(ActivityHelper.me().getCategoryListActivityClass());
            }
        }, 0);
        addVerticalSlidingMenuItem(llMain, R.drawable.background, R.string.change_background, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(ActivityHelper.me().getSelectBackgroundActivityClass());
            }
        }, 0);
        addVerticalSlidingMenuItem(llMain, R.drawable.recycle_bin, R.string.clear_finished_tasks, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showYesNoDialog(getString(R.string.clear_finished_task_msg), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Runs only after the user confirms: deletes finished tasks, then asks for
                        // the tab counts to be recomputed.
                        TaskDao.me().deleteFinished();
                        ActivityHelper.me().requireUpdateCount(true);
                    }
                });
            }
        }, 0);
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Builds the segments and tabs first; page flipping is then turned off only in calendar
        // mode.
        initSegments();
        setCanFlip(TlConfig.me().getShowMode() != TlWConst.SHOW_MODE_CALENDAR);
        // A launch extra can open the list of expired unfinished tasks right after the home screen
        // is set up.
        if (bundle().getBoolean("_jump_to_expired_not_finihsed_")) {
            startActivity(ActivityHelper.me().getExpiredNotFinishedTaskListActivityClass());
        }
    }

    /**
     * Receives the event that ShowModuleSettingableActivityWrapper posts when a setting changes,
     * and rebuilds the segments so hidden modules drop out.
     */
    public void onEventMainThread(TaskModuleShowSettingsChangedEvent e) {
        initSegments();
    }

    /**
     * Collects the titles of the enabled modules (each is shown unless its setting is false) and
     * picks how to present them. With two or more, the segment control shows them and the saved
     * mode's segment is selected. With exactly one, the control gets no titles and that module is
     * selected directly. With none, the mode becomes -1, which createAllTabs turns into a single
     * hidden all-tasks tab.
     */
    private void initSegments() {
        mTitleArray.clear();
        if (Config.me().getBoolean("setting_show_category_module", true)) {
            mTitleArray.add(getString(R.string.category));
        }
        if (Config.me().getBoolean("setting_show_state_module", true)) {
            mTitleArray.add(getString(R.string.status));
        }
        if (Config.me().getBoolean("setting_show_date_module", true)) {
            mTitleArray.add(getString(R.string.date));
        }
        if (Config.me().getBoolean("setting_show_calendar_module", true)) {
            mTitleArray.add(getString(R.string.calendar));
        }
        if (mTitleArray.size() <= 1) {
            getActivityHandler().initSegment(new String[0], 0, this);
            if (mTitleArray.size() == 0) {
                // As onSelectSegement does for mode -1: the shown tabs give way to the one of all tasks.
                saveTabIndex();
                TlConfig.me().setShowMode(-1);
                initTab();
                updateAllCount();
                setCanFlip(true);
            } else {
                onSelectSegement(0);
            }
        } else {
            int index = getSavedSegmentIndex();
            getActivityHandler().initSegment(mTitleArray.toArray(new String[mTitleArray.size()]), index,
                    this);
            onSelectSegement(index);
        }
    }

    /**
     * Finds the segment matching the stored show mode by its title, falling back to 0 when the
     * mode is unknown or its module is hidden. Example: with category hidden the titles are
     * status, date, calendar, so a stored date mode gives index 1, while a stored category mode
     * gives 0 (status).
     */
    private int getSavedSegmentIndex() {
        if (mTitleArray.isEmpty()) {
            return 0;
        }
        int mode = TlConfig.me().getShowMode();
        String title = null;
        if (mode == TlWConst.SHOW_MODE_CATEGORY) {
            title = getString(R.string.category);
        } else if (mode == TlWConst.SHOW_MODE_STATUS) {
            title = getString(R.string.status);
        } else if (mode == TlWConst.SHOW_MODE_DATE) {
            title = getString(R.string.date);
        } else if (mode == TlWConst.SHOW_MODE_CALENDAR) {
            title = getString(R.string.calendar);
        }

        int index = title == null ? -1 : mTitleArray.indexOf(title);
        if (index < 0) {
            index = 0;
        }
        return index;
    }

    @Override
    public void onResume() {
        super.onResume();
        updateAllCount();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityHelper.me().setCurrentModule(5);
    }

    @Override
    protected int getTIType() {
        return 5;
    }

    @Override
    protected Intent createTabIntent(long folderId) {
        // Intent.filterEquals ignores extras, so the action (for example "CATEGORY_7" for folder
        // 7) is what tells one category's intent from another's.
        Intent categoryTabIntent = new Intent(getActivity(), getTaskListActivityClass());
        categoryTabIntent.putExtra("_id_", folderId);
        categoryTabIntent.setAction("CATEGORY_" + folderId);
        return categoryTabIntent;
    }

    /**
     * Builds a task-list tab filtered by date range and status. The action encodes both: filter -1
     * with status S gives "FILTER_-1_STATUS_S", which keeps the intents distinct in the same way
     * as in createTabIntent.
     */
    private Intent createOtherTabIntent(int filterBy, int status) {
        Intent tabIntent = new Intent(getActivity(), getTaskListActivityClass());
        tabIntent.putExtra("_filter_by_", filterBy);
        tabIntent.putExtra("_status_", status);
        tabIntent.setAction("FILTER_" + filterBy + "_STATUS_" + status);
        return tabIntent;
    }

    // Tapping the already selected tab opens the editor for a new task
    class TabTouchListener implements View.OnTouchListener {
        /**
         * Position of the tab this listener is attached to; it is compared with the host's current
         * tab.
         */
        private int mTabIndex;

        public TabTouchListener(int tab) {
            mTabIndex = tab;
        }

        public boolean onTouch(View v, MotionEvent event) {
            // The listener runs before the tab view handles the touch. On a release that would
            // switch tabs, the current tab is therefore still the previous one, so only a release
            // on the tab already shown matches.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (mTabHost.getCurrentTab() == mTabIndex) {
                    addNewTask();
                    getActivity().overridePendingTransition(R.anim.slide_bottom_to_top,
                            R.anim.slide_top_to_bottom);
                }
            }
            // Returning false leaves the touch unconsumed, so the tab widget still handles it as
            // usual.
            return false;
        }
    }


    @Override
    protected void createAllTabs() {
        // Builds the tabs for the current mode: two status tabs, five date-range tabs, week and
        // month calendar views, or the parent's category tabs. Any other mode, such as the -1 set
        // when no module is enabled, gets one all-tasks tab with the tab widget hidden. That
        // branch returns early so the widget is not made visible again at the end.
        if (TlConfig.me().getShowMode() == TlWConst.SHOW_MODE_STATUS) {
            addTab("Tab1", getString(R.string.status_unfinished),
                    createOtherTabIntent(-1, TlWConst.STATUS_UNDERWAY));
            addTab("Tab2", getString(R.string.status_finished),
                    createOtherTabIntent(-1, TlWConst.STATUS_FINISHED));
        } else if (TlConfig.me().getShowMode() == TlWConst.SHOW_MODE_DATE) {
            addTab("Tab1", getString(R.string.filter_by_early),
                    createOtherTabIntent(TlWConst.FILTER_BY_EARLY, TlWConst.STATUS_ALL));
            addTab("Tab2", getString(R.string.filter_by_yesterday),
                    createOtherTabIntent(TlWConst.FILTER_BY_YESTERDAY, TlWConst.STATUS_ALL));
            addTab("Tab3", getString(R.string.filter_by_today),
                    createOtherTabIntent(TlWConst.FILTER_BY_TODAY, TlWConst.STATUS_ALL));
            addTab("Tab4", getString(R.string.filter_by_tommorw),
                    createOtherTabIntent(TlWConst.FILTER_BY_TOMMOROW, TlWConst.STATUS_ALL));
            addTab("Tab5", getString(R.string.filter_by_future),
                    createOtherTabIntent(TlWConst.FILTER_BY_FUTURE, TlWConst.STATUS_ALL));
        } else if (TlConfig.me().getShowMode() == TlWConst.SHOW_MODE_CALENDAR) {
            // Calendar tabs open the calendar screen instead of the task list; the "_mode_" extra
            // chooses the week or month view.
            Intent weekTabIntent = new Intent(getActivity(), ActivityHelper.me().getTaskCalendarActivityClass());
            weekTabIntent.putExtra("_mode_", "week");
            addTab("Tab1", getString(R.string.calendar_view_week), weekTabIntent);

            Intent monthTabIntent = new Intent(getActivity(), ActivityHelper.me().getTaskCalendarActivityClass());
            monthTabIntent.putExtra("_mode_", "month");
            addTab("Tab2", getString(R.string.calendar_view_month), monthTabIntent);
        } else if (TlConfig.me().getShowMode() != TlWConst.SHOW_MODE_CATEGORY) {
            // No module selected: a single hidden tab showing all tasks
            Intent intent = new Intent(getActivity(), getTaskListActivityClass());
            intent.setAction("FILTER_ALL");
            addTab("ALL", getString(R.string.all), intent);
            getActivityHandler().getTabHost().getTabWidget().setVisibility(View.GONE);
            return;
        } else {
            super.createAllTabs();
        }
        getActivityHandler().getTabHost().getTabWidget().setVisibility(View.VISIBLE);
    }

    @Override
    protected boolean enableTabSwitch() {
        return true;
    }

    @Override
    protected boolean enableCategory() {
        // Category handling in the parent applies only in category mode.
        return TlConfig.me().getShowMode() == TlWConst.SHOW_MODE_CATEGORY;
    }

    @Override
    public boolean enableSlidingMenu() {
        return true;
    }

    @Override
    protected int getCountForTab(int tabIndex) {
        if (TlConfig.me().getShowMode() == TlWConst.SHOW_MODE_STATUS) {
            switch (tabIndex) {
                case 0:
                    return TaskDao.me()
                            .getTaskCount(new TaskDao.TaskQueryOptionsBuilder().setStatus(TlWConst.STATUS_UNDERWAY).build());
                case 1:
                    return TaskDao.me()
                            .getTaskCount(new TaskDao.TaskQueryOptionsBuilder().setStatus(TlWConst.STATUS_FINISHED).build());
            }
        } else if (TlConfig.me().getShowMode() == TlWConst.SHOW_MODE_DATE) {
            int status = TlConfig.me().isHideFinishedTask() ? TlWConst.STATUS_UNDERWAY : TlWConst.STATUS_ALL;
            switch (tabIndex) {
                case 0:
                    return TaskDao.me()
                            .getTaskCount(new TaskDao.TaskQueryOptionsBuilder().setFilter(TlWConst.FILTER_BY_EARLY).setStatus(status).build());
                case 1:
                    return TaskDao.me()
                            .getTaskCount(new TaskDao.TaskQueryOptionsBuilder().setFilter(TlWConst.FILTER_BY_YESTERDAY).setStatus(status).build());
                case 2:
                    return TaskDao.me()
                            .getTaskCount(new TaskDao.TaskQueryOptionsBuilder().setFilter(TlWConst.FILTER_BY_TODAY).setStatus(status).build());
                case 3:
                    return TaskDao.me()
                            .getTaskCount(new TaskDao.TaskQueryOptionsBuilder().setFilter(TlWConst.FILTER_BY_TOMMOROW).setStatus(status).build());
                case 4:
                    return TaskDao.me()
                            .getTaskCount(new TaskDao.TaskQueryOptionsBuilder().setFilter(TlWConst.FILTER_BY_FUTURE).setStatus(status).build());
            }
        } else if (TlConfig.me().getShowMode() == TlWConst.SHOW_MODE_CALENDAR) {
            return 0;
        } else if (TlConfig.me().getShowMode() == TlWConst.SHOW_MODE_CATEGORY) {
            return TaskDao.me().getCountInCategory(getCategoryIdByIndex(tabIndex), TlConfig.me().isHideFinishedTask());
        }
        return 0;
    }

    @Override
    public void onTabChanged(String tabId) {
        super.onTabChanged(tabId);
    }

    @Override
    protected boolean enableCount() {
        return true;
    }

    @Override
    protected void selectDefaultTab() {
        // Restores the tab last saved for this mode, and a mode never saved starts at tab 0. The
        // modulo keeps the index in range when fewer tabs exist now: saved tab 6 with 5 tabs
        // selects tab 1.
        int savedTab = Config.me().getInt("SEL_TAB_" + TlConfig.me().getShowMode(), 0);
        mTabHost.setCurrentTab(savedTab % mTabHost.getTabWidget().getTabCount());
    }

    protected abstract Class getTaskListActivityClass();

    @Override
    protected void afterInitTab() {
        super.afterInitTab();
        if (TlConfig.me().getShowMode() == TlWConst.SHOW_MODE_CATEGORY) {
            if (!Config.me().getBoolean("setting_tl_hide_finished_tab", false)) {
                Intent finishedIntent = new Intent(getActivity(), ActivityHelper.me().getFinishedTaskListActivityClass());
                finishedIntent.setAction("FILTER_FINISHED");
                finishedIntent.putExtra("_hide_title_bar_", true);
                addTab("FINISHED", getString(R.string.finished), finishedIntent);
                mTabIndexToIdMap.put(mTabHost.getTabWidget().getTabCount() - 1, -2L);
            }
            if (!Config.me().getBoolean("setting_tl_hide_all_tab", false)) {
                Intent allIntent = new Intent(getActivity(), getTaskListActivityClass());
                allIntent.setAction("FILTER_ALL");
                addTab("ALL", getString(R.string.all), allIntent);
                mTabIndexToIdMap.put(mTabHost.getTabWidget().getTabCount() - 1, -1L);
            }
        }
        if (Config.me().getBoolean("setting_tl_quick_new_task")) {
            for (int i = 0; i < mTabHost.getTabWidget().getChildCount(); i++)
                mTabHost.getTabWidget().getChildTabViewAt(i).setOnTouchListener(new TabTouchListener(i));
        }
    }

    @Override
    public void onActionBarItemClicked(int itemId) {
        super.onActionBarItemClicked(itemId);
        // Item 0 opens the sort-type chooser, preselected with the stored sort type.
        switch (itemId) {
            case 0:
                ActivityHelper.me().showSingleChoiceDialog(getActivity(), getString(R.string.select_sort_type),
                        getResources().getStringArray(R.array.sort_type_labels),
                        TlConfig.me().getSortType(), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // A chosen sort is stored, the dialog is dismissed, the
                                // list-position restore event is posted, the current list is
                                // refreshed and widgets are flagged for update.
                                TlConfig.me().setSortType(which);
                                dialog.dismiss();
                                ActivityHelper.me().postEvent(new RestoreListCurrentPositionEvent());
                                refreshCurrentTaskList();
                                Config.me().setUpdateWidget(true);
                                // Choosing drag sorting also shows a tips panel at the bottom, run
                                // through execUnderCondition with the "mm_drag_sort_tip"
                                // condition; any click in the panel dismisses it.
                                if (which == TlWConst.SORT_TYPE_DRAG) {
                                    ActivityHelper.me().execUnderCondition(new ActivityHelper.Executor() {
                                        @Override
                                        public void execute() {
                                            View tipsView = getLayoutInflater().inflate(R.layout.drag_sort_tips, null);
                                            DialogPlus dialog = DialogPlus.newDialog(getActivity())
                                                    .setContentHolder(new ViewHolder(tipsView)).setGravity(Gravity.BOTTOM)
                                                    .setCancelable(false).setOnClickListener(new OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogPlus dialog, View view) {
                                                            dialog.dismiss();
                                                        }
                                                    }).setContentWidth(Config.me().getWindowWidth()).setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT).create();
                                            dialog.show();
                                        }
                                    }, new ActivityHelper.Condition("mm_drag_sort_tip"));
                                }
                            }
                        }, false);
                break;
        }
    }

    /**
     * Opens the task editor for the current category and expects a result under
     * REQUEST_ADD_NEW_TASK.
     */
    private void addNewTask() {
        Bundle bundle = new Bundle();
        bundle.putLong("_category_id_", getCurrentCategoryId());
        startActivityForResult(ActivityHelper.me().getTaskEditActivityClass(), bundle, REQUEST_ADD_NEW_TASK);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When the editor returns OK with a positive "_id_", the list scrolls to the new task. A
        // missing id reads as -1 and is ignored.
        if (requestCode == REQUEST_ADD_NEW_TASK && resultCode == Activity.RESULT_OK) {
            long id = data.getLongExtra("_id_", -1L);
            if (id > 0) {
                selectListViewPosition(id);
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Saves the current tab for this mode so that selectDefaultTab can restore it next time.
        saveTabIndex();
    }

    @Override
    public void onSelectSegement(int index) {
        // Saves the tab index under the outgoing mode before switching, so each mode keeps its own
        // selected tab.
        saveTabIndex();
        String title = mTitleArray.get(index);
        int mode;
        // Maps the title back to a mode by comparing it, ignoring case, with the same string
        // resources initSegments used; a title that matches none gives -1.
        if (title.equalsIgnoreCase(getString(R.string.category))) {
            mode = TlWConst.SHOW_MODE_CATEGORY;
        } else if (title.equalsIgnoreCase(getString(R.string.status))) {
            mode = TlWConst.SHOW_MODE_STATUS;
        } else if (title.equalsIgnoreCase(getString(R.string.date))) {
            mode = TlWConst.SHOW_MODE_DATE;
        } else if (title.equalsIgnoreCase(getString(R.string.calendar))) {
            mode = TlWConst.SHOW_MODE_CALENDAR;
        } else {
            mode = -1;
        }
        // The mode is stored before the tabs are rebuilt and counted, since the tab-building and
        // counting methods here read it from TlConfig.
        TlConfig.me().setShowMode(mode);
        initTab();
        updateAllCount();
        setCanFlip(mode != TlWConst.SHOW_MODE_CALENDAR);
        // The mode doubles as an index into show_mode_labels for logging; -1 is not logged.
        if (mode >= 0) {
            ActivityHelper.me().logEvent("change_filter_by", "mode",
                    getResources().getStringArray(R.array.show_mode_labels)[mode]);
        }
    }

    private void saveTabIndex() {
        // The key is per mode: "SEL_TAB_" followed by the mode number.
        Config.me().putInt("SEL_TAB_" + TlConfig.me().getShowMode(), mTabHost.getCurrentTab());
    }

    @Override
    protected void onAgreeLicense() {
        super.onAgreeLicense();
    }

    /**
     * Scrolls the list to the task with this id; called after a new task is saved.
     */
    protected abstract void selectListViewPosition(long id);

    /**
     * Reloads the visible task list after the sort type changes.
     */
    protected abstract void refreshCurrentTaskList();
}
