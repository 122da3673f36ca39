/*
 * Walks the paid-background path through three screens. Confirming a paid image in the picker
 * starts the offers screen, which shows the needed amount and a zero balance. Its first item opens
 * the banner ads screen, whose tips change after a wait. Once the points are added and the ads
 * screen returns, the offers screen counts up and finishes with RESULT_OK.
 */
package org.welsalor.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.welsalor.base.R;
import org.welsalor.base.ads.OffersManager;
import org.welsalor.gdbase.activity.SelectBkImageActivity;
import org.welsalor.tl.AppTestBase;

public class OffersScreensTest extends AppTestBase {
	@Test
	public void paidBackgroundOpensOffersScreenWhoseItemShowsAdsAndEnoughPointsClose() {
		// OK on the picker's first, paid image: the gate opens the offers screen
		SelectBkImageActivity picker = start(SelectBkImageActivity.class);
		find(picker.getWindow().getDecorView(), picker.getString(R.string.ok)).performClick();
		idle();
		// The started intent carries the needed amount under "_value_", and the offers screen is
		// then started with that same intent.
		Intent offers = nextStarted(picker);
		NeedOffersActivity screen = start(NeedOffersActivity.class, offers);
		// The needed amount on screen must equal the intent's "_value_", and the balance must
		// start at "0".
		assertEquals(String.valueOf(offers.getIntExtra("_value_", 0)), ((TextView) screen.findViewById(R.id.need_amount)).getText().toString());
		assertEquals("0", ((TextView) screen.findViewById(R.id.my_amount)).getText().toString());

		// its first item shows the banner ads screen with its tips
		((LinearLayout) screen.findViewById(R.id.get_offers_container)).getChildAt(0).performClick();
		Intent ads = nextStarted(screen);
		ShowAdsActivity adsScreen = start(ShowAdsActivity.class, ads);
		assertEquals(View.VISIBLE, adsScreen.findViewById(R.id.banner_root).getVisibility());
		// Four seconds of main-looper time pass so that delayed work can replace the bottom tips.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		assertEquals(adsScreen.getString(R.string.click_banner_desc), adsScreen.bottomTips.getText().toString());

		// back with enough points, the offers screen counts up and closes with OK
		OffersManager.getInstance().addOffers(app(), offers.getIntExtra("_value_", 0));
		shadowOf(screen).receiveResult(ads, Activity.RESULT_CANCELED, null);
		// Three seconds let the count-up run before the screen finishes itself.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertTrue(screen.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
	}
}
