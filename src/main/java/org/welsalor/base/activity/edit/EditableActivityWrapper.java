/*
 * Builds a scrollable form of inputs above a save button and runs its life cycle. onCreate calls
 * initData, createAllInput and initAllInput in order, with optional loads of stored values. Every
 * input made through the create* factories passes through onInputCreate: it goes into the current
 * group and into mInputs, and the form listens to it. Back, activity results and save then walk
 * mInputs. Subclasses fill in the hooks, and the boolean hooks choose how stored values are used.
 */
package org.welsalor.base.activity.edit;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

import org.welsalor.base.R;
import org.welsalor.base.activity.base.ActivityWrapper;
import org.welsalor.base.input.*;

/**
 * A form: createAllInput adds the inputs group by group, initAllInput fills them, and the save
 * button runs handleSubmit: validateInput, then onSave, then the form closes. mId is the edited row, -1 for a new one
 * (the "_id_" extra).
 */
public class EditableActivityWrapper extends ActivityWrapper implements BaseInput.OnValueChangedListener {
	/**
	 * -1 (no "_id_" extra) means a new row; 0 or more is a row being edited, which also picks the
	 * edit title.
	 */
	protected long mId;
	protected int mModule;
	protected ScrollView mScrollView;
	protected LinearLayout mContainer;
	/**
	 * The group new inputs go into; null until the first newGroup, which onInputCreate makes on
	 * demand.
	 */
	private InputGroup mGroup;
	/**
	 * Every input in creation order; save, back, activity results and stored-value loads all walk
	 * this list.
	 */
	private final List<BaseInput> mInputs = new ArrayList<BaseInput>();
	/** When one input starts taking input, the others (an editor's keyboard) give way. */
	private final BaseInput.InputListener mStartListener = new BaseInput.InputListener() {
		@Override
		public void onInputStart() {
			// The input that started is in mInputs too, so it receives onInputStart as well if it
			// is a listener.
			for(BaseInput other : mInputs) {
				if(other instanceof BaseInput.InputListener)
					((BaseInput.InputListener) other).onInputStart();
			}
		}
	};

	public EditableActivityWrapper(Activity activity) {
		super(activity);
	}

	/** In settings (isSettingsActivity) a change is stored at once; a form stores on save. */
	@Override
	public void onChanged(BaseInput input, Object oldValue, Object newValue) {
		if(isSettingsActivity())
			input.savePreferValue();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Runs before super.onCreate so that mId and mModule are set before anything else reads
		// them.
		initData();
		super.onCreate(savedInstanceState);
		// Inputs go into mContainer, so createContentView must have built it before this call.
		createAllInput();
		// Loading before initAllInput lets initAllInput overwrite the stored values with the row's
		// own.
		if(applyDefaultValue())
			loadPreferValues();
		initAllInput();
		// Runs after initAllInput, so for a new row (mId -1) the stored values win; an edited row
		// (mId 5, say) keeps what initAllInput set.
		if(forceReadPreferedValue() && mId < 0)
			loadPreferValues();
	}

	private void loadPreferValues() {
		for(BaseInput input : mInputs)
			input.loadPreferValue();
	}

	@Override
	public void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// A title of 0 means the subclass gives none, and the title is left as it is.
		int title = mId >= 0 ? getTitleForEdit() : getTitleForNew();
		if(title != 0)
			setTitle(title);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		for(BaseInput input : mInputs) {
			// Only inputs that ask for it get the result, and each one checks requestCode itself.
			if(input.needReceiveActivityResult())
				input.onReceiveActivityResult(requestCode, resultCode, data);
		}
	}

	/** Leaving a form with typed changes asks first, unless ignoreModified. */
	@Override
	public void onBackPressed() {
		boolean modified = false;
		for(BaseInput input : mInputs) {
			// Only EditInputs count as changes; a changed toggle or select leaves without asking.
			if(input instanceof EditInput && ((EditInput) input).isModified())
				modified = true;
		}
		if(ignoreModified() || !modified) {
			super.onBackPressed();
			return;
		}
		showYesNoDialog(getString(R.string.discard_changes), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				finish();
			}
		});
	}

	// form lifecycle
	protected void initData() {
		mId = bundle().getLong("_id_", -1);
	}

	protected void createAllInput() {
	}

	protected void initAllInput() {
	}

	/** 0 when every input is valid, else the message to show. */
	protected int validateInput() {
		return 0;
	}

	public void handleSubmit() {
		int error = validateInput();
		if(error != 0) {
			// A non-zero result is a string resource, shown as a toast, and the form stays open
			// without saving.
			toastShort(error);
			return;
		}
		onSave();
		// After onSave every input stores its value under its prefer key, which is what a later
		// new row loads when forceReadPreferedValue holds.
		for(BaseInput input : mInputs)
			input.savePreferValue();
		finish();
	}

	/** Stores the form; a form whose inputs store themselves (settings) has nothing more. */
	protected void onSave() {
	}

	protected int getTitleForNew() {
		return 0;
	}

	protected int getTitleForEdit() {
		return 0;
	}

	// layout
	/** The inputs scroll above the save button. */
	@Override
	public View createContentView() {
		LinearLayout root = new LinearLayout(getActivity());
		root.setOrientation(LinearLayout.VERTICAL);
		mScrollView = createInputContentView();
		mContainer = addInputContainer(mScrollView);
		// Height 0 with weight 1 gives the scroll view all the height left over after the button.
		root.addView(mScrollView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
		Button save = new Button(getActivity());
		save.setText(R.string.ok);
		save.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				handleSubmit();
			}
		});
		root.addView(save, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		return root;
	}

	protected ScrollView createInputContentView() {
		ScrollView scrollView = new ScrollView(getActivity());
		// Lets the container stretch to the full height even when the inputs are fewer than one
		// screen.
		scrollView.setFillViewport(true);
		return scrollView;
	}

	protected LinearLayout addInputContainer(ScrollView scrollView) {
		LinearLayout container = new LinearLayout(getActivity());
		container.setOrientation(LinearLayout.VERTICAL);
		scrollView.addView(container);
		return container;
	}

	protected InputGroup createGroup() {
		InputGroup group = new InputGroup(getActivity());
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		if(needGroupMargin())
			lp.topMargin = (int) (10 * getResources().getDisplayMetrics().density);
		group.setLayoutParams(lp);
		return group;
	}

	/** Inputs created from now on go into a new group. */
	protected void newGroup() {
		mGroup = createGroup();
		// mContainer must exist already; groups stack in the order they are made.
		mContainer.addView(mGroup);
	}

	protected boolean needGroupMargin() {
		return true;
	}

	/** Stored or default values are put into the inputs right after they are created. */
	protected boolean applyDefaultValue() {
		return false;
	}

	/** A new row starts with the values last stored under the inputs' prefer keys. */
	protected boolean forceReadPreferedValue() {
		return true;
	}

	protected boolean ignoreModified() {
		return false;
	}

	protected boolean isSettingsActivity() {
		return false;
	}

	/** Where the ad strip sits, for the ads stand-in; an edit screen has none. */
	protected String getAdsPosition() {
		return null;
	}

	/** Lays out the input in the current group and follows its changes. */
	@Override
	protected void onInputCreate(BaseInput input) {
		super.onInputCreate(input);
		// The view is set up before the input is added to its group.
		input.initView();
		if(mGroup == null)
			newGroup();
		mGroup.addView(input);
		mInputs.add(input);
		// The form receives every change through onChanged, which stores it at once only in
		// settings.
		input.addValueChangedListener(this);
		input.setStartInputListener(mStartListener);
	}

	/** The new input, laid out as onInputCreate does. */
	protected <T extends BaseInput> T added(T input) {
		onInputCreate(input);
		return input;
	}

	// input factories
	protected EditInput createEditInput(int labelRes) {
		return createEditInput(labelRes, true);
	}

	protected EditInput createEditInput(int labelRes, boolean singleLine) {
		return added(new EditInput(getActivity(), labelRes, singleLine));
	}

	protected CursorSingleSelectInput createCursorSingleSelectInput(int labelRes, Cursor cursor, int idIndex, int labelIndex) {
		return added(new CursorSingleSelectInput(getActivity(), labelRes, cursor, idIndex, labelIndex));
	}

	protected DateTimeInput createDateTimeInput(int labelRes, int mode) {
		return added(new DateTimeInput(getActivity(), labelRes));
	}

	protected MoreOptionsInput createMoreOptionsInput() {
		return added(new MoreOptionsInput(getActivity(), R.string.more_options));
	}

	protected ButtonInput createButtonInput(int labelRes, View.OnClickListener listener) {
		return createButtonInput(labelRes, false, listener);
	}

	/** showArrow marks a row that opens another screen. */
	protected ButtonInput createButtonInput(int labelRes, boolean showArrow, View.OnClickListener listener) {
		return added(new ButtonInput(getActivity(), labelRes, showArrow, listener));
	}

	protected ArraySingleSelectInput createArraySingleSelectInput(int labelRes, int arrayRes) {
		// Resolves the resource into its labels, so both overloads build the same input.
		return createArraySingleSelectInput(labelRes, getResources().getStringArray(arrayRes));
	}

	protected ArraySingleSelectInput createArraySingleSelectInput(int labelRes, String[] labels) {
		return added(new ArraySingleSelectInput(getActivity(), labelRes, labels));
	}

	protected ToggleCheckboxInput createToggleCheckboxInput(int labelRes) {
		return added(new ToggleCheckboxInput(getActivity(), labelRes));
	}

	protected NumberSeekInput createNumberSeekInput(int labelRes, int unitRes, int min, int max) {
		return added(new NumberSeekInput(getActivity(), labelRes, unitRes, min, max));
	}

	protected RingtoneInput createRingtoneInput(int labelRes) {
		return added(new RingtoneInput(getActivity(), labelRes));
	}

	protected MediaInput createMediaInput(int module, long parentId) {
		return added(new MediaInput(getActivity(), R.string.attachment, module, parentId));
	}

	// actions
	protected boolean supportActions() {
		return false;
	}

	/** A form without actions has no action input; ActionEditActivityWrapper gives one. */
	protected void createActionInput() {
	}

	protected void onActionTypeChanged() {
	}

	protected void saveAction(long id) {
	}
}
