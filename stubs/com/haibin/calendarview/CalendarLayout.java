package com.haibin.calendarview;

public class CalendarLayout extends android.view.View {
	public CalendarLayout(android.content.Context context) { super(context); }
	public void setModeOnlyMonthView() { throw new UnsupportedOperationException("gap"); }
	public void setModeOnlyWeekView() { throw new UnsupportedOperationException("gap"); }
	public boolean isExpand() { throw new UnsupportedOperationException("gap"); }
	public boolean expand() { throw new UnsupportedOperationException("gap"); }
}
