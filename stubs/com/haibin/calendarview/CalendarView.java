package com.haibin.calendarview;

import java.util.List;
import java.util.Map;

public class CalendarView extends android.view.View {
	public CalendarView(android.content.Context context) { super(context); }
	public interface OnCalendarSelectListener {
		void onCalendarOutOfRange(Calendar calendar);
		void onCalendarSelect(Calendar calendar, boolean isClick);
	}
	public interface OnWeekChangeListener {
		void onWeekChange(List<Calendar> weekCalendars);
	}
	public interface OnMonthChangeListener {
		void onMonthChange(int year, int month);
	}
	public void setOnCalendarSelectListener(OnCalendarSelectListener listener) { throw new UnsupportedOperationException("gap"); }
	public void setOnWeekChangeListener(OnWeekChangeListener listener) { throw new UnsupportedOperationException("gap"); }
	public void setOnMonthChangeListener(OnMonthChangeListener listener) { throw new UnsupportedOperationException("gap"); }
	public int getCurYear() { throw new UnsupportedOperationException("gap"); }
	public int getCurMonth() { throw new UnsupportedOperationException("gap"); }
	public int getCurDay() { throw new UnsupportedOperationException("gap"); }
	public List<Calendar> getCurrentWeekCalendars() { throw new UnsupportedOperationException("gap"); }
	public List<Calendar> getCurrentMonthCalendars() { throw new UnsupportedOperationException("gap"); }
	public void showYearSelectLayout(int year) { throw new UnsupportedOperationException("gap"); }
	public void scrollToCurrent() { throw new UnsupportedOperationException("gap"); }
	public void setSchemeDate(Map<String, Calendar> mSchemeDates) { throw new UnsupportedOperationException("gap"); }
}
