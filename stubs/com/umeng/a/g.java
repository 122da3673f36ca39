package com.umeng.a;

public class g {
	public static String b(android.content.Context context, String key) { throw new UnsupportedOperationException("gap"); }
}
