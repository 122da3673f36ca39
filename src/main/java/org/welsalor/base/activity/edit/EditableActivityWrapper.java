package org.welsalor.base.activity.edit;

import android.database.Cursor;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import org.welsalor.base.input.*;

public class EditableActivityWrapper extends org.welsalor.base.activity.base.ActivityWrapper implements BaseInput.OnValueChangedListener {
	protected long mId;
	protected int mModule;
	protected ScrollView mScrollView;
	protected LinearLayout mContainer;

	public EditableActivityWrapper(android.app.Activity activity) { super(activity); }

	@Override public void onChanged(BaseInput input, Object oldValue, Object newValue) { throw new UnsupportedOperationException("gap"); }

	// form lifecycle
	protected void initData() { throw new UnsupportedOperationException("gap"); }
	protected void createAllInput() { throw new UnsupportedOperationException("gap"); }
	protected void initAllInput() { throw new UnsupportedOperationException("gap"); }
	protected int validateInput() { throw new UnsupportedOperationException("gap"); }
	public void handleSubmit() { throw new UnsupportedOperationException("gap"); }
	protected void onSave() { throw new UnsupportedOperationException("gap"); }
	protected int getTitleForNew() { throw new UnsupportedOperationException("gap"); }
	protected int getTitleForEdit() { throw new UnsupportedOperationException("gap"); }

	// layout
	protected ScrollView createInputContentView() { throw new UnsupportedOperationException("gap"); }
	protected LinearLayout addInputContainer(ScrollView scrollView) { throw new UnsupportedOperationException("gap"); }
	protected InputGroup createGroup() { throw new UnsupportedOperationException("gap"); }
	protected void newGroup() { throw new UnsupportedOperationException("gap"); }
	protected boolean needGroupMargin() { throw new UnsupportedOperationException("gap"); }
	protected boolean applyDefaultValue() { throw new UnsupportedOperationException("gap"); }
	protected boolean forceReadPreferedValue() { throw new UnsupportedOperationException("gap"); }
	protected boolean ignoreModified() { throw new UnsupportedOperationException("gap"); }
	protected boolean isSettingsActivity() { throw new UnsupportedOperationException("gap"); }
	protected String getAdsPosition() { throw new UnsupportedOperationException("gap"); }

	// input factories
	protected EditInput createEditInput(int labelRes) { throw new UnsupportedOperationException("gap"); }
	protected EditInput createEditInput(int labelRes, boolean singleLine) { throw new UnsupportedOperationException("gap"); }
	protected CursorSingleSelectInput createCursorSingleSelectInput(int labelRes, Cursor cursor, int idIndex, int labelIndex) { throw new UnsupportedOperationException("gap"); }
	protected DateTimeInput createDateTimeInput(int labelRes, int mode) { throw new UnsupportedOperationException("gap"); }
	protected MoreOptionsInput createMoreOptionsInput() { throw new UnsupportedOperationException("gap"); }
	protected ButtonInput createButtonInput(int labelRes, View.OnClickListener listener) { throw new UnsupportedOperationException("gap"); }
	protected ButtonInput createButtonInput(int labelRes, boolean b, View.OnClickListener listener) { throw new UnsupportedOperationException("gap"); }
	protected ArraySingleSelectInput createArraySingleSelectInput(int labelRes, int arrayRes) { throw new UnsupportedOperationException("gap"); }
	protected ArraySingleSelectInput createArraySingleSelectInput(int labelRes, String[] labels) { throw new UnsupportedOperationException("gap"); }
	protected ToggleCheckboxInput createToggleCheckboxInput(int labelRes) { throw new UnsupportedOperationException("gap"); }
	protected NumberSeekInput createNumberSeekInput(int labelRes, int unitRes, int min, int max) { throw new UnsupportedOperationException("gap"); }
	protected RingtoneInput createRingtoneInput(int labelRes) { throw new UnsupportedOperationException("gap"); }
	protected MediaInput createMediaInput(int module, long parentId) { throw new UnsupportedOperationException("gap"); }

	// actions
	protected boolean supportActions() { throw new UnsupportedOperationException("gap"); }
	protected void createActionInput() { throw new UnsupportedOperationException("gap"); }
	protected void onActionTypeChanged() { throw new UnsupportedOperationException("gap"); }
	protected void saveAction(long id) { throw new UnsupportedOperationException("gap"); }
}
