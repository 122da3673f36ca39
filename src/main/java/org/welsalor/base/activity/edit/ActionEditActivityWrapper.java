/*
 * Adds an action group to a form: a type chosen from R.array.action_type_labels and a link input.
 * Both are filled from the action stored for mModule and the edited row. onActionTypeChanged shows
 * the link only for TYPE_OPEN_LINK, and saveAction stores both values under the row id it is
 * given.
 */
package org.welsalor.base.activity.edit;

import android.app.Activity;
import android.view.View;

import org.welsalor.base.R;
import org.welsalor.base.dao.ActionDao;
import org.welsalor.base.dao.ActionInfo;
import org.welsalor.base.input.ArraySingleSelectInput;
import org.welsalor.base.input.BaseInput;
import org.welsalor.base.input.EditInput;

/**
 * A form of an item of module "_module_" with its action: what to do when work starts on it.
 */
public class ActionEditActivityWrapper extends EditableActivityWrapper {
	private ArraySingleSelectInput mActionTypeInput;
	private EditInput mActionLinkInput;

	public ActionEditActivityWrapper(Activity activity) {
		super(activity);
	}

	@Override
	protected void initData() {
		super.initData();
		// super.initData sets mId first; mModule comes from the "_module_" extra, and both are
		// read by createActionInput.
		mModule = bundle().getInt("_module_");
	}

	@Override
	protected void createActionInput() {
		newGroup();
		mActionTypeInput = createArraySingleSelectInput(R.string.action_on_start_work, R.array.action_type_labels);
		mActionLinkInput = createEditInput(R.string.action_link);
		// The stored action is looked up by module and row id; when there is none, the inputs keep
		// their own values.
		ActionInfo action = ActionDao.me().getByModuleAndParent(mModule, mId);
		if (action != null) {
			mActionTypeInput.setInputValue(action.type);
			mActionLinkInput.setInputValue(action.value);
		}
		// Attached only after the stored values are set, so it reacts to later choices of type.
		mActionTypeInput.addValueChangedListener(new BaseInput.OnValueChangedListener() {
			@Override
			public void onChanged(BaseInput input, Object oldValue, Object newValue) {
				onActionTypeChanged();
			}
		});
	}

	/** The link is asked for only when the action opens one. */
	@Override
	protected void onActionTypeChanged() {
		mActionLinkInput.setVisibility(mActionTypeInput.getValue() == ActionInfo.TYPE_OPEN_LINK ? View.VISIBLE : View.GONE);
	}

	@Override
	protected void saveAction(long id) {
		// The id comes in as a parameter instead of mId, which stays -1 for a new row.
		ActionDao.me().save(mModule, id, mActionTypeInput.getValue(), mActionLinkInput.getValue());
	}
}
