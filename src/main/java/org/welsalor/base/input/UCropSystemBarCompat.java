/*
 * Adjusts the crop screen for edge-to-edge display on newer Android versions. install registers,
 * at most once per process, an activity lifecycle callback. When an activity whose class name
 * equals UCROP_ACTIVITY is created, the callback hands it to applySystemBarInsets, which pads its
 * toolbar and controls by the system bar insets.
 */
package org.welsalor.base.input;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowInsetsController;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

public final class UCropSystemBarCompat {
	private static final String UCROP_ACTIVITY = "com.yalantis.ucrop.UCropActivity";
	private static boolean sInstalled;

	private UCropSystemBarCompat() {
	}

	public static void install(Context context) {
		// Does nothing below SDK 35 or when already installed. sInstalled is set only after a
		// usable Application is found, so a call that fails here can be tried again later.
		if (sInstalled || Build.VERSION.SDK_INT < 35) {
			return;
		}
		Context appContext = context.getApplicationContext();
		if (!(appContext instanceof Application)) {
			return;
		}
		sInstalled = true;
		((Application) appContext).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
			@Override
			public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
				if (UCROP_ACTIVITY.equals(activity.getClass().getName())) {
					applySystemBarInsets(activity);
				}
			}

			@Override
			public void onActivityStarted(Activity activity) {
			}

			@Override
			public void onActivityResumed(Activity activity) {
			}

			@Override
			public void onActivityPaused(Activity activity) {
			}

			@Override
			public void onActivityStopped(Activity activity) {
			}

			@Override
			public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
			}

			@Override
			public void onActivityDestroyed(Activity activity) {
			}
		});
	}

	/**
	 * Resource ids are looked up by name in the app's package. An id is 0 when the name is absent,
	 * which skips the matching step. Clearing both light-appearance flags gives light system bar
	 * icons.
	 */
	private static void applySystemBarInsets(Activity activity) {
		final View content = activity.findViewById(android.R.id.content);
		if (content == null) {
			return;
		}
		final int toolbarId = resourceId(activity, "toolbar", "id");
		final int controlsId = resourceId(activity, "controls_wrapper", "id");
		final int controlsColorId = resourceId(activity, "ucrop_color_widget_background", "color");
		WindowInsetsController controller = activity.getWindow().getInsetsController();
		if (controller != null) {
			controller.setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
			controller.setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS);
		}
		ViewCompat.setOnApplyWindowInsetsListener(content, new OnApplyWindowInsetsListener() {
			@Override
			public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
				// Status bar and cutout insets are combined, so each side takes the larger of the
				// two. For example, a status top of 63 and a cutout top of 80 give a top of 80.
				Insets statusBars = insets.getInsets(WindowInsetsCompat.Type.statusBars()
						| WindowInsetsCompat.Type.displayCutout());
				Insets navigationBars = insets.getInsets(WindowInsetsCompat.Type.navigationBars());
				View toolbar = toolbarId == 0 ? null : view.findViewById(toolbarId);
				if (toolbar != null) {
					// Only the toolbar's top padding is replaced; its other sides keep their
					// current padding.
					toolbar.setPadding(toolbar.getPaddingLeft(), statusBars.top, toolbar.getPaddingRight(), toolbar.getPaddingBottom());
					View controls = controlsId == 0 ? null : view.findViewById(controlsId);
					if (controls != null) {
						controls.setPadding(controls.getPaddingLeft(), controls.getPaddingTop(),
								controls.getPaddingRight(), navigationBars.bottom);
						if (controlsColorId != 0) {
							controls.setBackgroundColor(ContextCompat.getColor(activity, controlsColorId));
						}
					}
				} else {
					// Without a toolbar, the whole content is padded instead: left, right and
					// bottom by the navigation bars, and top by the status bar.
					view.setPadding(navigationBars.left, statusBars.top, navigationBars.right, navigationBars.bottom);
				}
				// Returns the insets unchanged rather than consuming them.
				return insets;
			}
		});
		ViewCompat.requestApplyInsets(content);
		// Requests insets once more on a later message-loop pass, in case the first request
		// arrives before the content is attached.
		content.post(new Runnable() {
			@Override
			public void run() {
				ViewCompat.requestApplyInsets(content);
			}
		});
	}

	private static int resourceId(Activity activity, String name, String type) {
		return activity.getResources().getIdentifier(name, type, activity.getPackageName());
	}
}
