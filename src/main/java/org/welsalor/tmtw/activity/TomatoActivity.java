/*
 * Hosts the tomato timer screen by inflating the tomato layout and handing lifecycle and view work
 * to a TomatoActivityWrapper created for it, while also declaring
 * ActivityHelper.DoNotCancelMediaPlayAware.
 */
package org.welsalor.tmtw.activity;

import android.os.Bundle;

import org.welsalor.base.ActivityHelper;
import org.welsalor.base.activity.base.ActivityWrapper;
import org.welsalor.base.activity.base.BaseActivity;
import org.welsalor.tmtw.R;

public class TomatoActivity extends BaseActivity implements
		ActivityHelper.DoNotCancelMediaPlayAware {

	@Override
	protected ActivityWrapper createWrapper() {
		return new TomatoActivityWrapper(this);
	}

	@Override
	protected void onCreate(Bundle state) {
		super.onCreate(state);
		setContentView(R.layout.tomato);
	}
}
