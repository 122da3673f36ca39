/*
 * Subclasses must supply the new-menu item and the day and current item lists; the rest default to
 * 0, null or a fresh empty list per call, so callers may add to it.
 */
package org.welsalor.base.portal;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * One module's part of the portal (agenda): its current items, its items of a day, its calendar
 * marks and its menus. A handler without a home or new menu returns null for it.
 */
public abstract class PortalHandler {
	public abstract PortalMenuItemInfo createNewMenuItem();

	public PortalMenuItemInfo createHomeMenuItem() {
		return null;
	}

	public int getIcon() {
		return 0;
	}

	public int getLabel() {
		return 0;
	}

	public abstract List<PortalListItemHandler> getDayItems(Activity activity, long day);

	public abstract List<PortalListItemHandler> getPortalItems(Activity activity);

	public List<PortalDayItemDescInfo> getDayDescInfo() {
		return new ArrayList<PortalDayItemDescInfo>();
	}

	/**
	 * A day with no marks gives an empty list, never null.
	 */
	public List<PortalDayItemInfo> getDayInfo(long day) {
		return new ArrayList<PortalDayItemInfo>();
	}
}
