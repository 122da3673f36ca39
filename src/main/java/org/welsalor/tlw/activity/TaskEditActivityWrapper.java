/*
 * Drives the task edit screen: it builds the inputs, fills them from a stored task row or from
 * intent extras, checks reminder settings against the deadline, and saves a TaskInfo through
 * TaskDao. Saving also moves the repeat alarm's start to the deadline, schedules or cancels the
 * reminder alarm, and then navigates on. mParentId is first read from the extras in initData and
 * is replaced by the stored row's parent when an existing task loads in initAllInput. Each
 * deadline change goes through onDeadLineSet, which enables the repeat input and sets its start
 * date only while a deadline is set.
 */
package org.welsalor.tlw.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import java.util.Date;

import org.welsalor.base.ActivityHelper;
import org.welsalor.base.Config;
import org.welsalor.base.activity.edit.RemindEditableActivityWrapper;
import org.welsalor.base.dao.AlarmDao;
import org.welsalor.base.dao.BaseCategoryDao;
import org.welsalor.base.input.BaseInput;
import org.welsalor.base.input.ButtonInput;
import org.welsalor.base.input.CursorSingleSelectInput;
import org.welsalor.base.input.DateTimeInput;
import org.welsalor.base.input.EditInput;
import org.welsalor.base.input.MediaInput;
import org.welsalor.base.input.MoreOptionsInput;
import org.welsalor.base.offer.NeedOffersManager;
import org.welsalor.base.util.Utils;
import org.welsalor.mmbase.MMBaseAlarmInfo;
import org.welsalor.mmbase.util.MMBaseUtils;
import org.welsalor.tlw.R;
import org.welsalor.tlw.core.TlRemindReciver;
import org.welsalor.tlw.core.TlWConst;
import org.welsalor.tlw.dao.TaskDao;
import org.welsalor.tlw.dao.TaskInfo;
import org.welsalor.tlw.other.PriorityInput;

public class TaskEditActivityWrapper extends RemindEditableActivityWrapper
{

	private EditInput mTitleInput;
	private CursorSingleSelectInput mCategoryInput;
	private PriorityInput mPriorityInput;
	private DateTimeInput mDeadlineInput;
	private MoreOptionsInput mMoreOptionsInput;
	private EditInput mCommentInput;
	private MediaInput mMediaInput;
	private ButtonInput mAddChildTaskInput;
	/**
	 * Request code that onActivityResult matches to know the category management screen has
	 * returned.
	 */
	public static final int REQUEST_CATEGORY_MANAGEMENT = 1000;
	/**
	 * Parent task id; a value above zero marks a child task, which changes the title, the child
	 * button's visibility and where onSave navigates.
	 */
	private long mParentId;

	public TaskEditActivityWrapper(Activity activity)
	{
		super(activity);
	}

	protected void createAllInput()
	{
		super.createAllInput();

		// Categories of module 5; column 0 holds the category id, as initAllInput also reads it.
		Cursor cursor = BaseCategoryDao.me().getAll(5);
		startManagingCursor(cursor);
		mCategoryInput = createCursorSingleSelectInput(R.string.category, cursor, 0, 1);
		// The picker's extra button opens category management for a result, so onActivityResult
		// can reload the list.
		mCategoryInput.setCustomButtonInfo(getString(R.string.category_management), new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				startActivityForResult(ActivityHelper.me()
						.getCategoryListActivityClass(), REQUEST_CATEGORY_MANAGEMENT);
			}
		});
		mTitleInput = createEditInput(R.string.task_title, false);
		mCommentInput = createEditInput(R.string.comment, false);
		mCommentInput.addValueChangedListener(new BaseInput.OnValueChangedListener()
		{

			@Override
			public void onChanged(BaseInput input, Object oldValue, Object newValue)
			{
				// Records after every edit whether the comment is non-empty; clearing the text
				// sets the flag back to false, and the flag decides below whether the comment
				// input sits behind more options.
				Config.me().putBoolean("tl_comment_had_set", !TextUtils.isEmpty(mCommentInput.getValue()));
			}
		});
		mCommentInput.setForceShowValid(true);
		// Built directly instead of through a create helper, so it is passed to onInputCreate by
		// hand.
		mPriorityInput = new PriorityInput(getApplicationContext());
		onInputCreate(mPriorityInput);
		mPriorityInput.setPreferValueKey("tl_priority_pref");

		mDeadlineInput = createDateTimeInput(R.string.deadline, 2);
		mDeadlineInput.setShowClearBtn(true);
		// Any deadline change, including clearing it, re-runs onDeadLineSet so the repeat input
		// follows the deadline.
		mDeadlineInput.addValueChangedListener(new BaseInput.OnValueChangedListener()
		{
			@Override
			public void onChanged(BaseInput input, Object oldValue, Object newValue)
			{
				onDeadLineSet();
			}
		});

		// Repeat starts disabled and is enabled only once a valid deadline exists.
		mAlarmInput = createAlarmInput(R.string.repeat);
		mAlarmInput.setEnable(false);

		// Bundle.getLong defaults to 0, so a new task opened without "_category_id_" gives fixed =
		// false and the category input moves behind more options; only an explicit -1 or an
		// existing task keeps it fixed.
		boolean fixed = mId > 0 || bundle().getLong("_category_id_") == -1;
		boolean commentHasSet = Config.me().getBoolean("tl_comment_had_set");
		mMoreOptionsInput = createMoreOptionsInput();
		if(!fixed || !commentHasSet)
		{
			if(!fixed)
				mMoreOptionsInput.addOptionalInput(mCategoryInput);
			if(!commentHasSet)
				mMoreOptionsInput.addOptionalInput(mCommentInput);
		}
		newGroup();
		// Opens a fresh edit screen whose parent is this task's id.
		mAddChildTaskInput = createButtonInput(R.string.add_child_task, new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				Intent intent = new Intent(getActivity(), ActivityHelper.me().getTaskEditActivityClass());
				intent.putExtra("_parent_id_", mId);
				startActivity(intent);
			}
		});
		// The button stays free while TaskDao reports fewer than 10 children, so 9 is still free
		// and 10 is not.
		mAddChildTaskInput.setNeedOffersParams(new NeedOffersManager.Params(R.string.add_child_task, "need_offer_add_child", true)
				.setFreeStateInfoProvider(new NeedOffersManager.FreeStateInfoProvider()
		{

			@Override
			public boolean isStillFree()
			{
				return TaskDao.me().getChildCount() < 10;
			}
		}));
		createRemindBasicInput();
		newGroup();
		// Media is keyed by module 5 and the task id and sits behind more options.
		mMediaInput = createMediaInput(5, mId);
		mMoreOptionsInput.addOptionalInput(mMediaInput);

		if(this.supportActions())
			createActionInput();
	}

	@Override
	protected boolean supportActions()
	{
		return ActivityHelper.me().isPersonalMode();
	}

	@Override
	protected void afterCreateRemindBasicInput()
	{
		mAlarmInput.setDisableTips(getString(R.string.disable_alarm_tips));
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		if(requestCode == REQUEST_CATEGORY_MANAGEMENT)
		{
			// Categories may have been added or removed, so the cursor is reloaded and the picker
			// is reopened for the user.
			Cursor cursor = BaseCategoryDao.me().getAll(5);
			startManagingCursor(cursor);
			mCategoryInput.updateCursor(cursor);
			mCategoryInput.performClick();
		}
	}

	@Override
	protected void initAllInput()
	{
		super.initAllInput();
		// A value of -1 means none; 0 for the deadline means no deadline.
		int priority = 0;
		long deadline = 0;
		long remindTime = -1;
		int remindAt = -1;
		long alarm_id = -1;

		String title = null;
		String comment = null;
		long category_id = -1;

		boolean remind = false;

		Intent intent = getIntent();
		if(intent != null)
		{
			if(mId >= 0)
			{
				// Any mId of 0 or more triggers a lookup; a missing row leaves every default in
				// place.
				Cursor cursor = TaskDao.me().getTaskById(mId);
				startManagingCursor(cursor);
				if(cursor != null && cursor.moveToNext())
				{
					remind = true;
					title = cursor.getString(TlWConst.INDEX_TASK_TITLE);
					priority = cursor.getInt(TlWConst.INDEX_TASK_PRIORITY);
					alarm_id = cursor.getLong(TlWConst.INDEX_TASK_ALARM_ID);

					// remindAt is read only when the stored remind flag is 1, otherwise it stays
					// -1.
					remind = cursor.getInt(TlWConst.INDEX_TASK_REMIND) == 1 ? true : false;
					deadline = cursor.getLong(TlWConst.INDEX_TASK_DEAD_LINE);
					if(remind)
						remindAt = cursor.getInt(TlWConst.INDEX_TASK_REMIND_AT);
					remindTime = cursor.getLong(TlWConst.INDEX_TASK_REMIND_TIME);
					comment = cursor.getString(TlWConst.INDEX_TASK_COMMENT);
					category_id = cursor.getLong(TlWConst.INDEX_TASK_CID);
					mParentId = cursor.getLong(TlWConst.INDEX_TASK_PARENT_ID);
				}
			}
			// Category fallback order: the stored row, then the "_category_id_" extra, then the
			// first category in the list; with no categories it stays -1.
			if(category_id == -1)
			{
				category_id = intent.getLongExtra("_category_id_", -1);
				if(category_id == -1)
				{
					Cursor categoryCursor = BaseCategoryDao.me().getAll(5);
					if(categoryCursor != null && categoryCursor.moveToNext())
						category_id = categoryCursor.getLong(0);
					// This cursor is not managed by the activity, so it is closed here.
					if(categoryCursor != null)
						categoryCursor.close();
				}
			}
		}
		enableRemindInput(remind, remindAt, remindTime, false, alarm_id);
		// The picker value is encoded as "id,name", for example "3,Work".
		String cValue = category_id + "," + BaseCategoryDao.me().getName(category_id);
		mCategoryInput.setInputValue(cValue);
		mTitleInput.setInputValue(title);
		if(!Utils.isTextEmpty(comment))
			mCommentInput.setInputValue(comment);
		// An existing task shows its stored deadline; a new one can be preset from a "_date_"
		// extra greater than 0.
		if(mId > 0)
			mDeadlineInput.setInputValue(deadline);
		else
		{
			if(bundle().getLong("_date_") > 0)
				mDeadlineInput.setInputValue(bundle().getLong("_date_"));
		}
		mPriorityInput.setInputValue(priority);
		if(mMoreOptionsInput != null)
			mMoreOptionsInput.setText(R.string.more_task_options);
		// Enables repeat for a loaded deadline, since setInputValue alone may not fire the change
		// listener.
		if(deadline > 0)
			onDeadLineSet();
		// The child button appears only for a saved top-level task that has no children and is not
		// finished.
		if(mId > 0 && mParentId <= 0 && TaskDao.me().getChildCount(mId) == 0 && !TaskDao.me().isFinished(mId))
			mAddChildTaskInput.show();
		else
			mAddChildTaskInput.hide();
	}

	@Override
	protected void onRemindCheckChanged()
	{
		super.onRemindCheckChanged();
		// The remind-at choice is shown with the checkbox only while a deadline is set.
		if(mRemindAtInput != null && !mDeadlineInput.isInvalid())
			mRemindAtInput.setVisible(mRemindCheckBoxInput.getValue());
	}

	@Override
	protected void initData()
	{
		super.initData();
		mParentId = bundle().getLong("_parent_id_");
		// Module 5 is the same id used for categories, media and setCurrentModule.
		mModule = 5;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		// Set before super.onCreate so setup inside the superclass sees this module.
		ActivityHelper.me().setCurrentModule(5);
		super.onCreate(savedInstanceState);
		if(mId <= 0)
			mTitleInput.showIME();
		// Re-syncs visibility of the reminder and action inputs after their values are loaded.
		onRemindCheckChanged();
		onRemindAtChanged();
		if(supportActions())
			onActionTypeChanged();
	}

	@Override
	public void onPostCreate(Bundle savedInstanceState)
	{
		super.onPostCreate(savedInstanceState);
		// For example, mId = -1 with mParentId = 7 picks add_child_task, and mId = 4 with
		// mParentId = 0 picks mod_task.
		int titleId = mId >= 0 ? (mParentId > 0 ? R.string.mod_child_task : R.string.mod_task) : (mParentId > 0 ? R.string.add_child_task : R.string.add_task);
		setTitle(titleId);
		// Media is revealed for an existing task that has media; the alarm input is always shown.
		if(mId > 0 && mMediaInput.hasMedia())
			mMediaInput.show();
		mAlarmInput.show();
	}

	@Override
	public void handleSubmit()
	{
		// For a new titled task, a same-title match stops the submit; "continue" calls the
		// superclass submit directly and skips this check, while the other button opens the list
		// of same-title tasks.
		if(mId <= 0 && !mTitleInput.isInvalid())
		{
			// check same title task
			if(TaskDao.me().getSameTitleTask(mTitleInput.getValue()) != null)
			{
				ActivityHelper.me().showAlertDialog(getActivity(), getString(R.string.same_title_task_save_tips),
						R.string.continue_save, R.string.view_same_tasks,
						new DialogInterface.OnClickListener()
						{

							@Override
							public void onClick(DialogInterface dialog, int which)
							{
								TaskEditActivityWrapper.super.handleSubmit();
							}
						}, new DialogInterface.OnClickListener()
						{

							@Override
							public void onClick(DialogInterface dialog, int which)
							{
								Bundle bundle = new Bundle();
								bundle.putString("_title_", mTitleInput.getValue());
								startActivity(ActivityHelper.me().getSameTitleTaskListActivityClass(), bundle);
							}

						});
				return;
			}
		}
		super.handleSubmit();
	}

	@Override
    protected int validateInput()
    {
		// Returns the string id of the first failing rule, checked in this order, and marks that
		// input invalid; 0 or another code comes from the superclass.
		if(mTitleInput.isInvalid())
		{
			mTitleInput.setInvalidState();
			return R.string.require_title;
		}
		if(mRemindCheckBoxInput.getValue() && mRemindTimeInput.isInvalid() && mRemindAtInput.getValue() == TlWConst.REMIND_AT_USERDEFINE)
		{
			mRemindTimeInput.setInvalidState();
			return R.string.require_remind_time;
		}
		// Example: a deadline 8 minutes ahead gives 480000 ms, which is under 600000, so "before
		// 10" is rejected.
		if(mRemindCheckBoxInput.getValue() && mRemindAtInput.getValue() == TlWConst.REMIND_AT_BEFORE10 && mDeadlineInput.getValue() - System.currentTimeMillis() < 10 * 60 * 1000)
		{
			mRemindAtInput.setInvalidState();
			return R.string.wrong_remind_at_10;
		}
		if(mRemindCheckBoxInput.getValue() && mRemindAtInput.getValue() == TlWConst.REMIND_AT_BEFORE30 && mDeadlineInput.getValue() - System.currentTimeMillis() < 30 * 60 * 1000)
		{
			mRemindAtInput.setInvalidState();
			return R.string.wrong_remind_at_30;
		}
		// Every remind-at choice except user-defined is measured from the deadline, so one must be
		// set.
		if(mRemindCheckBoxInput.getValue() && mRemindAtInput.getValue() != TlWConst.REMIND_AT_USERDEFINE && mDeadlineInput.isInvalid())
		{
			mDeadlineInput.setInvalidState();
			return R.string.remind_at_requrei_deadline;
		}
		return super.validateInput();
    }

	protected void onDeadLineSet()
	{
		if(mDeadlineInput.isInvalid())
		{
			mAlarmInput.setEnable(false);
		}else
		{
			mAlarmInput.setStartDate(mDeadlineInput.getValue());
			mAlarmInput.setEnable(true);
		}
	}

	@Override
	protected void onSave()
	{
		// The stored repeat flag is true whenever the alarm input holds a valid value.
		TaskInfo memo = new TaskInfo();
		memo.id = mId;
		memo.title = mTitleInput.getValue();
		memo.deadLine = mDeadlineInput.getValue();
		memo.ringtoneId = Config.me().getRemindRingtoneId();
		memo.priority = mPriorityInput.getValue();
		memo.categoryId = mCategoryInput.getValue();
		memo.remind = mRemindCheckBoxInput.getValue();
		memo.repeat = !mAlarmInput.isInvalid();
		memo.categoryId = mCategoryInput.getValue();
		memo.alarmId = mAlarmInput.getValue();

		memo.ringtoneCount = Config.me().getRemindRingtoneCount();
		memo.vibrateCount = Config.me().getRemindVibrateCount();
		memo.ringtoneLoop = Config.me().getRemindRingtoneLoop();
		if(memo.remind)
		{
			// Reminder count by choice: user-defined or at due gives 1, before 30 gives 4, and any
			// other choice gives 3.
			if(mRemindAtInput.getValue() == TlWConst.REMIND_AT_USERDEFINE)
				memo.remindCount = 1;
			else if(mRemindAtInput.getValue() == TlWConst.REMIND_AT_DUE)
				memo.remindCount = 1;
			else if(mRemindAtInput.getValue() == TlWConst.REMIND_AT_BEFORE30)
			{
				memo.remindCount = 4;
			}
			else
				memo.remindCount = 3;

			memo.remindType = Config.me().getRemindType();
			memo.remindAt = mRemindAtInput.getValue();
			memo.remindTime = mRemindTimeInput.getValue();
		}
		memo.comment = mCommentInput.getValue();
		memo.parentId = mParentId;
		// save returns the row id, so a new task's id is available for the media, action and alarm
		// steps below.
		mId = TaskDao.me().save(memo);
		mMediaInput.save(mId);
		if(this.supportActions())
			saveAction(mId);
		// The repeat alarm's start moves to the deadline and follows later deadline changes.
		if(!mDeadlineInput.isInvalid() && mAlarmInput.getValue() > 0)
		{
			AlarmDao.me().updateStartDateTime(mAlarmInput.getValue(), new Date(mDeadlineInput.getValue()));
		}
		if(memo.remind)
		{
			// Schedules from the first reminder index; with reminders off, any alarm already set
			// for this id is cancelled.
			MMBaseAlarmInfo info = new MMBaseAlarmInfo();
			info.id = mId;
			info.appContext = getApplicationContext();
			info.deadline = mDeadlineInput.getValue();
			info.remindAt = mRemindAtInput.getValue();
			info.remindTime = mRemindTimeInput.getValue();
			info.remindIndex = 0;
			info.receiverClass = TlRemindReciver.class;
			MMBaseUtils.addMemoAlarm(info);
		}else
			MMBaseUtils.cancelMemoAlarm(getApplicationContext(), mId);
		// A child task opens its parent's child list once the parent has children, clearing
		// activities above it; a top-level task returns its id with RESULT_OK and finishes.
		if(mParentId > 0)
		{
			if(TaskDao.me().getChildCount(mParentId) > 0)
			{
				Intent intent = new Intent(getActivity(), ActivityHelper.me().getChildTaskListActivityClass());
				intent.putExtra("_parent_id_", mParentId);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			}
		}else
		{
			Intent intent = new Intent();
			intent.putExtra("_id_", mId);
			setResult(Activity.RESULT_OK, intent);
			finish();
		}
	}
}
