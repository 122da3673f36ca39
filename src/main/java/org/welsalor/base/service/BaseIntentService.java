package org.welsalor.base.service;

public abstract class BaseIntentService extends android.app.IntentService {
	public BaseIntentService(String name) { super(name); }
}
