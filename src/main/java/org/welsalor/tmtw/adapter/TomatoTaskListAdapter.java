/*
 * Builds one list row per task from a cursor whose columns follow TMTWConst.PROJECTION_TASK. Each
 * row shows the task name, a checkbox for its finished state, its finish date, its hours worked, a
 * live countdown for a running tomato and how long ago it was last worked on. Tomato data comes
 * from TomatoDao per row. Checkbox taps go to a TomatoTaskListener together with the row's views,
 * so the listener can restyle them directly.
 */
package org.welsalor.tmtw.adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;

import org.welsalor.base.adapter.BaseCursorAdapter;
import org.welsalor.base.util.DateUtil;
import org.welsalor.base.util.Utils;
import org.welsalor.base.viewbuilder.VB;
import org.welsalor.tmtw.R;
import org.welsalor.tmtw.core.TMTWConst;
import org.welsalor.tmtw.core.TomatoTaskListener;
import org.welsalor.tmtw.dao.TomatoDao;
import org.welsalor.tmtw.dao.TomatoInfo;

public class TomatoTaskListAdapter extends BaseCursorAdapter{
	private TomatoTaskListener mListener;
	private int mModuleId;
	
	public TomatoTaskListAdapter(Context context, Cursor c, int moduleId, TomatoTaskListener listener) {
		super(context, c);
		mListener = listener;
		mModuleId = moduleId;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Every read below goes through getCursor(), so the cursor must first be moved to this
		// row.
		getCursor().moveToPosition(position);
		
		// A fresh view is inflated on each call, so no recycled row carries another task's
		// listeners, countdown or visibility into this one.
		convertView = mInflater.inflate(R.layout.tomato_task_item, null);
		
		final TextView title = (TextView) convertView.findViewById(R.id.title);
		title.setText(getCursor().getString(TMTWConst.INDEX_TASK_NAME));
		
		final long taskId = getCursor().getLong(TMTWConst.INDEX_TASK_ID);
		TomatoInfo tomato = TomatoDao.me().getTaskCurrentTomato(taskId, mModuleId);

		// A state value of 1 means finished: the title turns grey, is struck through and the
		// finish date is shown.
		boolean finish = getCursor().getInt(TMTWConst.INDEX_TASK_STATE) == 1;
		if(finish){
			title.setTextColor(mContext.getResources().getColor(R.color.mygray));
			Utils.setTextViewDeleteLine(title, true);

			VB.textView(convertView, R.id.finish_time)
					.text(mContext.getString(R.string.finish_time, DateUtil.dateString(getCursor().getLong(TMTWConst.INDEX_TASK_FINISH_TIME))))
					.visible();
		}else{
			VB.textView(convertView, R.id.finish_time).gone();
		}
		// Stays true only if none of the hours, countdown or last-work lines is shown, in which
		// case the whole info container is hidden at the end.
		boolean removeInfoContainer = true;
		final ImageView stateChecker = (ImageView) convertView.findViewById(R.id.stateChecker);
		// While a tomato is started the checkbox is hidden, so the task cannot be toggled mid-run.
		if(tomato != null && tomato.isStarted()){
			stateChecker.setVisibility(View.GONE);
		}else{
			stateChecker.setVisibility(View.VISIBLE);
			stateChecker.setImageResource(finish ? R.drawable.check_box_checked_blue : R.drawable.check_box_blue);
			if(mListener != null)
				stateChecker.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						mListener.onStateChanged(taskId, position, stateChecker, title);
					}
				});
		}
		
		long timeSpent = TomatoDao.me().getTaskTomatoTime(taskId, mModuleId);
		// E.g. 2,700,000 ms gives 0.75 hours; anything under 0.1 hour (6 minutes) leaves the hours
		// line hidden.
		float hours = timeSpent > 0 ? timeSpent / (1000.0f * 60.0f * 60.0f) : 0;
		
		if(hours >= 0.1){
			VB.textView(convertView, R.id.hours).text(mContext.getString(R.string.work_hours_label, Utils.getShowIntNum1(hours))).visible();

			removeInfoContainer = false;
		}

		// Any tomato not yet stopped gets a running countdown, tinted by whether it is work or
		// rest.
		if(tomato != null && !tomato.isStoped()){
			final CountdownView cdv = (CountdownView) convertView.findViewById(R.id.countdown);
			cdv.setVisibility(View.VISIBLE);
			cdv.start(tomato.getLeftTimes());
			cdv.updateColor(tomato.isWork() ? TMTWConst.COLOR_WORK : TMTWConst.COLOR_REST);
			removeInfoContainer = false;
		}else{
			VB.view(convertView, R.id.countdown).gone();
		}
		
		long last = TomatoDao.me().getTaskTomatoLastTime(taskId, mModuleId);
		// The last-work line appears only for unfinished tasks whose last tomato fell on a day
		// other than today.
		if(!finish && last > 0 && Math.abs(DateUtil.dayDiffCurr(last)) > 0){
			VB.textView(convertView, R.id.last_work_day)
					.text(mContext.getString(R.string.last_work_time, DateUtil.getDateAgoDesc(mContext, last)))
					.visible();
			removeInfoContainer = false;
		}else{
			VB.textView(convertView, R.id.last_work_day).gone();
		}
		if(removeInfoContainer){
			VB.view(convertView, R.id.infoContainer).gone();
		}
		
		return convertView;
	}
	
}
