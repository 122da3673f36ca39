package org.welsalor.base.activity.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Method;
import java.util.Calendar;

import org.welsalor.base.ActivityHelper;
import org.welsalor.base.R;
import org.welsalor.base.input.BaseInput;
import org.welsalor.base.viewbuilder.BaseViewBuilder;
import org.welsalor.base.viewbuilder.TextViewBuilder;
import org.welsalor.base.viewbuilder.VB;
import org.welsalor.gdbase.activity.DoctorActivity;

/**
 * The logic of one screen. The hosting activity creates it with createWrapper() and hands it its
 * lifecycle; the wrapper reaches the activity through the calls below.
 */
public class ActivityWrapper {
	protected Activity mActivity;
	protected boolean mCanFlip = true;
	private DrawerLayout mSlidingMenu;
	private ProgressDialog mProgress;

	public ActivityWrapper(Activity activity) {
		mActivity = activity;
	}

	// lifecycle, called by the hosting activity
	public void onCreate(Bundle savedInstanceState) {
		if (getNavigationBarColor() != 0) {
			mActivity.getWindow().setNavigationBarColor(getNavigationBarColor());
		}
		// EventBus 2.4 refuses a subscriber without onEvent methods
		if (hasEventMethod()) {
			EventBus.getDefault().register(this);
		}
	}

	public void onPostCreate(Bundle savedInstanceState) {
	}

	public void onResume() {
	}

	public void onPause() {
	}

	public void onStop() {
	}

	public void onDestroy() {
		EventBus.getDefault().unregister(this);
	}

	public void onBackPressed() {
		if (mSlidingMenu != null && mSlidingMenu.isDrawerOpen(Gravity.START)) {
			mSlidingMenu.closeDrawers();
		} else {
			mActivity.finish();
		}
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	public void onActionBarItemClicked(int itemId) {
	}

	/** Told when the user agrees to the licence; a screen that waits for it overrides this. */
	protected void onAgreeLicense() {
	}

	private boolean hasEventMethod() {
		for (Class c = getClass(); c != ActivityWrapper.class; c = c.getSuperclass()) {
			for (Method m : c.getDeclaredMethods()) {
				if (m.getName().startsWith("onEvent")) {
					return true;
				}
			}
		}
		return false;
	}

	// activity delegation
	public Activity getActivity() {
		return mActivity;
	}

	public Context getApplicationContext() {
		return mActivity.getApplicationContext();
	}

	public Intent getIntent() {
		return mActivity.getIntent();
	}

	public Bundle bundle() {
		Bundle extras = mActivity.getIntent().getExtras();
		return extras != null ? extras : new Bundle();
	}

	public Resources getResources() {
		return mActivity.getResources();
	}

	public LayoutInflater getLayoutInflater() {
		return mActivity.getLayoutInflater();
	}

	public String getString(int resId) {
		return mActivity.getString(resId);
	}

	public String getString(int resId, Object... formatArgs) {
		return mActivity.getString(resId, formatArgs);
	}

	public CharSequence getText(int resId) {
		return mActivity.getText(resId);
	}

	public View findViewById(int id) {
		return mActivity.findViewById(id);
	}

	public void setTitle(int titleRes) {
		mActivity.setTitle(titleRes);
	}

	public void setTitle(CharSequence title) {
		mActivity.setTitle(title);
	}

	public void setResult(int resultCode, Intent data) {
		mActivity.setResult(resultCode, data);
	}

	public void finish() {
		mActivity.finish();
	}

	public void startActivity(Intent intent) {
		mActivity.startActivity(intent);
	}

	public void startActivity(Class activityClass) {
		startActivity(new Intent(mActivity, activityClass));
	}

	public void startActivity(Class activityClass, Bundle bundle) {
		startActivity(new Intent(mActivity, activityClass).putExtras(bundle));
	}

	public void startActivityForResult(Class activityClass, int requestCode) {
		mActivity.startActivityForResult(new Intent(mActivity, activityClass), requestCode);
	}

	public void startActivityForResult(Class activityClass, Bundle bundle, int requestCode) {
		mActivity.startActivityForResult(new Intent(mActivity, activityClass).putExtras(bundle), requestCode);
	}

	public void startManagingCursor(Cursor cursor) {
		mActivity.startManagingCursor(cursor);
	}

	/** Back to the home screen, closing the screens above it. */
	public void backToHome() {
		startActivity(new Intent(mActivity, ActivityHelper.me().getHomeActivityClass()).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
		finish();
	}

	// view helpers
	public BaseViewBuilder view(int id) {
		return VB.view(findViewById(id));
	}

	public TextViewBuilder textView(int id) {
		return VB.textView((TextView) findViewById(id));
	}

	/**
	 * The screen's content built in code; null lets the activity keep its own layout.
	 */
	public View createContentView() {
		return null;
	}

	/** A screen shows the default theme unless it says otherwise. */
	protected boolean isDefaultTheme() {
		return true;
	}

	/**
	 * 0 keeps the theme's navigation bar color.
	 */
	protected int getNavigationBarColor() {
		return 0;
	}

	public void setCanFlip(boolean canFlip) {
		mCanFlip = canFlip;
	}

	public boolean enableSlidingMenu() {
		return false;
	}

	/**
	 * Puts the content in a drawer whose vertical menu slides in from the left, when the screen
	 * has a sliding menu.
	 */
	public View wrapSlidingMenu(View content) {
		if (!enableSlidingMenu()) {
			return content;
		}
		mSlidingMenu = new DrawerLayout(mActivity);
		mSlidingMenu.addView(content, new DrawerLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		LinearLayout llMain = new LinearLayout(mActivity);
		llMain.setOrientation(LinearLayout.VERTICAL);
		llMain.setBackgroundColor(0xFFFFFFFF);
		llMain.setPadding(0, dip(16), 0, 0);
		initVerticalSlidingMenuItems(llMain);
		mSlidingMenu.addView(llMain, new DrawerLayout.LayoutParams(dip(240), ViewGroup.LayoutParams.MATCH_PARENT,
				Gravity.START));
		return mSlidingMenu;
	}

	public void openSlidingMenu() {
		if (mSlidingMenu != null) {
			mSlidingMenu.openDrawer(Gravity.START);
		}
	}

	protected void setSlidingMenuEnabled(boolean enabled) {
		if (mSlidingMenu != null) {
			mSlidingMenu.setDrawerLockMode(enabled ? DrawerLayout.LOCK_MODE_UNLOCKED : DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
		}
	}

	/** The framework's rows come first: the settings and the doctor (data tools and the log). */
	protected void initVerticalSlidingMenuItems(LinearLayout llMain) {
		addVerticalSlidingMenuItem(llMain, R.drawable.settings, R.string.settings, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(ActivityHelper.me().getSettingActivityClass());
			}
		}, 0);
		addVerticalSlidingMenuItem(llMain, R.drawable.file_small, R.string.doctor, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(DoctorActivity.class);
			}
		}, 0);
	}

	/**
	 * One row of the sliding menu: icon and title; a click closes the menu and runs the listener.
	 */
	protected void addVerticalSlidingMenuItem(LinearLayout llMain, int iconRes, int titleRes,
			final View.OnClickListener listener, int i) {
		LinearLayout row = new LinearLayout(mActivity);
		row.setGravity(Gravity.CENTER_VERTICAL);
		row.setPadding(dip(16), dip(12), dip(16), dip(12));
		ImageView icon = new ImageView(mActivity);
		icon.setImageResource(iconRes);
		row.addView(icon, dip(24), dip(24));
		TextView title = new TextView(mActivity);
		title.setText(titleRes);
		title.setTextSize(16);
		title.setTextColor(0xFF212121);
		title.setPadding(dip(16), 0, 0, 0);
		row.addView(title);
		row.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mSlidingMenu.closeDrawers();
				listener.onClick(v);
			}
		});
		llMain.addView(row);
	}

	private int dip(int dp) {
		return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
	}

	/** Told of each input a screen makes; screens that lay out inputs place it. */
	protected void onInputCreate(BaseInput input) {
	}

	// messages and dialogs
	public void toastShort(int resId) {
		ActivityHelper.me().toastShort(resId);
	}

	public void showProgress(String message) {
		mProgress = ProgressDialog.show(mActivity, null, message);
	}

	public void hideProgress() {
		if (mProgress != null) {
			mProgress.dismiss();
			mProgress = null;
		}
	}

	public void showYesNoDialog(String message, DialogInterface.OnClickListener yesListener) {
		ActivityHelper.me().showYesNoDialog(mActivity, message, yesListener);
	}

	public void showDateTimePicker(Calendar calendar, int titleRes, ActivityHelper.onDateSelectedListener listener, boolean b) {
		ActivityHelper.me().showDateTimePicker(mActivity, titleRes, calendar, listener, b);
	}
}
