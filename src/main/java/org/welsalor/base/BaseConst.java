/*
 * One shared constant: the default widget header color, 0.
 */
package org.welsalor.base;

public class BaseConst {
	public static final int DEFAULT_WIDGET_HEADER_COLOR = 0;
}
