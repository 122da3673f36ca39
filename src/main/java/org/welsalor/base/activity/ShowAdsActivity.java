/*
 * Shows an ad in return for a reward: "_type_" picks banner (1, the default) or interstitial (2),
 * and "_value_" is the amount credited. Callbacks and the ad state listener are registered with
 * the OffersManager singleton in onCreate and removed in onDestroy. onOfferCompleted credits
 * amountValue, guarded by rewarded. TimerHandler receives delayed messages with codes 0 to 3 from
 * the loading, banner and tip steps.
 */
package org.welsalor.base.activity;

import org.welsalor.base.activity.base.BaseActivity;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.welsalor.base.R;
import org.welsalor.base.EventTracker;
import org.welsalor.base.ads.AdStateListener;
import org.welsalor.base.ads.InterstitialCallback;
import org.welsalor.base.ads.OffersCallback;
import org.welsalor.base.ads.OffersManager;

public class ShowAdsActivity extends BaseActivity implements View.OnClickListener, InterstitialCallback, AdStateListener {
	protected boolean bannerMode;
	private Button backButton;
	private RelativeLayout bannerRoot;
	int amountValue;
	private boolean adLoaded;
	private OffersCallback offersListener = new OffersCallbackImpl(
			this );
	private OffersCallback clickCallback = new ClickCallbackImpl( this );
	TextView topTips;
	TextView bottomTips;
	TextView centerTips;
	/**
	 * Set after crediting, so each activity instance adds offers at most once however often
	 * completion fires.
	 */
	private boolean rewarded;
	private int showType;
	Handler timerHandler = new TimerHandler( this );

	private boolean isBannerType() {
		return showType == 1;
	}

	private boolean isInterstitialType() {
		return showType == 2;
	}

	/**
	 * For interstitials the success tip goes to a toast, the bottom tip in banner mode, or the top
	 * tip with the back button shown unless it is hidden or locked.
	 */
	final void onOfferCompleted() {
		if ( rewarded ) {
			return;
		}
		if ( isInterstitialType() ) {
			if (OffersManager.getInstance().useToastTips( this )) {
				showMessage( R.string.offers_get_success );
			} else {
				if ( bannerMode ) {
					bottomTips.setVisibility( View.VISIBLE );
					bottomTips.setText( R.string.offers_get_success );
				} else {
					topTips.setVisibility( View.VISIBLE );
					topTips.setText( R.string.offers_get_success );
					if (!OffersManager.getInstance().isBackButtonHidden( this ) && !OffersManager.getInstance().isBackButtonLocked( this )) {
						backButton.setVisibility( View.VISIBLE );
					}
				}
			}
		} else {
			// Every type other than 2 only updates the bottom tip text.
			bottomTips.setText( R.string.offers_get_success );
		}
		OffersManager.getInstance().addOffers( this, amountValue );
		rewarded = true;
	}

	/**
	 * Returns true when the ad is already loaded or no interstitial is pending; otherwise shows a
	 * loading tip, asks for one, schedules message 3 after 5000 ms and returns false, so
	 * startAdLoading stops there.
	 */
	private boolean checkAdLoaded() {
		if ( adLoaded || !OffersManager.getInstance().isInterstitialPending( this ) ) {
			return true;
		}

		topTips.setVisibility( View.VISIBLE );
		topTips.setText( R.string.loading_ads );
		OffersManager.getInstance().prepareInterstitial( this );
		timerHandler.sendEmptyMessageDelayed( 3, 5000 );
		return false;
	}

	private void startAdLoading() {
		if ( !checkAdLoaded() ) {
			return;
		}

		if ( OffersManager.getInstance().useToastTips( this ) ) {
			showLoading( R.string.loading_ads );
		} else {
			topTips.setText( R.string.view_and_click_inters_desc_2 );
			topTips.setVisibility( View.VISIBLE );
		}
		// Message 2 fires after 5000 ms unless updateInterstitialTip removes it first.
		timerHandler.sendEmptyMessageDelayed( 2, 5000 );
		OffersManager.getInstance().showInterstitial( this );
	}

	final void startBanner() {
		if ( !bannerMode ) {
			centerTips.setVisibility( View.VISIBLE );
		}
		bannerRoot.setVisibility( View.VISIBLE );
		OffersManager.getInstance().showBanner( this );
		// Message 1 fires 4000 ms after the banner is requested.
		timerHandler.sendEmptyMessageDelayed( 1, 4000 );
	}

	@Override
	public boolean dispatchTouchEvent( MotionEvent ev ) {
		// Any touch counts as completing the offer unless an ad click is required
		if ( !OffersManager.getInstance().isClickRequired( this ) ) {
			onOfferCompleted();
		}
		return super.dispatchTouchEvent( ev );
	}

	/**
	 * Cancels pending message 2, chooses the tip text by whether viewing alone is rewarded,
	 * schedules message 0 after 5000 ms and logs the interstitial's name.
	 */
	public void updateInterstitialTip() {
		timerHandler.removeMessages( 2 );
		topTips.setText( OffersManager.getInstance().isViewRewardEnabled( this ) ? R.string.view_inters_desc : R.string.view_and_click_inters_desc_2 );
		timerHandler.sendEmptyMessageDelayed( 0, 5000 );
		EventTracker.getInstance().trackEvent( "show_inters", "name", OffersManager.getInstance().getInterstitialName() );
	}

	@Override
	public void onClick( View v ) {
		if ( v.equals( backButton ) ) {
			finish();
		}
	}

	@Override
	protected void onCreate( Bundle savedInstanceState ) {
		super.onCreate( savedInstanceState );
		setContentView( R.layout.show_ads );
		topTips = (TextView)findViewById( R.id.top_tips );
		bottomTips = (TextView)findViewById( R.id.bottom_tips );
		centerTips = (TextView)findViewById( R.id.center_tips );
		bannerRoot = (RelativeLayout)findViewById( R.id.banner_root );
		backButton = (Button)findViewById( R.id.back );
		backButton.setOnClickListener( this );
		amountValue = getIntent().getIntExtra( "_value_", 0 );
		// Values other than 1 or 2 start neither ad.
		showType = getIntent().getIntExtra( "_type_", 1 );

		OffersManager.getInstance().addClickCallback( clickCallback );
		OffersManager.getInstance().addOffersCallback( offersListener );
		OffersManager.getInstance().setAdStateListener( this );

		if ( isInterstitialType() ) {
			startAdLoading();
		} else if ( isBannerType() ) {
			startBanner();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		timerHandler.removeMessages( 0 );
		timerHandler.removeMessages( 1 );
		timerHandler.removeMessages( 2 );
		// The same instances registered in onCreate are removed, since the singleton outlives this
		// activity.
		OffersManager.getInstance().removeClickCallback( clickCallback );
		OffersManager.getInstance().removeOffersCallback( offersListener );
		OffersManager.getInstance().setAdStateListener( null );
	}

	@Override
	protected void onPause() {
		super.onPause();
		OffersManager.getInstance().log( "Activity onPause" );
		// Leaving the screen with view rewards enabled switches to the viewing tip.
		if ( OffersManager.getInstance().isViewRewardEnabled( this ) ) {
			updateInterstitialTip();
		}
	}
}
