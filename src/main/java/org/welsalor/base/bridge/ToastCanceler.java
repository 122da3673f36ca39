/*
 * One-method interface: whoever holds an implementation calls dismiss().
 */
package org.welsalor.base.bridge;

public interface ToastCanceler {
	void dismiss();
}
