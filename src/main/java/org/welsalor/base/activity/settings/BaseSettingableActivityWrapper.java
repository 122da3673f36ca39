/*
 * Offers factory methods that each add one settings row to the current group. A row either stores
 * a value under its own "setting_*" key, with a default where one is given, or opens another
 * screen: through newLaunchActivityClickListener for activities that ActivityHelper supplies, or
 * through newInfoClickListener, which shows a title and text in TextInfoActivity.
 */
package org.welsalor.base.activity.settings;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import org.welsalor.base.ActivityHelper;
import org.welsalor.base.R;
import org.welsalor.base.activity.others.TextInfoActivity;
import org.welsalor.base.input.BaseInput;
import org.welsalor.base.input.NumberSeekInput;
import org.welsalor.base.input.ToggleCheckboxInput;

/**
 * The entries that every module's settings screen shares: each add*Input puts one row in the
 * current group, stored under its own key or opening its screen.
 */
public class BaseSettingableActivityWrapper extends SettingableActivityWrapper {
	public BaseSettingableActivityWrapper(Activity activity) {
		super(activity);
	}

	/**
	 * The class is read when the listener is made, so each row opens the activity ActivityHelper
	 * gave at that time.
	 */
	protected View.OnClickListener newLaunchActivityClickListener(final Class activityClass) {
		return new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(activityClass);
			}
		};
	}

	/** Config.getTitleFontSize reads this key; the lists and the widget show the new size. */
	protected void addFontSizeInput() {
		// The seek bar runs from 12 to 24; a value never stored reads as 16.
		NumberSeekInput input = createNumberSeekInput(R.string.font_size, R.string.font_size_unit, 12, 24);
		input.setPreferValueKey("setting_font_size");
		input.setDefaultValue(16);
		input.addValueChangedListener(new BaseInput.OnValueChangedListener() {
			@Override
			public void onChanged(BaseInput item, Object oldValue, Object newValue) {
				// Every change asks for a refresh and a widget update, so the lists and the widget
				// follow while the bar is moved.
				ActivityHelper.me().requireRefresh();
				ActivityHelper.me().updateWidget();
			}
		});
	}

	protected void addChangeBackgroundInput() {
		createButtonInput(R.string.change_background, true, newLaunchActivityClickListener(ActivityHelper.me().getSelectBackgroundActivityClass()));
	}

	protected void addWidgetSettingsInput() {
		createButtonInput(R.string.widget_settings, true, newLaunchActivityClickListener(ActivityHelper.me().getWidgetSettingsActivityClass()));
	}

	/** A horizontal swipe on a list moves to the next or previous category tab (TabActivityWrapper.flip). */
	protected void addCategoryScrollInput() {
		ToggleCheckboxInput input = createToggleCheckboxInput(R.string.category_scroll);
		input.setPreferValueKey("setting_category_scroll");
		input.setDefaultValue(true);
	}

	protected void addClickItemToEditInput() {
		// No default is set, so the input's own initial value applies until one is stored.
		createToggleCheckboxInput(R.string.click_item_to_edit).setPreferValueKey("setting_click_item_to_edit");
	}

	/** Where the floating new button sits: 0 right, 1 middle, 2 left (ListActivityWrapper). */
	protected void addNewButtonPosInput() {
		createArraySingleSelectInput(R.string.new_button_pos, R.array.new_button_pos_labels).setPreferValueKey("setting_new_button_pos");
	}

	protected void addCategoryInput() {
		createButtonInput(R.string.category_management, true, newLaunchActivityClickListener(ActivityHelper.me().getCategoryListActivityClass()));
	}

	protected void addPrivacyInput() {
		createButtonInput(R.string.privacy, true, newInfoClickListener(R.string.privacy, getString(R.string.privacy_policy)));
	}

	/** The update server is not part of this build: the check answers that it is not available. */
	protected void addCheckUpdateInput() {
		createButtonInput(R.string.check_update, true, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				toastShort(R.string.check_update_unavailable);
			}
		});
	}

	protected void addAboutInput() {
		// Starts with the app label; the version name is appended after a space when it can be
		// read.
		String about = getString(getActivity().getApplicationInfo().labelRes);
		try {
			about += " " + getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			// the app's own package is always there
		}
		createButtonInput(R.string.about, true, newInfoClickListener(R.string.about, about));
	}

	private View.OnClickListener newInfoClickListener(final int titleRes, final String text) {
		return new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The title is resolved now and the text was built when the row was added, so both
				// reach TextInfoActivity as plain strings.
				startActivity(new Intent(getActivity(), TextInfoActivity.class)
						.putExtra("_title_", getString(titleRes)).putExtra("_content_", text));
			}
		};
	}
}
