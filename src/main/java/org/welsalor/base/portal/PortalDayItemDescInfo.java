/*
 * Pairs an int label with an int colour; both fields are public and set by the constructor.
 */
package org.welsalor.base.portal;

/**
 * Legend entry of a portal's calendar: what a colour marks.
 */
public class PortalDayItemDescInfo {
	public int label;
	public int color;

	public PortalDayItemDescInfo(int label, int color) {
		this.label = label;
		this.color = color;
	}
}
