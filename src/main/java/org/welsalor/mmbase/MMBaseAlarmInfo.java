/*
 * One item's alarm inputs, filled in by the caller for MMBaseUtils.addMemoAlarm.
 */
package org.welsalor.mmbase;

import android.content.Context;

public class MMBaseAlarmInfo {
	public long id;
	public Context appContext;
	public int remindAt;
	public Class receiverClass;
	public long remindTime;
	public int remindIndex;
	public long deadline;
}
