package org.welsalor.mmbase;

public abstract class MMBaseDatabaseInitializer {
	public abstract void init(android.content.Context context, android.database.sqlite.SQLiteDatabase db);
}
