package org.welsalor.base.activity.debug;

public class LogActivityWrapper extends org.welsalor.base.activity.base.ListActivityWrapper {
	public LogActivityWrapper(android.app.Activity activity) { super(activity); }
}
