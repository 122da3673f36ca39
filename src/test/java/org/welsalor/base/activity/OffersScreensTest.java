package org.welsalor.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.welsalor.base.ActivityHelper;
import org.welsalor.base.R;
import org.welsalor.base.ads.OffersManager;
import org.welsalor.base.offer.NeedOffersListener;
import org.welsalor.base.offer.NeedOffersManager;
import org.welsalor.tl.AppTestBase;
import org.welsalor.tl.activity.HomeActivity;

import java.time.Duration;

public class OffersScreensTest extends AppTestBase {
	private int got;

	@Test
	public void unpaidOpensOffersScreenWhereStandInAdsEarnNothing() {
		HomeActivity home = start(HomeActivity.class);
		needOffers(home, 20);
		assertEquals(0, got);
		Intent offers = nextStarted(home);
		assertEquals(NeedOffersActivity.class.getName(), offers.getComponent().getClassName());

		NeedOffersActivity screen = start(NeedOffersActivity.class, offers);
		assertEquals("20", ((TextView) screen.findViewById(R.id.need_amount)).getText().toString());
		assertEquals("0", ((TextView) screen.findViewById(R.id.my_amount)).getText().toString());
		LinearLayout items = screen.findViewById(R.id.get_offers_container);
		assertEquals("only the banner item: no interstitial, recommended apps or share config", 1, items.getChildCount());
		items.getChildAt(0).performClick();
		Intent ads = nextStarted(screen);
		assertEquals(1, ads.getIntExtra("_type_", 0));

		ShowAdsActivity adsScreen = start(ShowAdsActivity.class, ads);
		assertEquals(View.VISIBLE, adsScreen.findViewById(R.id.banner_root).getVisibility());
		shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		assertEquals(adsScreen.getString(R.string.click_banner_desc), adsScreen.bottomTips.getText().toString());
		long t = SystemClock.uptimeMillis();
		adsScreen.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
		assertEquals("a touch is no ad click", 0, OffersManager.getInstance().getOffers(app()));

		// only a test's own call gives points: the balance counts up to the target and the screen closes with OK
		OffersManager.getInstance().addOffers(app(), 20);
		shadowOf(screen).receiveResult(ads, Activity.RESULT_CANCELED, null);
		shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertTrue(screen.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
		needOffers(home, 20);
		assertEquals(1, got);
	}

	@Test
	public void removeAdsAnswersUnavailableAndCloses() {
		RemoveAdsDialog dialog = start(RemoveAdsDialog.class);
		assertTrue(dialog.isFinishing());
		assertEquals(dialog.getString(R.string.remove_ads_unavailable), ShadowToast.getTextOfLatestToast());
	}

	private void needOffers(Activity activity, int amount) {
		ActivityHelper.me().createNeedOffersManager(new NeedOffersManager.Params(R.string.other, "test"))
				.needOffers(activity, amount, new NeedOffersListener() {
					@Override
					public void onOffersGet() {
						got++;
					}
				});
	}
}
