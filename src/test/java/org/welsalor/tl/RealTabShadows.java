/*
 * Shadows that let TabHost and TabActivity run for real. Manager replaces LocalActivityManager
 * with ActivityControllers kept per tab id, and tracks at most one resumed controller. The
 * dispatch methods pass the host's lifecycle on to that one controller, and destroy releases them
 * all.
 */
package org.welsalor.tl;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.LocalActivityManager;
import android.app.TabActivity;
import android.content.Intent;
import android.view.Window;
import android.widget.TabHost;

import java.util.HashMap;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Robolectric's own shadows of TabHost and TabActivity only record the tabs; these let the real
 * classes run, and start each tab's activity (which Robolectric's ActivityThread cannot do) through
 * an ActivityController, as LocalActivityManager does on a device: one activity per tab id, a new
 * one when the tab's intent changes, the current one resumed. Named in robolectric.properties.
 */
public class RealTabShadows {
	/**
	 * This class and the three below have no methods of their own, so the real methods of the
	 * classes they name run.
	 */
	@Implements(TabHost.class)
	public static class Host extends ShadowViewGroup {
	}

	@Implements(TabHost.TabSpec.class)
	public static class Spec {
	}

	@Implements(TabActivity.class)
	public static class Tab extends ShadowActivity {
	}

	@Implements(ActivityGroup.class)
	public static class Group extends ShadowActivity {
	}

	@Implements(LocalActivityManager.class)
	public static class Manager {
		/**
		 * There is one controller per tab id. mResumed is the shown one, or null.
		 */
		private final Map<String, ActivityController<?>> mStarted = new HashMap<>();
		private ActivityController<?> mResumed;

		@Implementation
		protected Window startActivity(String id, Intent intent) throws ClassNotFoundException {
			ActivityController<?> c = mStarted.get(id);
			// filterEquals ignores extras, so an intent that differs only in extras reuses the
			// running activity.
			if (c != null && !c.getIntent().filterEquals(intent)) {
				// A resumed activity is paused before it is stopped and destroyed, so no lifecycle
				// step is skipped.
				if (c == mResumed) {
					c.pause();
					mResumed = null;
				}
				c.stop().destroy();
				c = null;
			}
			// Switching tabs pauses the previously shown activity, unless the same one is being
			// shown again.
			if (mResumed != null && mResumed != c) {
				mResumed.pause();
			}
			if (c == null) {
				Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
				// A new tab activity runs create, start, postCreate and resume, as on a device.
				c = Robolectric.buildActivity(cls, intent).create().start().postCreate(null).resume();
				mStarted.put(id, c);
			} else if (c != mResumed) {
				c.resume();
			}
			mResumed = c;
			return c.get().getWindow();
		}

		@Implementation
		protected Activity getCurrentActivity() {
			return mResumed == null ? null : mResumed.get();
		}

		@Implementation
		protected void dispatchResume() {
			// Only the shown tab follows the host's resume, pause and stop.
			if (mResumed != null) {
				mResumed.resume();
			}
		}

		@Implementation
		protected void dispatchPause(boolean finishing) {
			if (mResumed != null) {
				mResumed.pause();
			}
		}

		@Implementation
		protected void dispatchStop() {
			if (mResumed != null) {
				mResumed.stop();
			}
		}

		@Implementation
		protected void dispatchDestroy(boolean finishing) {
			// Every started controller is destroyed, not only the shown one, and the map is
			// emptied.
			for (ActivityController<?> c : mStarted.values()) {
				c.destroy();
			}
			mStarted.clear();
			mResumed = null;
		}
	}
}
