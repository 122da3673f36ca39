/*
 * Supplies the tomato entries for the portal. It gives at most one live item, and only when the
 * DAO reports a started tomato. It also gives one history item for each tomato recorded on a given
 * day. A menu entry opens the screen for adding a work record.
 */
package org.welsalor.tmtw.portal;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import org.welsalor.base.ActivityHelper;
import org.welsalor.base.portal.PortalHandler;
import org.welsalor.base.portal.PortalListItemHandler;
import org.welsalor.base.portal.PortalMenuItemInfo;
import org.welsalor.tmtw.R;
import org.welsalor.tmtw.dao.TomatoDao;
import org.welsalor.tmtw.dao.TomatoInfo;

public class TomatoPortalHandler extends PortalHandler {

    @Override
    public List<PortalListItemHandler> getPortalItems(Activity context) {
        List<PortalListItemHandler> items = new ArrayList<PortalListItemHandler>();
        TomatoInfo tomato = TomatoDao.me().getCurrentStartedTomato();
        // With no started tomato the list is empty, so the portal shows no live entry.
        if(tomato != null) {
            // The started item also takes this handler's icon.
            items.add(new StartedTomatoPortalItemHandler(context, this, tomato).setIcon(getIcon()));
        }
        return items;
    }

    @Override
    public List<PortalListItemHandler> getDayItems(Activity context, long day) {
        List<PortalListItemHandler> items = new ArrayList<PortalListItemHandler>();
        // Each tomato found for the day becomes its own read-only history row, in the order the
        // DAO returns them.
        for(TomatoInfo tomato : TomatoDao.me().getByDate(day)) {
            items.add(new TomatoPortalItemHandler(context, this, tomato));
        }
        return items;
    }

    public PortalMenuItemInfo createNewMenuItem() {
        return new PortalMenuItemInfo(R.string.new_work_record, R.drawable.red_tomato, new PortalMenuItemInfo.OnMenuClickListener() {
            @Override
            public void onMenuClicked(Activity activity) {
                // The edit screen's class comes from ActivityHelper, not from a direct reference
                // here.
                activity.startActivity(new Intent(activity, ActivityHelper.me().getTomatoTaskHistoryEditActivityClass()));
            }
        });
    }
}
