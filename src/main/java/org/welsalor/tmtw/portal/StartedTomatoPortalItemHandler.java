/*
 * Shows the tomato that is currently running as one entry in the portal list. The entry's row has
 * the task name, an icon and a countdown coloured for work or rest. Its item menu can stop the
 * tomato, or delete it once a yes/no dialog is answered. A click on the row opens TomatoActivity
 * for the task.
 */
package org.welsalor.tmtw.portal;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import cn.iwgang.countdownview.CountdownView;

import java.util.ArrayList;
import java.util.List;

import org.welsalor.base.ActivityHelper;
import org.welsalor.base.portal.PortalHandler;
import org.welsalor.base.portal.PortalListItemHandler;
import org.welsalor.base.portal.PortalMenuItemInfo;
import org.welsalor.base.viewbuilder.VB;
import org.welsalor.tmtw.R;
import org.welsalor.tmtw.activity.TomatoActivity;
import org.welsalor.tmtw.core.TMTWActivityHelper;
import org.welsalor.tmtw.core.TMTWConst;
import org.welsalor.tmtw.dao.TomatoDao;
import org.welsalor.tmtw.dao.TomatoInfo;

public class StartedTomatoPortalItemHandler extends PortalListItemHandler {
    /**
     * Menu ids checked in onMenuItemClick; the two must differ so each choice reaches its own
     * branch.
     */
    private static final int MENU_STOP = 120;
    private static final int MENU_TERMINATE = 121;
    private final TomatoInfo mTomatoInfo;

    public StartedTomatoPortalItemHandler(Activity activity, PortalHandler handler, TomatoInfo tomatoInfo) {
        // The base is given the task's id rather than the tomato's own id, so the row identifies
        // the task.
        super(activity, handler, tomatoInfo.taskId);
        mTomatoInfo = tomatoInfo;
    }

    @Override
    public List<PortalMenuItemInfo> getItemMenuItems() {
        List<PortalMenuItemInfo> items = new ArrayList<>();
        items.add(new PortalMenuItemInfo(MENU_STOP, R.string.stop));
        items.add(new PortalMenuItemInfo(MENU_TERMINATE, R.string.terminate));
        return items;
    }

    @Override
    public void onMenuItemClick(PortalMenuItemInfo selectedItem) {
        // The base handling runs first, then the chosen action.
        super.onMenuItemClick(selectedItem);
        if (selectedItem.id == MENU_STOP) {
            // Stopping goes through the helper with the activity and the full tomato record.
            TMTWActivityHelper.me().stopTomato(mActivity, mTomatoInfo);
        } else if (selectedItem.id == MENU_TERMINATE) {
            // Deletion happens only inside the listener given to the dialog, so nothing is removed
            // until the dialog calls back.
            ActivityHelper.me().showYesNoDialog(mActivity,
                    mActivity.getString(R.string.del_tomato_msg), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Deletes by the tomato's own id, not the task id held by this row.
                            TomatoDao.me().delete(mTomatoInfo.id);
                        }
                    });
        }
    }

    @Override
    public int getPriority() {
            return 0;
    }

    @Override
    public View createItemView() {
        View view = mInflater.inflate(R.layout.tomato_portal_item, null);
        VB.textView(view, R.id.title).text(mTomatoInfo.taskName);
        VB.imageView(view, R.id.icon).image(R.drawable.red_tomato);

        final CountdownView countdownView = view.findViewById(R.id.countdown);
        // The countdown starts from the time left that the record reports at the moment the view
        // is built.
        countdownView.start(mTomatoInfo.getLeftTimes());
        // Work tomatoes use the work colour; any other state uses the rest colour.
        countdownView.updateColor(mTomatoInfo.isWork() ? TMTWConst.COLOR_WORK : TMTWConst.COLOR_REST);
        return view;
    }

    @Override
    public void onListItemClick() {
        super.onListItemClick();
        Intent it = new Intent(mActivity, TomatoActivity.class);
        // mId is the id the base was given, which here is the task id.
        it.putExtra("_id_", mId);
        it.putExtra("_module_", mTomatoInfo.module);
        it.putExtra("_title_", mTomatoInfo.taskName);
        mActivity.startActivity(it);
    }
}
