package org.welsalor.base.activity.debug;

import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;

import org.welsalor.base.util.Logger;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The debug log (Logger's lines), newest first. Action bar items: 0 refresh, 1 clear the log,
 * 2 switch between newest first and longest first.
 */
public class LogActivityWrapper extends org.welsalor.base.activity.base.ListActivityWrapper {
	private boolean mBySize;

	public LogActivityWrapper(android.app.Activity activity) { super(activity); }

	@Override
	protected BaseAdapter createAdapter() {
		List<String> lines = Logger.getLines();
		Collections.reverse(lines);
		if (mBySize) {
			Collections.sort(lines, new Comparator<String>() {
				@Override
				public int compare(String a, String b) {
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
		return getString(org.welsalor.base.R.string.log_empty);
	}

	@Override
	public void onActionBarItemClicked(int position) {
		if (position == 1) {
			Logger.clear();
		} else if (position == 2) {
			mBySize = !mBySize;
		}
		refresh();
	}
}
