package org.welsalor.mmbase;

public class MMBaseAlarmInfo {
	public long id;
	public android.content.Context appContext;
	public int remindAt;
	public Class receiverClass;
	public long remindTime;
	public int remindIndex;
	public long deadline;
}
