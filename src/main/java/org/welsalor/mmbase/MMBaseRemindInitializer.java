package org.welsalor.mmbase;

public abstract class MMBaseRemindInitializer {
	protected abstract android.database.Cursor getAllToRemind();
	protected abstract void updateRemindTime(long id, long remindTime);
	protected abstract Class getRemindReceiverClass();
	public void init(android.content.Context context) { throw new UnsupportedOperationException("gap"); }
}
