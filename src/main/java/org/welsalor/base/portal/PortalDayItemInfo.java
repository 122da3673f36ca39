/*
 * Holds a text and a colour; the text factory fills both in one call for a day's mark.
 */
package org.welsalor.base.portal;

/**
 * One mark shown on a day of the portal's calendar.
 */
public class PortalDayItemInfo {
	public String text;
	public int color;

	public static PortalDayItemInfo text(String text, int color) {
		PortalDayItemInfo info = new PortalDayItemInfo();
		info.text = text;
		info.color = color;
		return info;
	}
}
