/*
 * Builds the manual work-record editor as an anonymous TomatoTaskHistoryEditActivityWrapper that
 * fills in the one step the wrapper leaves open: making the task name input.
 */
package org.welsalor.tmtw.activity;

import org.welsalor.base.activity.base.ActivityWrapper;
import org.welsalor.base.input.EditWithImageInput;
import org.welsalor.gdbase.activity.CommonEditableActivity;
import org.welsalor.tmtw.R;

/**
 * Adds a work record by hand ("new work record" of the portal): TomatoTaskHistoryEditActivityWrapper
 * with the task name input it leaves to a subclass.
 */
public class TomatoTaskHistoryEditActivity extends CommonEditableActivity {
	@Override
	protected ActivityWrapper createWrapper() {
		return new TomatoTaskHistoryEditActivityWrapper(this) {
			@Override
			protected void createTaskNameInput() {
				// The input is stored in mTaskNameInput before onInputCreate receives it, with
				// R.string.task as its label.
				mTaskNameInput = new EditWithImageInput(getActivity(), R.string.task);
				onInputCreate(mTaskNameInput);
			}
		};
	}
}
