package org.welsalor.base.other;

public class NotificationParams {
	public Class receiverClz;
	public long id;
	public String title;
	public String content;
	public boolean ringtone;
	public long ringtoneId;
	public boolean vibrate;
	public int moduleId;
	public void setTitle(String title) { throw new UnsupportedOperationException("gap"); }
	public void setContent(String content) { throw new UnsupportedOperationException("gap"); }
	public void setIcon(int icon) { throw new UnsupportedOperationException("gap"); }
	public void setTime(long time) { throw new UnsupportedOperationException("gap"); }
	public void setPendingIntent(android.app.PendingIntent pendingIntent) { throw new UnsupportedOperationException("gap"); }
}
