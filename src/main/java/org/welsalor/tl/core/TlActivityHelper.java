/*
 * Supplies the TL module's settings to the shared helper layer: the activity class for each
 * screen, ad unit ids, server, user group, module number and feature switches. AHBorner creates
 * the single instance and stores it in the static field that me() returns. On app creation and
 * init, the parent's work runs first. The same context is then forwarded to the TMTW helper, so
 * that module starts alongside this one.
 */
package org.welsalor.tl.core;

import android.app.Activity;
import android.content.Context;

import org.welsalor.base.activity.base.ActivityWrapper;
import org.welsalor.tl.activity.AllTaskListActivity;
import org.welsalor.tl.activity.ChildTaskListActivity;
import org.welsalor.tl.activity.ExpiredNotFinishedTaskListActivity;
import org.welsalor.tl.activity.FinishedTaskListActivity;
import org.welsalor.tl.activity.HomeActivity;
import org.welsalor.tl.activity.SameTitleTaskListActivity;
import org.welsalor.tl.activity.SearchTaskActivity;
import org.welsalor.tl.activity.ShowModuleSettingsActivity;
import org.welsalor.tl.activity.TaskCalendarActivity;
import org.welsalor.tl.activity.TaskDetailsActivity;
import org.welsalor.tl.activity.TaskEditActivity;
import org.welsalor.tl.activity.TaskListActivity;
import org.welsalor.tl.activity.TaskRemindActivity;
import org.welsalor.tl.activity.TaskRemindSettingsActivity;
import org.welsalor.tl.activity.TaskResetPasswordActivity;
import org.welsalor.tl.activity.TlSettingsActivity;
import org.welsalor.tl.activity.TlWidgetSettingsActivity;
import org.welsalor.tl.activity.TomatoHistoryListActivity;
import org.welsalor.tl.activity.TomatoSettingsActivity;
import org.welsalor.tlw.activity.TlDoctorActivityWrapper;
import org.welsalor.tlw.core.TlConfig;
import org.welsalor.tlw.core.TlWActivityHelper;
import org.welsalor.tlw.core.TlWidgetUpdateService;
import org.welsalor.tmtw.core.TMTWActivityHelper;

public class TlActivityHelper extends TlWActivityHelper {

	/**
	 * Holds null until AHBorner.born assigns it, so me() must not be called before that.
	 */
	protected static TlActivityHelper instance;

	@Override
	public String getAdmobBannerAdUnit() {
		return "ca-app-pub-0000000000000000/0000000000";
	}

	@Override
	public String getAdmobFullScreenAdUnit() {
		return "ca-app-pub-0000000000000000/1111111111";
	}

	public static TlActivityHelper me() {
		return instance;
	}

	@Override
	public String getModuleTag() {
		return "TL";
	}

	@Override
	public Class getSettingActivityClass() {
		return TlSettingsActivity.class;
	}

	@Override
	public Class getHomeActivityClass() {
		return HomeActivity.class;
	}

	@Override
	public Class getDetailsActivityClass() {
		// Returns the same class as getTaskDetailsActivityClass, so both lookups open one details
		// screen; likewise getEditActivityClass and getTaskEditActivityClass share
		// TaskEditActivity.
		return TaskDetailsActivity.class;
	}

	@Override
	public Class getTaskRemindActivityClass() {
		return TaskRemindActivity.class;
	}

	@Override
	public Class getWidgetSettingsActivityClass() {
		return TlWidgetSettingsActivity.class;
	}

	@Override
	public Class getTaskModuleShowSettingsActivityClass() {
		return ShowModuleSettingsActivity.class;
	}

	@Override
	public Class getFinishedTaskListActivityClass() {
		return FinishedTaskListActivity.class;
	}

	@Override
	public Class getEditActivityClass() {
		return TaskEditActivity.class;
	}

	@Override
	public Class getChildTaskListActivityClass() {
		return ChildTaskListActivity.class;
	}

	@Override
	public Class getAllDataActivityClass() {
		// No all-data screen is provided, so callers receive null and must handle it.
		return null;
	}

	@Override
	public Class getExpiredNotFinishedTaskListActivityClass() {
		return ExpiredNotFinishedTaskListActivity.class;
	}

	@Override
	public String getUserGroup() {
		return "100000000";
	}

	@Override
	public Class getTaskRemindSettingsActivityClass() {
		return TaskRemindSettingsActivity.class;
	}

	@Override
	public Class getTomatoHistoryListActivityClass() {
		return TomatoHistoryListActivity.class;
	}

	@Override
	public Class getTomatoSettingActivityClass() {
		return TomatoSettingsActivity.class;
	}

	@Override
	public Class getTaskDetailsActivityClass() {
		return TaskDetailsActivity.class;
	}

	@Override
	public Class getTaskEditActivityClass() {
		return TaskEditActivity.class;
	}

	@Override
	public Class getTaskListActivityClass() {
		return TaskListActivity.class;
	}

	@Override
	public ActivityWrapper getDoctorActivityWrapper(Activity activity) {
		// Builds a new doctor wrapper on each call, bound to the activity passed in.
		return new TlDoctorActivityWrapper(activity);
	}

	@Override
	public Class getAllTaskListActivityClass() {
		return AllTaskListActivity.class;
	}

	@Override
	public Class getTaskCalendarActivityClass() {
		return TaskCalendarActivity.class;
	}

	@Override
	public void onAppCreate(Context context) {
		// The parent's app setup runs first. TlConfig then copies its old values, and only after
		// that does the TMTW helper receive the same context.
		super.onAppCreate(context);
		TlConfig.me().copyOldValue();
		TMTWActivityHelper.me().onAppCreate(context);
	}

	@Override
	public void init(Context context) {
		// Init follows the same order as onAppCreate: the parent first, then the TMTW helper.
		super.init(context);
		TMTWActivityHelper.me().init(context);
	}

	@Override
	public String getDefaultAppServer() {
		return "https://203.0.113.10:9092";
	}

	@Override
	public Class getResetPasswordActivityClass() {
		return TaskResetPasswordActivity.class;
	}

	@Override
	public Class getTaskSearchActivityClass() {
		return SearchTaskActivity.class;
	}

	@Override
	public Class getWidgetUpdateServiceClass() {
		return TlWidgetUpdateService.class;
	}

	@Override
	public Class getSameTitleTaskListActivityClass() {
		return SameTitleTaskListActivity.class;
	}

	@Override
	public int getCurrentModule() {
		// Module number 5 matches the value BaseTaskListActivityWrapper passes to
		// setCurrentModule.
		return 5;
	}

	@Override
	public String getIcpNo() {
		return "\u4eacICP\u590700000000\u53f7-1A";
	}

	@Override
	public boolean enableAppX() {
		return false;
	}

	@Override
	public boolean enableMzTrialMode() {
		return false;
	}

	@Override
	public boolean enableUMeng() {
		// Same value as TlConst.ENABLE_UMENG; keep the two in step.
		return true;
	}

	@Override
	public boolean enableTest() {
		// Same value as TlConst.TEST.
		return false;
	}

	@Override
	public boolean forChinaMobile() {
		return false;
	}

	@Override
	public boolean enableDebug() {
		// Same value as TlConst.DEBUG.
		return false;
	}
}
