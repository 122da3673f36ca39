package org.welsalor.base.offer;

import android.app.Activity;
import android.content.Intent;

import org.welsalor.base.Config;
import org.welsalor.base.R;
import org.welsalor.base.activity.NeedOffersActivity;
import org.welsalor.base.ads.OffersManager;

/**
 * Plain stand-in for the offers (points) gate: what is still free, or paid for by a balance that
 * reaches the amount, runs at once; anything else opens the offers screen (NeedOffersActivity),
 * where on the stand-in ads no points can be earned. Only a test's own call (OffersManager.addOffers)
 * changes that.
 */
public class NeedOffersManager {
	private final Params mParams;

	public NeedOffersManager(Params params) {
		mParams = params;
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
		if (free || OffersManager.getInstance().getOffers(activity) >= amount) {
			listener.onOffersGet();
		} else {
			activity.startActivity(new Intent(activity, NeedOffersActivity.class)
					.putExtra("_title_", activity.getString(R.string.need_offers, activity.getString(mParams.mTitleRes)))
					.putExtra("_value_", amount)
					.putExtra("_success_", activity.getString(R.string.offers_get_success)));
		}
	}
}
