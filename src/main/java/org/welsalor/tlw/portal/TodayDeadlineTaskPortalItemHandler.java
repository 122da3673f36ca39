/*
 * Portal item for an unfinished task due later today; since the day is known, only the time of the
 * deadline is shown, in green.
 */
package org.welsalor.tlw.portal;

import android.app.Activity;

import org.welsalor.base.other.TemplateItem;
import org.welsalor.base.portal.PortalHandler;
import org.welsalor.base.util.DateUtil;
import org.welsalor.tlw.R;

public class TodayDeadlineTaskPortalItemHandler extends TaskPortalItemHandler {

	public TodayDeadlineTaskPortalItemHandler(Activity activity, PortalHandler portalHandler, long _id, int priority,
			String content, long date) {
		super(activity, portalHandler, _id, priority, content);

		
		// Stored after super because the priority constructor sets no date; getBottomRight reads
		// it.
		mDate = date;
	}

	@Override
	protected PortalTemplateHandler createTemplateHandler() {
		return new TaskTemplateHandler(){
			@Override
			public TemplateItem getBottomRight(Object data) {
				return TemplateItem.greenSmallText(DateUtil.timeString(mDate));
			}

			@Override
			protected int getPortalName() {
				return R.string.today_deadline;
			}
		};
	}

	@Override
	public int getPriority() {
		return 2;
	}

}
