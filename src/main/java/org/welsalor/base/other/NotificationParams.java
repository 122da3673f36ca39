/*
 * Plain holder of one notification's data in public fields; the setters only assign, and nothing
 * here checks a value or fills a default.
 */
package org.welsalor.base.other;

import android.app.PendingIntent;

/**
 * What a notification shows: the public fields travel through scheduleNotification to the
 * receiver; the setters fill what buildNotification reads.
 */
public class NotificationParams {
	public Class receiverClz;
	public long id;
	public String title;
	public String content;
	public boolean ringtone;
	public long ringtoneId;
	public boolean vibrate;
	public int moduleId;
	public int icon;
	public long time;
	public PendingIntent pendingIntent;

	public void setTitle(String title) {
		this.title = title;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setIcon(int icon) {
		this.icon = icon;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public void setPendingIntent(PendingIntent pendingIntent) {
		this.pendingIntent = pendingIntent;
	}
}
