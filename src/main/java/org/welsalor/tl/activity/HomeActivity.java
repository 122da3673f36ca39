/*
 * An entry-point tab host with the tab_content layout that adds a SortBySize action bar item and
 * builds a HomeActivityWrapper tied to whichever tab activity is current. Each hook checks the
 * type of the current activity and forwards the refresh, the selection or the category lookup to a
 * TaskListActivity or a TaskCalendarActivity. The wrapper uses TaskListActivity as its task list
 * class and HOME_TAB as its tab group.
 */
package org.welsalor.tl.activity;

import android.os.Bundle;

import greendroid.widget.ActionBarItem;

import org.welsalor.base.activity.base.ActivityWrapper;
import org.welsalor.gdbase.activity.BaseGDTabActivity;
import org.welsalor.tl.R;
import org.welsalor.tlw.activity.HomeActivityWrapper;

public class HomeActivity extends BaseGDTabActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addActionBarItem(ActionBarItem.Type.SortBySize);
	}

	@Override
	protected ActivityWrapper createWrapper() {
		return new HomeActivityWrapper(this) {
			@Override
			public String getTabGroup() {
				return "HOME_TAB";
			}

			@Override
			protected Class getTaskListActivityClass() {
				return TaskListActivity.class;
			}

			@Override
			protected void refreshCurrentTaskList() {
				// These are two separate checks rather than else-if, and a current activity of any
				// other type is left untouched.
				if (HomeActivity.this.getCurrentActivity() instanceof TaskListActivity) {
					((TaskListActivity) HomeActivity.this.getCurrentActivity()).refresh();
				}
				if (HomeActivity.this.getCurrentActivity() instanceof TaskCalendarActivity) {
					((TaskCalendarActivity) HomeActivity.this.getCurrentActivity()).refresh();
				}
			}

			@Override
			protected long getCurrentCategoryId() {
				if (HomeActivity.this.getCurrentActivity() instanceof TaskListActivity) {
					return ((TaskListActivity) HomeActivity.this.getCurrentActivity()).getCategoryId();
				} else {
					// The value is -1 whenever the current tab is not a TaskListActivity,
					// including the calendar tab.
					return -1;
				}
			}

			@Override
			protected void selectListViewPosition(long taskId) {
				if (HomeActivity.this.getCurrentActivity() instanceof TaskListActivity) {
					((TaskListActivity) HomeActivity.this.getCurrentActivity()).selectListViewPosition(taskId);
				}
				if (HomeActivity.this.getCurrentActivity() instanceof TaskCalendarActivity) {
					((TaskCalendarActivity) HomeActivity.this.getCurrentActivity()).selectListViewPosition(taskId);
				}
			}

			@Override
			protected boolean enableSlidingMenuForFirstTab() {
				// The calendar tab turns the sliding menu off, and every other tab uses the
				// wrapper's default.
				if(HomeActivity.this.getCurrentActivity() instanceof TaskCalendarActivity) {
					return false;
				} else {
					return super.enableSlidingMenuForFirstTab();
				}
			}
		};
	}

	@Override
	public int createLayout() {
		return R.layout.tab_content;
	}

	@Override
	public boolean isEntryPoint() {
		return true;
	}

}
