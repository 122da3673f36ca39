package greendroid.widget;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * Stand-in for GreenDroid's ActionBarHost: the action bar above a frame for the screen's content.
 */
public class ActionBarHost extends LinearLayout {
	private final ActionBar mActionBar;
	private final FrameLayout mContentView;

	public ActionBarHost(Context context) {
		super(context);
		setOrientation(VERTICAL);
		mActionBar = new ActionBar(context);
		addView(mActionBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		mContentView = new FrameLayout(context);
		addView(mContentView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
	}

	public ActionBar getActionBar() {
		return mActionBar;
	}

	public FrameLayout getContentView() {
		return mContentView;
	}
}
