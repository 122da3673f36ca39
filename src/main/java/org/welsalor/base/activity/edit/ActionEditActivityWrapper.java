package org.welsalor.base.activity.edit;

public class ActionEditActivityWrapper extends EditableActivityWrapper {
	public ActionEditActivityWrapper(android.app.Activity activity) { super(activity); }
}
