/*
 * Shows the details of a single task, whose id is read from the intent extra "_id_" when the
 * screen is created. refresh loads that task's row and rebuilds the screen from it, as label rows,
 * attachment tiles and action buttons. If no row is found, the screen closes. The actions finish,
 * postpone, edit or delete the task, and each of them closes this screen after it runs.
 */
package org.welsalor.tlw.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.liangfeizc.flowlayout.FlowLayout;

import java.util.Calendar;
import java.util.List;

import org.welsalor.base.ActivityHelper;
import org.welsalor.base.activity.base.BaseDetailsActivityWrapper;
import org.welsalor.base.dao.MediaDao;
import org.welsalor.base.dao.MediaInfo;
import org.welsalor.base.util.DateUtil;
import org.welsalor.base.util.Utils;
import org.welsalor.base.view.media.MediaView;
import org.welsalor.base.viewbuilder.VB;
import org.welsalor.mmbase.util.MMBaseUtils;
import org.welsalor.tlw.R;
import org.welsalor.tlw.core.TlConfig;
import org.welsalor.tlw.core.TlWConst;
import org.welsalor.tlw.core.TlWActivityHelper;
import org.welsalor.tlw.dao.TaskDao;

public class TaskDetailsActivityWrapper extends BaseDetailsActivityWrapper{
    /**
     * -1 means no id was passed. refresh then finds no row and the screen closes.
     */
    private long mTaskId = -1;

    public TaskDetailsActivityWrapper(Activity activity) {
        super(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            mTaskId = intent.getLongExtra("_id_", -1);
        }
    }

    private void onDeleteRequired() {
        // Deletes only after the user confirms, then closes the screen.
        showYesNoDialog(getString(R.string.msg_delete_no_name), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                TaskDao.me().delete(mTaskId);
                finish();
            }
        });
    }

    public void refresh() {
        Cursor cursor = TaskDao.me().getTaskById(mTaskId);
        // The cursor is handed to the activity's cursor management and is not closed in this
        // method.
        startManagingCursor(cursor);
        // Only the first matching row is used.
        if (cursor != null && cursor.moveToNext()) {

            ActivityHelper.me().checkLogin(getActivity());

            resetAll();

            int titleSize = TlConfig.me().getTitleFontSize();
            Integer infoFontSize = TlConfig.me().getInfoFontSize();
            newTitleData(cursor.getString(TlWConst.INDEX_TASK_TITLE), titleSize);

            int priority = cursor.getInt(TlWConst.INDEX_TASK_PRIORITY);
            // Zero or less shows no priority row. A positive value matching none of P1, P2 or P3
            // leaves the mark null and the color 0.
            if (priority > 0) {
                String mark = null;
                int textColor = 0;
                switch (priority) {
                    case TlWConst.P1:
                        mark = "!";
                        textColor = Color.BLUE;
                        break;
                    case TlWConst.P2:
                        mark = "!!";
                        textColor = Color.parseColor("#FF8C00");
                        break;
                    case TlWConst.P3:
                        mark = "!!!";
                        textColor = Color.RED;
                        break;
                }

                DataParams  params = new DataParams();
                params.label = getString(R.string.priority);
                params.value = mark;
                params.textColor = textColor;
                params.textSize = infoFontSize;
                // The priority row is built with DataParams rather than the shorter newData
                // overload, so it can also carry a text color and a left padding of 25.
                params.paddingLeft = 25;

                newData(params);
            }

            String comment = cursor.getString(TlWConst.INDEX_TASK_COMMENT);
            if (! Utils.isTextEmpty(comment)) {
                newData(R.string.comment, comment, infoFontSize);
            }
            newData(R.string.add_time, DateUtil.getLongDateTimeDescWithWeek(getActivity(), cursor.getLong(TlWConst.INDEX_TASK_ADD_TIME)), infoFontSize);
            final long deadline = cursor.getLong(TlWConst.INDEX_TASK_DEAD_LINE);
            if (deadline > 0) {
                newData(R.string.deadline, DateUtil.getLongDateTimeDescWithWeek(getActivity(), deadline), infoFontSize);
            }
            // The stored flag counts as finished only when it is exactly 1. A finish time of zero
            // or less is not shown.
            boolean finished = cursor.getInt(TlWConst.INDEX_TASK_FINISHED) == 1;
            final long finishTime = cursor.getLong(TlWConst.INDEX_TASK_FINISH_TIME);
            if (finished && finishTime > 0) {
                newData(R.string.finishtime, DateUtil.getLongDateTimeDescWithWeek(getActivity(), finishTime), infoFontSize);
            }
            if (cursor.getInt(TlWConst.INDEX_TASK_REMIND) == 1) {
                int remindAt = cursor.getInt(TlWConst.INDEX_TASK_REMIND_AT);
                // A user-defined reminder shows its own timestamp. Any other remindAt value is
                // used as an index into remind_at_labels, so it must lie inside that array.
                if (remindAt == TlWConst.REMIND_AT_USERDEFINE) {
                    long remindTime = cursor.getLong(TlWConst.INDEX_TASK_REMIND_TIME);
                    if (remindTime > 0)
                        newData(R.string.remind_time, DateUtil.getLongDateTimeDescWithWeek(getActivity(), remindTime), infoFontSize);
                } else {
                    String[] options = getResources().getStringArray(R.array.remind_at_labels);
                    newData(R.string.remind_time, options[remindAt], infoFontSize);
                }
            }

            List<MediaInfo> mediaInfos = MediaDao.me().getByModuleAndParent(5, mTaskId);
            // Each attachment becomes a 48 dp square tile, and the tiles are placed in a
            // FlowLayout added to the data container.
            if (mediaInfos != null && mediaInfos.size() > 0) {
                FlowLayout flowLayout = new FlowLayout(getActivity());
                VB.view(flowLayout).addTo(mDataContainer).matchParent(mDataContainer).marginHorizontal(10).marginTop(15);
                for (MediaInfo mi : mediaInfos) {
                    MediaView mediaView = MediaView.createMediaView(getActivity(), mi);
                    mediaView.init();
                    ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(Utils.dip2pix(getApplicationContext(), 48), Utils.dip2pix(getApplicationContext(), 48));
                    VB.view(mediaView).paddingVertical(5);
                    flowLayout.addView(mediaView, params);
                }
            }
            // The finish button appears only for unfinished tasks.
            if (! finished) {
                newButton(R.string.finish, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TlWActivityHelper.me().finishTask(getActivity(), mTaskId, true);
                        finish();
                    }
                });
            }
            // The delay button appears only once the deadline has passed. The picker starts at the
            // old deadline, and the screen closes only if delayTask returns true.
            if (deadline > 0 && deadline < System.currentTimeMillis()) {
                newButton(R.string.delay, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final Calendar c = Calendar.getInstance();
                        c.setTimeInMillis(deadline);
                        showDateTimePicker(c, R.string.delay, new ActivityHelper.onDateSelectedListener() {
                            @Override
                            public void onDateSelected(Calendar calendar, boolean dateSelected) {
                                if (TlWActivityHelper.me().delayTask(getActivity(), mTaskId, calendar, false)) {
                                    finish();
                                }
                            }
                        }, false);
                    }
                });
            }
            newButton(R.string.edit, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closes this screen before opening the editor for the same id, so returning
                    // from the editor does not land on stale details.
                    finish();
                    Intent intent = new Intent(getActivity(), ActivityHelper.me().getTaskEditActivityClass());
                    intent.putExtra("_id_", mTaskId);
                    startActivity(intent);
                }
            });
            newButton(R.string.delete, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onDeleteRequired();
                }
            });

            // Shows the rebuilt content and then runs the base refresh, after all rows and buttons
            // have been added.
            this.show();
            super.refresh();
        } else {
            MMBaseUtils.debug(this, "Cannot get TASK cursor");
            finish();
        }
    }

    @Override
    protected int getLabelWidth() {
        // The label width grows with the info font size but never falls below 80. For example,
        // size 14 gives 14*5+8 = 78, so 80 is used, while size 16 gives 88.
        return Math.max(80, TlConfig.me().getInfoFontSize() * 5 + 8);
    }
}
