package com.umeng.a;

import android.content.Context;

/**
 * Stand-in for UMeng's online configuration (obfuscated as g.b(context, key) in the library),
 * which is not part of this build: no key has an online value, so every lookup gives null.
 */
public class g {
	public static String b(Context context, String key) {
		return null;
	}
}
