/*
 * Log screen that takes its list handling from LogActivityWrapper and adds refresh, trashcan and
 * sort-by-size action bar items. Refresh runs the wrapper's own refresh, then clears the refresh
 * item's loading state. That item is stored in onCreate after super.onCreate has run.
 */
package org.welsalor.gdbase.activity;

import android.os.Bundle;

import greendroid.widget.ActionBarItem;
import greendroid.widget.LoaderActionBarItem;

import org.welsalor.base.activity.base.ListActivityWrapper;
import org.welsalor.base.activity.debug.LogActivityWrapper;

public class LogActivity extends BaseGDListActivity {
    private LoaderActionBarItem mRefreshBarItem;

    @Override
    protected ListActivityWrapper createWrapper() {
        return new LogActivityWrapper(this) {
            @Override
            public void refresh() {
                super.refresh();
                mRefreshBarItem.setLoading(false);
            }
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRefreshBarItem = (LoaderActionBarItem) addActionBarItem(ActionBarItem.Type.Refresh);
        addActionBarItem(ActionBarItem.Type.Trashcan);
        addActionBarItem(ActionBarItem.Type.SortBySize);
    }

}
