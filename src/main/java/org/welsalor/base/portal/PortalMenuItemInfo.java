package org.welsalor.base.portal;

public class PortalMenuItemInfo {
	public int id;
	public PortalMenuItemInfo(int id, int label) {}
	public PortalMenuItemInfo(int label, int icon, Class activityClass) {}
	public PortalMenuItemInfo(int label, int icon, OnMenuClickListener listener) {}
	public interface OnMenuClickListener {
		void onMenuClicked(android.app.Activity activity);
	}
}
