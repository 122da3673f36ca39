package org.welsalor.base.portal;

public class PortalDayItemDescInfo {
	public PortalDayItemDescInfo(int label, int color) {}
}
