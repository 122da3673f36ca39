package greendroid.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for GreenDroid's ActionBar: a coloured bar with a home button, the title and the
 * added item buttons; a click reports the item's position (HOME_ITEM for home).
 */
public class ActionBar extends LinearLayout {
	public interface OnActionBarListener {
		int HOME_ITEM = -1;
		void onActionBarItemClicked(int position);
	}

	private final TextView mTitle;
	private OnActionBarListener mListener;
	private int mItemCount;

	public ActionBar(Context context) {
		super(context);
		setBackgroundColor(0xFF1E88E5);
		setGravity(Gravity.CENTER_VERTICAL);
		setMinimumHeight(dip(48));
		addView(button("\u2630", OnActionBarListener.HOME_ITEM));
		mTitle = new TextView(context);
		mTitle.setTextColor(0xFFFFFFFF);
		mTitle.setTextSize(18);
		mTitle.setSingleLine();
		addView(mTitle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
	}

	public void setTitle(CharSequence title) {
		mTitle.setText(title);
	}

	public void setOnActionBarListener(OnActionBarListener listener) {
		mListener = listener;
	}

	public ActionBarItem addItem(ActionBarItem.Type type) {
		ActionBarItem item = type == ActionBarItem.Type.Refresh ? new LoaderActionBarItem() : new ActionBarItem() {
		};
		// Each type gets a text glyph by its order in the enum; the library shows each type's
		// drawable icon.
		String[] labels = {"\u21bb", "\u2716", "\u21c5"};
		item.mItemView = button(labels[type.ordinal()], mItemCount++);
		item.mItemView.setTag(item);
		addView(item.mItemView);
		return item;
	}

	private TextView button(String label, final int position) {
		TextView button = new TextView(getContext());
		button.setText(label);
		button.setTextColor(0xFFFFFFFF);
		button.setTextSize(22);
		button.setGravity(Gravity.CENTER);
		button.setMinWidth(dip(48));
		button.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (v.getTag() instanceof LoaderActionBarItem) {
					((LoaderActionBarItem) v.getTag()).setLoading(true);
				}
				if (mListener != null) {
					mListener.onActionBarItemClicked(position);
				}
			}
		});
		return button;
	}

	private int dip(int dp) {
		return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
	}
}
