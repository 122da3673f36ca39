package org.welsalor.base.activity.base;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import java.util.Calendar;

import org.welsalor.base.ActivityHelper;
import org.welsalor.base.input.BaseInput;
import org.welsalor.base.viewbuilder.BaseViewBuilder;
import org.welsalor.base.viewbuilder.TextViewBuilder;

public class ActivityWrapper {
	protected Activity mActivity;

	public ActivityWrapper(Activity activity) {}

	// lifecycle, called by the hosting activity
	public void onCreate(Bundle savedInstanceState) { throw new UnsupportedOperationException("gap"); }
	public void onPostCreate(Bundle savedInstanceState) { throw new UnsupportedOperationException("gap"); }
	public void onResume() { throw new UnsupportedOperationException("gap"); }
	public void onPause() { throw new UnsupportedOperationException("gap"); }
	public void onStop() { throw new UnsupportedOperationException("gap"); }
	public void onDestroy() { throw new UnsupportedOperationException("gap"); }
	public void onBackPressed() { throw new UnsupportedOperationException("gap"); }
	public void onActivityResult(int requestCode, int resultCode, Intent data) { throw new UnsupportedOperationException("gap"); }
	public void onActionBarItemClicked(int itemId) { throw new UnsupportedOperationException("gap"); }
	protected void onAgreeLicense() { throw new UnsupportedOperationException("gap"); }

	// activity delegation
	public Activity getActivity() { throw new UnsupportedOperationException("gap"); }
	public Context getApplicationContext() { throw new UnsupportedOperationException("gap"); }
	public Intent getIntent() { throw new UnsupportedOperationException("gap"); }
	public Bundle bundle() { throw new UnsupportedOperationException("gap"); }
	public Resources getResources() { throw new UnsupportedOperationException("gap"); }
	public LayoutInflater getLayoutInflater() { throw new UnsupportedOperationException("gap"); }
	public String getString(int resId) { throw new UnsupportedOperationException("gap"); }
	public String getString(int resId, Object... formatArgs) { throw new UnsupportedOperationException("gap"); }
	public CharSequence getText(int resId) { throw new UnsupportedOperationException("gap"); }
	public View findViewById(int id) { throw new UnsupportedOperationException("gap"); }
	public void setTitle(int titleRes) { throw new UnsupportedOperationException("gap"); }
	public void setTitle(CharSequence title) { throw new UnsupportedOperationException("gap"); }
	public void setResult(int resultCode, Intent data) { throw new UnsupportedOperationException("gap"); }
	public void finish() { throw new UnsupportedOperationException("gap"); }
	public void startActivity(Intent intent) { throw new UnsupportedOperationException("gap"); }
	public void startActivity(Class activityClass) { throw new UnsupportedOperationException("gap"); }
	public void startActivity(Class activityClass, Bundle bundle) { throw new UnsupportedOperationException("gap"); }
	public void startActivityForResult(Class activityClass, int requestCode) { throw new UnsupportedOperationException("gap"); }
	public void startActivityForResult(Class activityClass, Bundle bundle, int requestCode) { throw new UnsupportedOperationException("gap"); }
	public void startManagingCursor(Cursor cursor) { throw new UnsupportedOperationException("gap"); }
	public void registerForContextMenu(View view) { throw new UnsupportedOperationException("gap"); }
	public void backToHome() { throw new UnsupportedOperationException("gap"); }

	// view helpers
	public BaseViewBuilder view(int id) { throw new UnsupportedOperationException("gap"); }
	public TextViewBuilder textView(int id) { throw new UnsupportedOperationException("gap"); }
	public View createContentView() { throw new UnsupportedOperationException("gap"); }
	protected boolean isDefaultTheme() { throw new UnsupportedOperationException("gap"); }
	protected int getNavigationBarColor() { throw new UnsupportedOperationException("gap"); }
	public void setCanFlip(boolean canFlip) { throw new UnsupportedOperationException("gap"); }
	public boolean enableSlidingMenu() { throw new UnsupportedOperationException("gap"); }
	protected void initVerticalSlidingMenuItems(LinearLayout llMain) { throw new UnsupportedOperationException("gap"); }
	protected void addVerticalSlidingMenuItem(LinearLayout llMain, int iconRes, int titleRes, View.OnClickListener listener, int i) { throw new UnsupportedOperationException("gap"); }
	protected void onInputCreate(BaseInput input) { throw new UnsupportedOperationException("gap"); }

	// messages and dialogs
	public void toastShort(int resId) { throw new UnsupportedOperationException("gap"); }
	public void showProgress(String message) { throw new UnsupportedOperationException("gap"); }
	public void hideProgress() { throw new UnsupportedOperationException("gap"); }
	public void showYesNoDialog(String message, DialogInterface.OnClickListener yesListener) {
		ActivityHelper.me().showYesNoDialog(getActivity(), message, yesListener);
	}
	public void showDateTimePicker(Calendar calendar, int titleRes, ActivityHelper.onDateSelectedListener listener, boolean b) {
		ActivityHelper.me().showDateTimePicker(getActivity(), titleRes, calendar, listener, b);
	}
}
