package org.welsalor.base.offer;

import android.app.Activity;
import android.widget.Toast;

import org.welsalor.base.Config;
import org.welsalor.base.R;

/**
 * Plain stand-in for the offers (points) gate: what is still free runs at once; anything else
 * answers unpaid with a toast, unless a test's own call to setPaid(true) says otherwise.
 */
public class NeedOffersManager {
	private static boolean sPaid;
	private final Params mParams;

	public NeedOffersManager(Params params) {
		mParams = params;
	}

	public static void setPaid(boolean paid) {
		sPaid = paid;
	}

	public static class Params {
		private final int mTitleRes;
		private final String mKey;
		private int mFreeCount;
		private FreeStateInfoProvider mProvider;

		public Params(int titleRes, String key) {
			mTitleRes = titleRes;
			mKey = key;
		}
		public Params(int titleRes, String key, boolean b) {
			this(titleRes, key);
		}
		public Params setFreeCount(int count) {
			mFreeCount = count;
			return this;
		}
		public Params setFreeStateInfoProvider(FreeStateInfoProvider provider) {
			mProvider = provider;
			return this;
		}
	}
	public interface FreeStateInfoProvider {
		boolean isStillFree();
	}

	public void needOffers(Activity activity, int amount, NeedOffersListener listener) {
		boolean free = amount <= 0;
		if (!free && mParams.mProvider != null) {
			free = mParams.mProvider.isStillFree();
		} else if (!free) {
			// without a provider the first freeCount uses are free, counted under the params' key
			int used = Config.me().getInt(mParams.mKey, 0);
			free = used < mParams.mFreeCount;
			if (free) {
				Config.me().putInt(mParams.mKey, used + 1);
			}
		}
		if (free || sPaid) {
			listener.onOffersGet();
		} else {
			Toast.makeText(activity, activity.getString(R.string.need_offers, activity.getString(mParams.mTitleRes)), Toast.LENGTH_LONG).show();
		}
	}
}
