/*
 * Lists the tomatoes recorded for one task, chosen by the "_id_" and "_module_" extras. Each row
 * shows the date, start and end times, and length in minutes. Rows can be deleted but not added.
 */
package org.welsalor.tmtw.activity;

import android.app.Activity;

import java.util.List;

import org.welsalor.base.activity.base.TemplateListActivityWrapper;
import org.welsalor.base.adapter.TemplateHandler;
import org.welsalor.base.other.TemplateItem;
import org.welsalor.base.util.DateUtil;
import org.welsalor.tmtw.R;
import org.welsalor.tmtw.dao.TomatoDao;
import org.welsalor.tmtw.dao.TomatoInfo;

public class TomatoHistoryListActivityWrapper extends TemplateListActivityWrapper {
	public TomatoHistoryListActivityWrapper(Activity activity) {
		super(activity);
	}

	@Override
	protected TemplateHandler createTemplateHandler() {
		return new TemplateHandler() {
			@Override
			public long getId(Object data) {
				return ((TomatoInfo)data).id;
			}

			@Override
			public TemplateItem getTopLeft(Object data) {
				TomatoInfo tomato = (TomatoInfo)data;
				StringBuilder sb = new StringBuilder();
				sb.append(DateUtil.dateString(tomato.startTime));
				sb.append("  ").append(DateUtil.timeString(tomato.startTime));
				sb.append(" - ").append(DateUtil.timeString(tomato.getOverTime()));
				// Length is truncated to whole minutes. A tomato from 9:00:00 to 9:25:40 spans
				// 1540000 ms and shows as 25.
				long dur = tomato.getOverTime() - tomato.startTime;
				sb.append("     ").append(TomatoHistoryListActivityWrapper.this.getString(R.string.time_label, dur / (60 * 1000)));
				return new TemplateItem(sb.toString());
			}

			@Override
			public boolean supportDelete() {
				return true;
			}
		};
	}

	@Override
	public boolean supportAdd() {
		return false;
	}

	@Override
	public CharSequence getListEmptyMessage() {
		return getString(R.string.no_work_history);
	}

	@Override
	protected List<?> getDataList() {
		return TomatoDao.me().getTaskTomatos(bundle().getLong("_id_"), bundle().getInt("_module_"));
	}

	@Override
	protected void deleteItem(long id) {
		// Base removal runs first, then the DAO row with the same id is deleted.
		super.deleteItem(id);
		TomatoDao.me().delete(id);
	}
}
