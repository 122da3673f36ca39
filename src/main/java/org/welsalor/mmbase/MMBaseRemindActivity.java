package org.welsalor.mmbase;

public class MMBaseRemindActivity extends org.welsalor.base.activity.base.BaseActivity {
	public static class MMBaseRemindActivityWrapper extends org.welsalor.base.activity.base.ActivityWrapper {
		protected long mId;
		public MMBaseRemindActivityWrapper(android.app.Activity activity) { super(activity); }
		protected void afterDelete() { throw new UnsupportedOperationException("gap"); }
		protected void onClickDelete() { throw new UnsupportedOperationException("gap"); }
		protected void onSetDelayDate(java.util.Calendar cl) { throw new UnsupportedOperationException("gap"); }
		protected Class getDetailsActivityClass() { throw new UnsupportedOperationException("gap"); }
		protected void requireDelay(java.util.Calendar cl) { throw new UnsupportedOperationException("gap"); }
	}
}
