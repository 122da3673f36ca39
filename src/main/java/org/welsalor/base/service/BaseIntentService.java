/*
 * An abstract IntentService base that only passes the worker thread's name to its superclass.
 */
package org.welsalor.base.service;

import android.app.IntentService;

public abstract class BaseIntentService extends IntentService {
	public BaseIntentService(String name) {
		super(name);
	}
}
