package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Stand-in for com.haibin:calendarview's CalendarLayout: a vertical layout holding the
 * CalendarView and the content below it, showing the calendar as a month or as a week.
 */
public class CalendarLayout extends LinearLayout {
	public CalendarLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	public void setModeOnlyMonthView() {
		calendarView().setWeekMode(false);
	}

	public void setModeOnlyWeekView() {
		calendarView().setWeekMode(true);
	}

	/** Only-month and only-week modes never collapse the calendar: it is always expanded. */
	public boolean isExpand() {
		return true;
	}

	/** Nothing to expand; false as the layout did not change. */
	public boolean expand() {
		return false;
	}

	private CalendarView calendarView() {
		for (int i = 0; i < getChildCount(); i++) {
			if (getChildAt(i) instanceof CalendarView) {
				return (CalendarView) getChildAt(i);
			}
		}
		throw new IllegalStateException("no CalendarView in CalendarLayout");
	}
}
