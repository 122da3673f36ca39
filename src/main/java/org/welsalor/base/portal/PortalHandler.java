package org.welsalor.base.portal;

import java.util.List;

public class PortalHandler {
	public PortalMenuItemInfo createNewMenuItem() { throw new UnsupportedOperationException("gap"); }
	public PortalMenuItemInfo createHomeMenuItem() { throw new UnsupportedOperationException("gap"); }
	public int getIcon() { throw new UnsupportedOperationException("gap"); }
	public int getLabel() { throw new UnsupportedOperationException("gap"); }
	public List<PortalListItemHandler> getDayItems(android.app.Activity activity, long day) { throw new UnsupportedOperationException("gap"); }
	public List<PortalListItemHandler> getPortalItems(android.app.Activity activity) { throw new UnsupportedOperationException("gap"); }
	public List<PortalDayItemDescInfo> getDayDescInfo() { throw new UnsupportedOperationException("gap"); }
	public List<PortalDayItemInfo> getDayInfo(long day) { throw new UnsupportedOperationException("gap"); }
}
