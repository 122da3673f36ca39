/*
 * Form for manually adding a past work period: task name, module, and start and end date-times.
 * Changing the start resets the end. Saving builds a stopped work TomatoInfo and stores it through
 * TomatoDao. createTaskNameInput is empty here, so a subclass must build mTaskNameInput before
 * onSave reads it.
 */
package org.welsalor.tmtw.activity;

import android.app.Activity;

import org.welsalor.base.activity.edit.EditableActivityWrapper;
import org.welsalor.base.input.ArraySingleSelectInput;
import org.welsalor.base.input.BaseInput;
import org.welsalor.base.input.DateTimeInput;
import org.welsalor.base.input.EditWithImageInput;
import org.welsalor.tmtw.R;
import org.welsalor.tmtw.dao.TomatoDao;
import org.welsalor.tmtw.dao.TomatoInfo;

public class TomatoTaskHistoryEditActivityWrapper extends EditableActivityWrapper {
	protected EditWithImageInput mTaskNameInput;
	protected ArraySingleSelectInput mModuleInput;
	protected DateTimeInput mStartDateTimeInput;
	protected DateTimeInput mEndDateTimeInput;

	protected ModuleNameInfo mCurrentSelectTask;

	public TomatoTaskHistoryEditActivityWrapper(Activity activity) {
		super(activity);
	}

	@Override
	protected void createAllInput() {
		createTaskNameInput();
		mModuleInput = createArraySingleSelectInput(R.string.module, R.array.module_label);
		mStartDateTimeInput = createDateTimeInput(R.string.start_time, 2);
		// Any end time already entered is overwritten whenever the start changes.
		mStartDateTimeInput.addValueChangedListener(new BaseInput.OnValueChangedListener() {
			@Override
			public void onChanged(BaseInput in, Object o, Object n) {
				// end time defaults to 40 minutes after the start
				mEndDateTimeInput.setInputValue(mStartDateTimeInput.getValue() + 2400000L);
			}
		});
		mEndDateTimeInput = createDateTimeInput(R.string.end_time, 2);
	}

	@Override
	protected int getTitleForNew() {
		return R.string.add_work_time;
	}

	@Override
	protected void onSave() {
		TomatoInfo info = new TomatoInfo();
		// The select index starts at 0 while modules start at 1, so the first entry of
		// module_label saves as module 1.
		info.module = mModuleInput.getValue() + 1;
		// With no selected task, taskId is left unset and only the typed name identifies the task.
		if (mCurrentSelectTask != null) {
			info.taskId = mCurrentSelectTask.id;
		}
		info.taskName = mTaskNameInput.getValue();
		info.startTime = mStartDateTimeInput.getValue();
		info.endTime = mEndDateTimeInput.getValue();
		// A manual entry is a work tomato finished at its end time.
		info.finishTime = info.endTime;
		info.state = TomatoInfo.STATE_STOPED;
		info.type = TomatoInfo.TOMATO_TYPE_WORK;


		TomatoDao.me().save(info);
	}

	protected void createTaskNameInput() {
	}

	/**
	 * Holds a selected task's id, module and name. Only id is read in this class.
	 */
	public static class ModuleNameInfo {
		public long id;
		public int module;
		public String name;
	}
}
