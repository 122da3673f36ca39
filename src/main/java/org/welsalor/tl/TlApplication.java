/*
 * Runs once per process: builds the singletons, then initializes and starts the helper.
 */
package org.welsalor.tl;

import android.app.Application;

import org.welsalor.tl.core.Borner;
import org.welsalor.tl.core.TlActivityHelper;

/**
 * The program's start: creates the helpers, settings and DAOs, then starts them.
 */
public class TlApplication extends Application {
	@Override
	public void onCreate() {
		super.onCreate();
		// Must come first, since TlActivityHelper.me() below needs what it creates.
		Borner.bornAll();
		// init prepares the settings and the database that onAppCreate reads
		TlActivityHelper.me().init( this );
		TlActivityHelper.me().onAppCreate( this );
	}
}
