/*
 * A plain holder whose three constructors fill different field sets. An item entry sets id and
 * label; a handler entry sets label and icon plus either activityClass or listener. Fields a
 * constructor does not set stay 0 or null, so the kind of entry shows in which of id,
 * activityClass and listener are set.
 */
package org.welsalor.base.portal;

import android.app.Activity;

/**
 * A menu entry of the portal: an item menu (id, label) handed back to onMenuItemClick, or a
 * handler menu that opens activityClass or runs listener.
 */
public class PortalMenuItemInfo {
	public int id;
	public int label;
	public int icon;
	public Class activityClass;
	public OnMenuClickListener listener;

	public PortalMenuItemInfo(int id, int label) {
		this.id = id;
		this.label = label;
	}

	public PortalMenuItemInfo(int label, int icon, Class activityClass) {
		this.label = label;
		this.icon = icon;
		this.activityClass = activityClass;
	}

	public PortalMenuItemInfo(int label, int icon, OnMenuClickListener listener) {
		this.label = label;
		this.icon = icon;
		this.listener = listener;
	}

	public interface OnMenuClickListener {
		void onMenuClicked(Activity activity);
	}
}
