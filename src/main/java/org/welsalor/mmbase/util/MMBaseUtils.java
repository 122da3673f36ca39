package org.welsalor.mmbase.util;

public class MMBaseUtils {
	public static long addMemoAlarm(org.welsalor.mmbase.MMBaseAlarmInfo info) { throw new UnsupportedOperationException("gap"); }
	public static void cancelMemoAlarm(android.content.Context context, long id) { throw new UnsupportedOperationException("gap"); }
	public static long getActualRemindTime(org.welsalor.mmbase.MMBaseAlarmInfo info) { throw new UnsupportedOperationException("gap"); }
	public static void debug(Object o, String msg) { throw new UnsupportedOperationException("gap"); }
}
