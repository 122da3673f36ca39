/*
 * Portal item for a top-priority task whose deadline is not today. TaskPortalHandler fills it with
 * the deadline, which is shown here in green with date and time.
 */
package org.welsalor.tlw.portal;

import android.app.Activity;

import org.welsalor.base.other.TemplateItem;
import org.welsalor.base.portal.PortalHandler;
import org.welsalor.base.util.DateUtil;
import org.welsalor.tlw.R;

public class HighPriorityTaskPortalItemHandler extends TaskPortalItemHandler {

    public HighPriorityTaskPortalItemHandler(Activity activity, PortalHandler portalHandler, long _id, long date,
			String content) {
		super(activity, portalHandler, _id, date, content);
	}

	@Override
	protected PortalTemplateHandler createTemplateHandler() {
		return new TaskTemplateHandler(){

			@Override
			protected int getPortalName() {
				return R.string.high_priority;
			}

			@Override
			public TemplateItem getBottomRight(Object data) {
				// No deadline (zero or less) leaves the bottom-right cell empty.
				if(mDate > 0)
					return TemplateItem.greenSmallText(DateUtil.dateTimeString(mDate));
				else
					return null;
			}
		};
	}

	@Override
	public int getPriority() {
		return 2;
	}
}
