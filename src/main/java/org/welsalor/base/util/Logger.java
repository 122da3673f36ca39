package org.welsalor.base.util;

public class Logger {
	public static void debug(Object tag, String msg) { throw new UnsupportedOperationException("gap"); }
}
