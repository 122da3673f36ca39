/*
 * Holds one portal entry's id, optional date, icon and day-mode flag, and builds its row when
 * asked. createItemView inflates the template row and lets a PortalTemplateHandler fill it for
 * mId. It then writes the owning PortalHandler's label into the bottom-left text and shows the
 * icon if one was set. Subclasses override the priority, sort, click, menu and home-activity
 * hooks. The defaults give every item priority 2, sort by mDate with no descending order, and
 * ignore clicks.
 */
package org.welsalor.base.portal;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.welsalor.base.R;
import org.welsalor.base.adapter.TemplateHandler;

/**
 * One item a PortalHandler puts in the portal: its row (a template row unless createItemView is
 * overridden), its click, its menu and its place in the list (priority, then date).
 */
public class PortalListItemHandler {
	protected Activity mActivity;
	protected LayoutInflater mInflater;
	protected PortalHandler mPortalHandler;
	/**
	 * The template handler's getId returns this value for every data object, and fill is also
	 * given it as the row's id.
	 */
	protected long mId;
	/**
	 * Stays 0 unless the four-argument constructor set it; getDateSort returns it as the date sort
	 * key.
	 */
	protected long mDate;
	/**
	 * A drawable resource id; 0 means no icon, and createItemView then leaves the icon view as the
	 * layout defines it.
	 */
	protected int mIcon;
	protected boolean mDayMode;

	public PortalListItemHandler(Activity activity, PortalHandler portalHandler, long id) {
		mActivity = activity;
		mInflater = LayoutInflater.from(activity);
		mPortalHandler = portalHandler;
		mId = id;
	}

	public PortalListItemHandler(Activity activity, PortalHandler portalHandler, long id, long date) {
		this(activity, portalHandler, id);
		mDate = date;
	}

	/**
	 * An inner (non-static) class, so getId and getPortalName read the enclosing item's mId and
	 * mPortalHandler rather than anything in the data passed in.
	 */
	public class PortalTemplateHandler extends TemplateHandler {
		@Override
		public long getId(Object data) {
			return mId;
		}

		protected int getPortalName() {
			return mPortalHandler.getLabel();
		}
	}

	/**
	 * Subclasses override this to supply their own template handler; createItemView calls it once
	 * for each row it builds.
	 */
	protected PortalTemplateHandler createTemplateHandler() {
		return new PortalTemplateHandler();
	}

	public PortalListItemHandler setIcon(int icon) {
		mIcon = icon;
		return this;
	}

	/**
	 * Marks an item listed under a calendar day rather than in the current list.
	 */
	public PortalListItemHandler setDayMode() {
		mDayMode = true;
		return this;
	}

	/**
	 * Lower comes first in the portal list.
	 */
	public int getPriority() {
		return 2;
	}

	public long getDateSort() {
		return mDate;
	}

	public boolean isDescendingSort() {
		return false;
	}

	public void onListItemClick() {
	}

	public void onMenuItemClick(PortalMenuItemInfo item) {
	}

	/**
	 * Returns a new empty list on each call, so callers may add entries to it without touching
	 * shared state.
	 */
	public List<PortalMenuItemInfo> getItemMenuItems() {
		return new ArrayList<PortalMenuItemInfo>();
	}

	public Class getHomeActivityClass() {
		return null;
	}

	public View createItemView() {
		View view = mInflater.inflate(R.layout.template_item, null);
		PortalTemplateHandler handler = createTemplateHandler();
		handler.fill(view, mId);
		int name = handler.getPortalName();
		((TextView) view.findViewById(R.id.bottom_left)).setText(name != 0 ? mActivity.getString(name) : null);
		// The icon view is touched only when an icon was set; otherwise it keeps the visibility
		// the layout gives it.
		if (mIcon != 0) {
			ImageView icon = view.findViewById(R.id.icon);
			icon.setImageResource(mIcon);
			icon.setVisibility(View.VISIBLE);
		}
		return view;
	}
}
