package org.welsalor.base.util;

public class HzToPy {
	public HzToPy(android.content.Context context) {}
	public static boolean isHzChar(char c) { throw new UnsupportedOperationException("gap"); }
	public static String Char2Py(char c) { throw new UnsupportedOperationException("gap"); }
}
