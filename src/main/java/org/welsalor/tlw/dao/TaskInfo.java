/*
 * Plain holder of one task's values: deadline, reminder timing and count, ringtone and vibration
 * settings, priority, title and comment, plus ids linking it to an alarm, a parent task and a
 * category.
 */
package org.welsalor.tlw.dao;

public class TaskInfo {
	public long id;
	public long alarmId;
	public long deadLine;
	public String comment;
	public boolean repeat;
	public boolean remind;
	public long remindTime;
	public String title;
	public int remindType;
	public int remindCount;
	public int priority;
	public int remindAt;
	public String remindUri;
	public long ringtoneId;
	public int ringtoneCount;
	public int vibrateCount;
	public boolean ringtoneLoop;
	public long parentId;
	public long categoryId;
	
}
