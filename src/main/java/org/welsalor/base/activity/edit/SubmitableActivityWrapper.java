package org.welsalor.base.activity.edit;

public class SubmitableActivityWrapper extends org.welsalor.base.activity.base.ActivityWrapper {
	public SubmitableActivityWrapper(android.app.Activity activity) { super(activity); }
	public int getSubmitText() { throw new UnsupportedOperationException("gap"); }
	protected void onSubmit() { throw new UnsupportedOperationException("gap"); }
}
