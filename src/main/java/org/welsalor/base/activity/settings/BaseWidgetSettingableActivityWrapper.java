/*
 * Adds a widget appearance header with two toggles under their own keys after the module's own
 * inputs. When started with a widget id it sets RESULT_OK with that id, and every time the screen
 * pauses it has ActivityHelper update the widgets, so the toggles reach them.
 */
package org.welsalor.base.activity.settings;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Bundle;

import org.welsalor.base.ActivityHelper;
import org.welsalor.base.R;
import org.welsalor.base.input.ToggleCheckboxInput;

/**
 * Widget settings: after the module's filters, the header and border switches that
 * BaseWidgetUpdater reads. The widgets are rebuilt when the screen is left.
 */
public class BaseWidgetSettingableActivityWrapper extends SettingableActivityWrapper {
	public BaseWidgetSettingableActivityWrapper(Activity activity) {
		super(activity);
	}

	/** Started by the launcher to set up a new widget: the widget is kept when the screen closes. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without the extra, the id is INVALID_APPWIDGET_ID and no result is set.
		int id = getIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
		if (id != AppWidgetManager.INVALID_APPWIDGET_ID) {
			// The id is returned in the result so that it goes with the RESULT_OK.
			setResult(Activity.RESULT_OK, new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id));
		}
	}

	@Override
	protected void createAllInput() {
		super.createAllInput();
		newHeader(R.string.widget_appearance);
		ToggleCheckboxInput input = createToggleCheckboxInput(R.string.hide_widget_header);
		input.setPreferValueKey("setting_hide_widget_header");
		input = createToggleCheckboxInput(R.string.hide_widget_border);
		input.setPreferValueKey("setting_hide_widget_border");
	}

	@Override
	public void onPause() {
		super.onPause();
		// Runs on every pause, not only on finish, so leaving for another screen updates the
		// widgets too.
		ActivityHelper.me().updateWidget();
	}
}
