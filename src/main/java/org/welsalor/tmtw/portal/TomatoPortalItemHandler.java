/*
 * Turns one finished tomato into a row in the portal's day list. Its template shows the task name
 * at top left and the start and finish clock times at bottom right. At top right it shows the
 * run's length in hours, measured from the start time to the time given by getOverTime.
 */
package org.welsalor.tmtw.portal;

import android.app.Activity;

import org.welsalor.base.other.TemplateItem;
import org.welsalor.base.portal.PortalHandler;
import org.welsalor.base.portal.PortalListItemHandler;
import org.welsalor.base.util.DateUtil;
import org.welsalor.base.util.Utils;
import org.welsalor.tmtw.R;
import org.welsalor.tmtw.dao.TomatoInfo;

public class TomatoPortalItemHandler extends PortalListItemHandler {
    private final TomatoInfo mTomatoInfo;

    public TomatoPortalItemHandler(Activity activity, PortalHandler handler, TomatoInfo tomatoInfo) {
        // Unlike the started item, this row uses the tomato's own id, and it passes the start time
        // to the base as well.
        super(activity, handler, tomatoInfo.id, tomatoInfo.startTime);
        mTomatoInfo = tomatoInfo;
    }

    protected PortalTemplateHandler createTemplateHandler() {
        return new PortalTemplateHandler() {
            @Override
            protected int getPortalName() {
                return R.string.task;
            }
            @Override
            public TemplateItem getTopLeft(Object id) {
                return TemplateItem.blackBigText(mTomatoInfo.taskName);
            }

            @Override
            public TemplateItem getBottomRight(Object id) {
                // Shows the start and finish clock times joined by a dash, for example a start and
                // finish an hour and a half apart.
                return TemplateItem.greenSmallText(DateUtil.timeString(mTomatoInfo.startTime) + " - " + DateUtil.timeString(mTomatoInfo.finishTime));
            }


            @Override
            public TemplateItem getTopRight(Object id) {
                // The run's length in milliseconds; for example 5,400,000 ms / 3,600,000 gives 1.5
                // hours.
                float hours = (mTomatoInfo.getOverTime() - mTomatoInfo.startTime) / (float) (60 * 60 * 1000);
                // The hours value is formatted by Utils.getShowIntNum1 and placed into the
                // hours_desc string.
                return TemplateItem.deepGraySmallText(mActivity.getString(R.string.hours_desc, Utils.getShowIntNum1(hours)));
            }
        };
    }
}
