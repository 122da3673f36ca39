package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for com.haibin:calendarview's CalendarView: a month of day cells (six weeks from the
 * Sunday on or before the 1st) or one week, as CalendarLayout sets. A cell shows its day and the
 * scheme mark given for it; a tap selects the day; a horizontal swipe shows the next or previous
 * month or week and selects its first day; the year layout lists the twelve months of a year.
 */
public class CalendarView extends LinearLayout {
	public interface OnCalendarSelectListener {
		/**
		 * Never called by this stub, which has no date range; the library calls it when a day
		 * outside its minimum and maximum dates is picked.
		 */
		void onCalendarOutOfRange(Calendar calendar);
		void onCalendarSelect(Calendar calendar, boolean isClick);
	}

	public interface OnWeekChangeListener {
		void onWeekChange(List<Calendar> weekCalendars);
	}

	public interface OnMonthChangeListener {
		void onMonthChange(int year, int month);
	}

	private OnCalendarSelectListener mSelectListener;
	private OnWeekChangeListener mWeekListener;
	private OnMonthChangeListener mMonthListener;
	private Map<String, Calendar> mSchemes = new HashMap<String, Calendar>();
	private boolean mWeekMode;
	// a day of the shown month or week, and the selected day
	private java.util.Calendar mShown = java.util.Calendar.getInstance();
	private String mSelected = Calendar.of(mShown).toString();
	private float mDownX;

	public CalendarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		show();
	}

	void setWeekMode(boolean weekMode) {
		mWeekMode = weekMode;
		show();
	}

	public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
		mSelectListener = listener;
	}

	public void setOnWeekChangeListener(OnWeekChangeListener listener) {
		mWeekListener = listener;
	}

	public void setOnMonthChangeListener(OnMonthChangeListener listener) {
		mMonthListener = listener;
	}

	public int getCurYear() {
		return java.util.Calendar.getInstance().get(java.util.Calendar.YEAR);
	}

	public int getCurMonth() {
		return java.util.Calendar.getInstance().get(java.util.Calendar.MONTH) + 1;
	}

	public int getCurDay() {
		return java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_MONTH);
	}

	public List<Calendar> getCurrentWeekCalendars() {
		return days(weekStart(mShown), 7);
	}

	public List<Calendar> getCurrentMonthCalendars() {
		java.util.Calendar first = (java.util.Calendar) mShown.clone();
		first.set(java.util.Calendar.DAY_OF_MONTH, 1);
		return days(weekStart(first), 42);
	}

	/**
	 * Replaces the whole view with a grid of twelve month names, four to a row, until one is
	 * tapped. The library instead opens its year view, with each month drawn as a small grid of
	 * days.
	 */
	public void showYearSelectLayout(final int year) {
		removeAllViews();
		String[] names = new DateFormatSymbols().getShortMonths();
		LinearLayout row = null;
		for (int m = 0; m < 12; m++) {
			if (m % 4 == 0) {
				row = newRow();
			}
			final int month = m;
			cell(row, names[m], Color.BLACK).setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					java.util.Calendar c = java.util.Calendar.getInstance();
					c.clear();
					c.set(year, month, 1);
					moveTo(c);
				}
			});
		}
	}

	public void scrollToCurrent() {
		moveTo(java.util.Calendar.getInstance());
	}

	public void setSchemeDate(Map<String, Calendar> mSchemeDates) {
		mSchemes = mSchemeDates;
		show();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			mDownX = ev.getX();
		}
		return ev.getAction() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - mDownX) > getWidth() / 4;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		float dx = ev.getX() - mDownX;
		if (ev.getAction() == MotionEvent.ACTION_UP && Math.abs(dx) > getWidth() / 4) {
			java.util.Calendar c = (java.util.Calendar) mShown.clone();
			if (mWeekMode) {
				c.add(java.util.Calendar.DAY_OF_MONTH, dx < 0 ? 7 : -7);
			} else {
				c.set(java.util.Calendar.DAY_OF_MONTH, 1);
				c.add(java.util.Calendar.MONTH, dx < 0 ? 1 : -1);
			}
			moveTo(c);
		}
		return true;
	}

	private void moveTo(java.util.Calendar day) {
		mShown = day;
		mSelected = Calendar.of(day).toString();
		show();
		if (mWeekMode && mWeekListener != null) {
			mWeekListener.onWeekChange(getCurrentWeekCalendars());
		}
		if (!mWeekMode && mMonthListener != null) {
			mMonthListener.onMonthChange(day.get(java.util.Calendar.YEAR), day.get(java.util.Calendar.MONTH) + 1);
		}
		if (mSelectListener != null) {
			mSelectListener.onCalendarSelect(Calendar.of(day), false);
		}
	}

	private void show() {
		removeAllViews();
		String[] names = new DateFormatSymbols().getShortWeekdays();
		LinearLayout row = newRow();
		for (int i = 1; i <= 7; i++) {
			cell(row, names[i], Color.GRAY);
		}
		int month = mShown.get(java.util.Calendar.MONTH) + 1;
		List<Calendar> days = mWeekMode ? getCurrentWeekCalendars() : getCurrentMonthCalendars();
		for (int i = 0; i < days.size(); i++) {
			if (i % 7 == 0) {
				row = newRow();
			}
			final Calendar day = days.get(i);
			Calendar scheme = mSchemes.get(day.toString());
			// A cell shows only the day number and any scheme text; the library's default month
			// view also draws the lunar day under each number.
			TextView v = cell(row, day.getDay() + (scheme == null ? "" : "\n" + scheme.getScheme()),
					scheme != null ? scheme.getSchemeColor() : (mWeekMode || day.getMonth() == month ? Color.BLACK : Color.LTGRAY));
			if (day.toString().equals(mSelected)) {
				v.setBackgroundColor(0x3300a0ff);
			}
			v.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					mSelected = day.toString();
					java.util.Calendar c = java.util.Calendar.getInstance();
					c.setTimeInMillis(day.getTimeInMillis());
					mShown = c;
					show();
					if (mSelectListener != null) {
						mSelectListener.onCalendarSelect(day, true);
					}
				}
			});
		}
	}

	private LinearLayout newRow() {
		LinearLayout row = new LinearLayout(getContext());
		row.setBaselineAligned(false);
		addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		return row;
	}

	private TextView cell(LinearLayout row, String text, int color) {
		TextView v = new TextView(getContext());
		v.setText(text);
		v.setTextColor(color);
		v.setGravity(Gravity.CENTER);
		v.setMinHeight((int) (40 * getResources().getDisplayMetrics().density));
		row.addView(v, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		return v;
	}

	private static java.util.Calendar weekStart(java.util.Calendar day) {
		java.util.Calendar c = (java.util.Calendar) day.clone();
		c.add(java.util.Calendar.DAY_OF_MONTH, java.util.Calendar.SUNDAY - c.get(java.util.Calendar.DAY_OF_WEEK));
		return c;
	}

	private static List<Calendar> days(java.util.Calendar from, int count) {
		List<Calendar> list = new ArrayList<Calendar>();
		java.util.Calendar c = (java.util.Calendar) from.clone();
		for (int i = 0; i < count; i++) {
			list.add(Calendar.of(c));
			c.add(java.util.Calendar.DAY_OF_MONTH, 1);
		}
		return list;
	}
}
