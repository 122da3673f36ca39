package org.welsalor.base.portal;

public class PortalDayItemInfo {
	public static PortalDayItemInfo text(String text, int color) { throw new UnsupportedOperationException("gap"); }
}
