/*
 * Edits or creates a task. It has a name field and, while supportActions returns true, an action
 * input. An existing task (mId above 0) loads its name from TomatoTaskDao. Saving needs a valid
 * name, writes the task with its module and the parent from the "_parent_" extra, and then saves
 * the action under the id that save returns.
 */
package org.welsalor.tmtw.activity;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;

import org.welsalor.base.activity.edit.ActionEditActivityWrapper;
import org.welsalor.base.input.EditInput;
import org.welsalor.tmtw.R;
import org.welsalor.tmtw.core.TMTWConst;
import org.welsalor.tmtw.dao.TomatoTaskDao;

public class TomatoTaskEditActivityWrapper extends ActionEditActivityWrapper {
	protected EditInput mNameInput;

	private long mParentId;

	public TomatoTaskEditActivityWrapper(Activity activity) {
		super(activity);
	}

	@Override
	protected void createAllInput() {
		mNameInput = createEditInput(R.string.name);

		// supportActions is a protected hook, so a subclass returning false gets a name-only form
		// and no action is saved.
		if (supportActions()) {
			createActionInput();
		}
	}

	public void onCreate(Bundle state) {
		super.onCreate(state);

		if (supportActions()) {
			onActionTypeChanged();
		}
	}
	
	@Override
	protected int getTitleForNew() {
		return R.string.new_task;
	}


	@Override
	protected int getTitleForEdit() {
		return R.string.mod_task;
	}

	protected void initData() {
		super.initData();
		mParentId = bundle().getLong("_parent_");
	}

	@Override
	protected void initAllInput() {
		super.initAllInput();
		String name = null;
		if (mId > 0) {
			Cursor cursor = TomatoTaskDao.me().getById(mId);
			// The loop keeps the name of the last row. A new task (mId not above 0) starts with a
			// null name.
			while (cursor != null && cursor.moveToNext()) {
				name = cursor.getString(TMTWConst.INDEX_TASK_NAME);
			}
			// Closes the cursor even when it had no rows.
			if (cursor != null) {
				cursor.close();
			}
		}
		mNameInput.setInputValue(name);
	}

	@Override
	protected int validateInput() {
		// The name is checked first. An invalid name returns the prompt's string id, otherwise the
		// base rules decide.
		if (mNameInput.isInvalid()) {
			mNameInput.setInvalidState();
			return R.string.please_input_name;
		}

		return super.validateInput();
	}

	@Override
	protected void onSave() {
		// The action is saved under the task's id (a new task's too) after the task itself.
		mId = TomatoTaskDao.me().save(mId, mModule, mParentId, mNameInput.getValue());
		if (supportActions()) {
			saveAction(mId);
		}
	}

	protected boolean supportActions() {
		return true;
	}

}
