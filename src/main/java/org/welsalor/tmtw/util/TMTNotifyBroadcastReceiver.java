package org.welsalor.tmtw.util;

import android.content.Context;
import android.content.Intent;

import org.welsalor.base.util.NotifyBroadcastReceiver;
import org.welsalor.tmtw.R;
import org.welsalor.tmtw.activity.TomatoActivity;
import org.welsalor.tmtw.dao.TomatoDao;
import org.welsalor.tmtw.dao.TomatoInfo;

public class TMTNotifyBroadcastReceiver extends NotifyBroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        // After the base handling, refresh the started tomato's stored state to match the timer
        // that fired.
        TomatoDao.me().updateStartedTomatoState();
    }

    @Override
    protected boolean isValid(long id, int module, Intent intent) {
        // Valid only while the task's tomato in this module still exists and is started, so stopped
        // or deleted ones are rejected.
        TomatoInfo tomato = TomatoDao.me().getTaskCurrentTomato(id, module);
        return tomato != null && tomato.isStarted();
    }

    @Override
    protected int getIconNotify() {
        return R.drawable.icon_notify_tmt;
    }

    @Override
    protected Class getDetailsActivityClass() {
        return TomatoActivity.class;
    }

    @Override
    protected void fillIntentParams(Intent intent) {
        super.fillIntentParams(intent);
        // The timer names the task: the notice's content is the task's name.
        intent.putExtra("_title_", mReceivedIntent.getStringExtra("_content_"));
    }
}
