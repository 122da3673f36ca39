/*
 * Compile-time switches for UMeng, test and debug, mirrored by TlActivityHelper's enable methods.
 */
package org.welsalor.tl.core;

public class TlConst {
	
	public static final boolean ENABLE_UMENG = true;
	
	public static final boolean TEST = false;
	public static final boolean DEBUG = false;
}
