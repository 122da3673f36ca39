/*
 * Shows an overdue unfinished task in the portal, with its due moment in red small text under an
 * expired heading.
 */
package org.welsalor.tlw.portal;

import android.app.Activity;

import org.welsalor.base.other.TemplateItem;
import org.welsalor.base.portal.PortalHandler;
import org.welsalor.base.util.DateUtil;
import org.welsalor.tlw.R;

public class ExpiredTaskPortalItemHandler extends TaskPortalItemHandler {

	public ExpiredTaskPortalItemHandler(Activity activity, PortalHandler portalHandler, long _id, int priority,
										String content, long date) {
		super(activity, portalHandler, _id,priority, content);
		// The priority constructor leaves the date unset, so it is stored here for the red label.
		mDate = date;
	}

	@Override
	protected PortalTemplateHandler createTemplateHandler() {
		return new TaskTemplateHandler(){
			@Override
			public TemplateItem getBottomRight(Object data) {
				return TemplateItem.redSmallText(DateUtil.dateTimeString(mDate));
			}

			@Override
			protected int getPortalName() {
				return R.string.expired;
			}
		};
	}

	@Override
	public int getPriority() {
		// Reports 1, where the other task item handlers in this package report 2.
		return 1;
	}
}
