/*
 * Seeds a newly created database; MMBaseBaseDao runs it from onCreate.
 */
package org.welsalor.mmbase;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public abstract class MMBaseDatabaseInitializer {
	public abstract void init(Context context, SQLiteDatabase db);
}
