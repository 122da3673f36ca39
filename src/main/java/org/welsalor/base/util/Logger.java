/*
 * Every debug call writes to logcat and appends a timestamped line to one static list that lives
 * as long as the process; getLines and clear work on that list under the same lock.
 */
package org.welsalor.base.util;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/** Debug log: to Android's log and to the lines the log screen (LogActivity) shows. */
public class Logger {
	/**
	 * Grows without limit until clear is called; every access synchronizes on this list.
	 */
	private static final List<String> sLines = new ArrayList<String>();

	public static void debug(Object tag, String msg) {
		// A String tag is used as it is; any other object logs under its class's simple name.
		String name = tag instanceof String ? (String) tag : tag.getClass().getSimpleName();
		Log.d(name, msg);
		synchronized (sLines) {
			sLines.add(new SimpleDateFormat("MM-dd HH:mm:ss", Locale.US).format(new Date()) + " " + name + ": " + msg);
		}
	}

	public static List<String> getLines() {
		synchronized (sLines) {
			// Returns a copy, so the caller can iterate over it while debug keeps appending.
			return new ArrayList<String>(sLines);
		}
	}

	public static void clear() {
		synchronized (sLines) {
			sLines.clear();
		}
	}
}
