/*
 * The activity adds nothing; the nested abstract wrapper builds the reminder view, reads the item
 * id and text from the intent extras _id_ and _content_, and wires the text, Delete and Delay. A
 * subclass supplies deletion and what a chosen delay time does; requireDelay opens the date-time
 * picker and passes its result to onSetDelayDate.
 */
package org.welsalor.mmbase;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import java.util.Calendar;

import org.welsalor.base.ActivityHelper;
import org.welsalor.base.activity.base.ActivityWrapper;
import org.welsalor.base.activity.base.BaseActivity;

/**
 * The reminder screen: the item's text (a tap opens its details), Delay and Delete.
 */
public class MMBaseRemindActivity extends BaseActivity {
	public static abstract class MMBaseRemindActivityWrapper extends ActivityWrapper {
		protected long mId;

		public MMBaseRemindActivityWrapper(Activity activity) {
			super(activity);
		}

		@Override
		public View createContentView() {
			// No parent is given, so the root's layout params from the XML are dropped.
			return getLayoutInflater().inflate(R.layout.remind, null);
		}

		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			// -1 when the intent carries no id; the details screen then receives -1 too.
			mId = getIntent().getLongExtra("_id_", -1);
			((TextView) findViewById(R.id.remind_content)).setText(getIntent().getStringExtra("_content_"));
			findViewById(R.id.remind_content).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(getActivity(), getDetailsActivityClass());
					intent.putExtra("_id_", mId);
					startActivity(intent);
				}
			});
			findViewById(R.id.delete).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onClickDelete();
				}
			});
			findViewById(R.id.remind_delay).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The picker starts at the current time.
					requireDelay(Calendar.getInstance());
				}
			});
		}

		/** A screen may tell of the deletion; nothing to do here. */
		protected void afterDelete() {
		}

		protected abstract void onClickDelete();

		protected abstract void onSetDelayDate(Calendar cl);

		protected Class getDetailsActivityClass() {
			return ActivityHelper.me().getDetailsActivityClass();
		}

		/** Asks for the time to delay to, starting from cl, e.g. again after a refused time. */
		protected void requireDelay(Calendar cl) {
			showDateTimePicker(cl, R.string.delay, new ActivityHelper.onDateSelectedListener() {
				@Override
				public void onDateSelected(Calendar calendar, boolean dateSelected) {
					// The dateSelected flag is not checked; every pick goes to onSetDelayDate.
					onSetDelayDate(calendar);
				}
			}, false);
		}
	}
}
