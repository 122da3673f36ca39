package org.welsalor.base.portal;

import java.util.List;

public class PortalListItemHandler {
	protected android.app.Activity mActivity;
	protected android.view.LayoutInflater mInflater;
	protected long mId;
	protected long mDate;
	public PortalListItemHandler(android.app.Activity activity, PortalHandler portalHandler, long id) {}
	public PortalListItemHandler(android.app.Activity activity, PortalHandler portalHandler, long id, long date) {}
	public class PortalTemplateHandler extends org.welsalor.base.adapter.TemplateHandler {
		protected int getPortalName() { throw new UnsupportedOperationException("gap"); }
	}
	protected PortalTemplateHandler createTemplateHandler() { throw new UnsupportedOperationException("gap"); }
	public PortalListItemHandler setIcon(int icon) { throw new UnsupportedOperationException("gap"); }
	public PortalListItemHandler setDayMode() { throw new UnsupportedOperationException("gap"); }
	public int getPriority() { throw new UnsupportedOperationException("gap"); }
	public long getDateSort() { throw new UnsupportedOperationException("gap"); }
	public boolean isDescendingSort() { throw new UnsupportedOperationException("gap"); }
	public void onListItemClick() { throw new UnsupportedOperationException("gap"); }
	public void onMenuItemClick(PortalMenuItemInfo item) { throw new UnsupportedOperationException("gap"); }
	public List<PortalMenuItemInfo> getItemMenuItems() { throw new UnsupportedOperationException("gap"); }
	public Class getHomeActivityClass() { throw new UnsupportedOperationException("gap"); }
	public android.view.View createItemView() { throw new UnsupportedOperationException("gap"); }
}
