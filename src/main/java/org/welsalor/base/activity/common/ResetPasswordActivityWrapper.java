package org.welsalor.base.activity.common;

public class ResetPasswordActivityWrapper extends org.welsalor.base.activity.edit.SubmitableActivityWrapper {
	public ResetPasswordActivityWrapper(android.app.Activity activity) { super(activity); }
	protected boolean isTextIncluded(String password) { throw new UnsupportedOperationException("gap"); }
}
