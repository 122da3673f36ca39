/*
 * Lists Logger's lines in reverse order, or longest first when mBySize is set. Each action bar
 * click first changes the state (clears Logger or flips mBySize) and then calls refresh, and
 * createAdapter builds a new list from Logger.
 */
package org.welsalor.base.activity.debug;

import android.app.Activity;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.welsalor.base.R;
import org.welsalor.base.activity.base.ListActivityWrapper;
import org.welsalor.base.util.Logger;

/**
 * The debug log (Logger's lines), newest first. Action bar items: 0 refresh, 1 clear the log,
 * 2 switch between newest first and longest first.
 */
public class LogActivityWrapper extends ListActivityWrapper {
	/**
	 * Chosen by action bar item 2; false keeps the reversed order.
	 */
	private boolean mBySize;

	public LogActivityWrapper(Activity activity) {
		super(activity);
	}

	@Override
	protected BaseAdapter createAdapter() {
		List<String> lines = Logger.getLines();
		// Reversed before any sort, so lines of equal length stay newest first: Collections.sort
		// is stable.
		Collections.reverse(lines);
		if (mBySize) {
			Collections.sort(lines, new Comparator<String>() {
				@Override
				public int compare(String a, String b) {
					// Longer first: for a of length 3 and b of length 7 this gives 4, so b comes
					// before a.
					return b.length() - a.length();
				}
			});
		}
		return new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, lines);
	}

	@Override
	protected boolean enableBK() {
		return false;
	}

	@Override
	public CharSequence getListEmptyMessage() {
		return getString(R.string.log_empty);
	}

	@Override
	public void onActionBarItemClicked(int position) {
		// Position 0 and any other position change nothing and only fall through to refresh.
		if (position == 1) {
			Logger.clear();
		} else if (position == 2) {
			mBySize = !mBySize;
		}
		refresh();
	}
}
