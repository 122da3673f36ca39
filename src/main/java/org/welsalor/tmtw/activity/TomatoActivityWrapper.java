/*
 * Runs a countdown for one task. Task id, module and title come from the launching bundle, and
 * buttons start a work, short rest or long rest tomato or stop it. The layout switches between a
 * running state (onStarted) and an idle state (onStoped). The shared mTomato is loaded from
 * TomatoDao in onPostCreate and replaced whenever startTomato runs. onStarted dereferences mTomato
 * and mCountdownView, so both must be set first. While running, a one-second interval listener
 * refreshes the ring and stops the tomato when no time is left.
 */
package org.welsalor.tmtw.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.iwgang.countdownview.CountdownView;

import com.timqi.sectorprogressview.ColorfulRingProgressView;

import org.welsalor.base.ActivityHelper;
import org.welsalor.base.activity.base.ActivityWrapper;
import org.welsalor.base.util.Utils;
import org.welsalor.tmtw.R;
import org.welsalor.tmtw.core.TMTWActivityHelper;
import org.welsalor.tmtw.core.TMTWConfig;
import org.welsalor.tmtw.core.TMTWConst;
import org.welsalor.tmtw.dao.TomatoDao;
import org.welsalor.tmtw.dao.TomatoInfo;
import org.welsalor.tmtw.dao.TomatoTaskDao;

public class TomatoActivityWrapper extends ActivityWrapper {
	/**
	 * Tomato on screen. It is null when the DAO has no started tomato and nothing has been started
	 * yet.
	 */
	private TomatoInfo mTomato;

	private CountdownView mCountdownView;
	private ColorfulRingProgressView mProgressView;
	private String mTaskName;
	private int mModule;
	/**
	 * Filled from the "_id_" and "_module_" extras, which read as 0 when absent.
	 */
	private long mTaskId;

	public TomatoActivityWrapper(Activity activity) {
		super(activity);
	}

	public void onCreate(Bundle state) {
		super.onCreate(state);
		// Updates stored tomato state ahead of the lookup of the current started tomato in
		// onPostCreate.
		TomatoDao.me().updateStartedTomatoState();
	}

	/**
	 * Replaces mTomato with the tomato the helper starts for this task with the given type and
	 * length in minutes, then switches to the running layout.
	 */
	protected void startTomato(int type, int minutes) {
		mTomato = TMTWActivityHelper.me().startTomato(getActivity(), mTaskId,
				mTaskName, mModule, type, minutes);
		onStarted();
	}

	@Override
	public void onBackPressed() {
		// With the "_from_notification_" flag, back goes to home and finishes instead of the
		// default back handling.
		if (bundle().getBoolean("_from_notification_")) {
			backToHome();
			finish();
		}
		else {
			super.onBackPressed();
		}
	}

	public void onPostCreate(Bundle state) {
		super.onPostCreate(state);
		mTaskId = bundle().getLong("_id_");
		mModule = bundle().getInt("_module_");
		// An explicit "_title_" extra wins. The DAO lookup for the default still runs every time,
		// because Java evaluates the argument before the call.
		mTaskName = bundle().getString(
				"_title_",
				TomatoTaskDao.me().getTaskName(mModule, mTaskId));


		mCountdownView = (CountdownView) findViewById(R.id.progress_countdown);
		mProgressView = (ColorfulRingProgressView) findViewById(R.id.progress_ring);
		textView(R.id.task_name).text(mTaskName);
		view(R.id.start_work).clickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Minutes are read from config at click time, so a value changed in settings
				// applies to the next start.
				startTomato(TomatoInfo.TOMATO_TYPE_WORK, TMTWConfig.me().getWorkMinutes());
			}
		});
		view(R.id.history).clickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent it = new Intent(getActivity(), ActivityHelper.me().getTomatoHistoryListActivityClass());
				it.putExtra("_id_", mTaskId);
				it.putExtra("_module_", mModule);
				startActivity(it);
			}
		});
		view(R.id.start_short_rest).clickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startTomato(TomatoInfo.TOMATO_TYPE_SHORT_REST, TMTWConfig.me().getShortRestMinutes());
			}
		});
		view(R.id.start_long_rest).clickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startTomato(TomatoInfo.TOMATO_TYPE_LONG_REST, TMTWConfig.me().getLongRestMinutes());
			}
		});

		view(R.id.stop).clickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						TMTWActivityHelper.me().stopTomato(
								getApplicationContext(), mTomato);

						onStoped();
					}
				});
		view(R.id.settings_detail).clickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(ActivityHelper.me().getTomatoSettingActivityClass());
			}
		});

		view(R.id.back).clickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});

		// Restores the running layout if a started tomato exists, for example when the screen is
		// reopened mid-countdown.
		mTomato = TomatoDao.me().getCurrentStartedTomato();
		if (mTomato == null || mTomato.isStoped()) {
			onStoped();
		}
		else {
			onStarted();
		}
		// Shown only for a started work tomato. Confirming deletes the row by mTomato.id and
		// returns to idle without calling stopTomato.
		view(R.id.del).clickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ActivityHelper.me().showYesNoDialog(
						getActivity(),
						getString(R.string.del_tomato_msg),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								TomatoDao.me().delete(mTomato.id);
								onStoped();
							}
						});
			}
		}).visibility(
				mTomato != null && mTomato.isWork() && mTomato.isStarted() ? View.VISIBLE
						: View.GONE);
	}

	public void onResume() {
		super.onResume();

		// Re-reads config on each resume so the minute labels match changes made in the settings
		// screen.
		updateSetting();
	}

	private void updateSetting() {
		textView(R.id.work_minutes)
				.text(getString(R.string.time_label,
						TMTWConfig.me().getWorkMinutes()));
		textView(R.id.short_rest_minutes).text(
				getString(R.string.time_label,
						TMTWConfig.me().getShortRestMinutes()));
		textView(R.id.long_rest_minutes).text(
				getString(R.string.time_label,
						TMTWConfig.me().getLongRestMinutes()));
	}

	/**
	 * Requires a non-null mTomato. It hides the setup controls, shows progress and stop, and
	 * colours the background by tomato type.
	 */
	protected void onStarted() {
		view(R.id.container).bkColor(mTomato.isWork() ? TMTWConst.COLOR_WORK : TMTWConst.COLOR_REST);
		view(R.id.title_bar).gone();
		view(R.id.settings_detail).gone();

		view(R.id.action_container).gone();
		view(R.id.progress_container).visible();
		view(R.id.stop_container).visible();
		view(R.id.del).visibility(
				mTomato != null && mTomato.isWork() && mTomato.isStarted() ? View.VISIBLE
						: View.GONE);

		textView(R.id.work_hours).gone();
		view(R.id.name_settings_container).remainHeight();
		textView(R.id.progress_status).text(
				mTomato.isWork() ? R.string.working : R.string.resting);

		updateProgressView();
		// Counts down from the time left, not the full length, so a restored tomato resumes where
		// it was.
		mCountdownView.start(mTomato.getLeftTimes());
		mCountdownView
				.setOnCountdownIntervalListener(
						1000,
						new CountdownView.OnCountdownIntervalListener() {

							@Override
							public void onInterval(CountdownView cv, long leftTimes) {
								updateProgressView();
								// When time runs out, the tomato is stopped through the helper and
								// the idle layout returns.
								if (leftTimes <= 0) {
									TMTWActivityHelper.me().stopTomato(
											getApplicationContext(), mTomato);

									onStoped();
								}
							}

						});
	}

	private void updateProgressView() {
		long totalTimes = mTomato.getTotalTimes();
		// Fraction of time left, not time elapsed. With 25 minutes total and 10 left, the ring
		// shows 40. The float cast keeps the division from truncating to 0.
		float percent = mTomato.getLeftTimes() / (float)totalTimes;
		mProgressView.setPercent((int) (100 * percent));
	}

	protected void onStoped() {
		// Reverses onStarted. It runs after stop, delete, finish, or when no tomato is running at
		// open.
		view(R.id.container).bkColor(TMTWConst.COLOR_NORMAL);
		view(R.id.title_bar).visible();
		view(R.id.settings_detail).visible();

		view(R.id.action_container).visible();
		view(R.id.stop_container).gone();
		view(R.id.progress_container).gone();
		view(R.id.del).gone();

		// milliseconds to hours: 3.6E06 ms is one hour, so 5,400,000 ms recorded today becomes
		// 1.5 hours.
		textView(R.id.work_hours).text(
				getString(
						R.string.work_hours_today_label,
						Utils.getShowIntNum1(TomatoDao.me()
								.getTaskTomatoTimeToday(mTaskId, mModule)
								/ 3.6E06F))).visible();
		view(R.id.name_settings_container).remainHeight();

		mCountdownView.stop();
	}

}
