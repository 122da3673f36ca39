/*
 * Adds only the choice of wrapper: it comes from the helper singleton, so each module decides what
 * the screen does.
 */
package org.welsalor.gdbase.activity;

import org.welsalor.base.ActivityHelper;
import org.welsalor.base.activity.base.ActivityWrapper;

/** Host of the doctor screen, whose wrapper the module's helper gives (getDoctorActivityWrapper). */
public class DoctorActivity extends BaseGDActivity {
	@Override
	protected ActivityWrapper createWrapper() {
		return ActivityHelper.me().getDoctorActivityWrapper(this);
	}
}
