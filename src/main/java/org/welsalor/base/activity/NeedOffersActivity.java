/*
 * Shows the user's offer balance, an optional target amount and a list of ways to earn more,
 * configured by the intent extras "_title_", "_success_" and "_value_". The balance comes from the
 * OffersManager singleton and is shown through MagicTextView. When that view reports it has
 * finished showing the value, onShowFinish checks the target, shows the success text and posts
 * message 1 to OffersHandler. needRefresh and waitingForOffer are set outside this class and
 * handled in onResume. Back returns a result only once the target is met.
 */
package org.welsalor.base.activity;

import org.welsalor.base.activity.base.BaseActivity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.welsalor.base.R;
import org.welsalor.base.EventTracker;
import org.welsalor.base.AppSettings;
import org.welsalor.base.ads.OffersManager;
import org.welsalor.base.util.Logger;
import org.welsalor.base.view.MagicTextView;
import org.welsalor.base.view.ShowFinishListener;

public class NeedOffersActivity extends BaseActivity implements ShowFinishListener {
	protected boolean waitingForOffer;
	private String titleText;
	private TextView descView;
	private MagicTextView myAmountView;
	private int targetAmount;
	private String successMessage;
	boolean needRefresh;
	/**
	 * True after a positive balance is handed to the view and until onShowFinish clears it; back
	 * presses are ignored meanwhile.
	 */
	private boolean completed;
	private Handler handler = new OffersHandler( this );

	/**
	 * Inflates one row, fills title and description from string resources and the amount label as
	 * given; lastOne hides the separator so the final row has no trailing line.
	 */
	private void addOfferItem( LinearLayout container, int titleResId, int descResId, String amount, View.OnClickListener clickListener, boolean lastOne ) {
		View view = getLayoutInflater().inflate( R.layout.get_offers_item, null );
		TextView textView = (TextView)view.findViewById( R.id.title );
		textView.setText( titleResId );
		textView = (TextView)view.findViewById( R.id.desc );
		textView.setText( descResId );
		textView = (TextView)view.findViewById( R.id.amount );
		textView.setText( amount );
		view.setOnClickListener( clickListener );
		container.addView( view );
		if ( lastOne ) {
			view.findViewById( R.id.seperator ).setVisibility( View.GONE );
		}
	}

	private void refreshMyAmount() {
		OffersManager.getInstance().log( "My offers " + OffersManager.getInstance().getOffers( this ) );
		// Only a positive balance goes through setValue and sets completed; zero or less is
		// written as plain "0" and completed is left as it was.
		if ( OffersManager.getInstance().getOffers( this ) > 0 ) {
			completed = true;
			myAmountView.setValue( OffersManager.getInstance().getOffers( this ) );
		} else {
			myAmountView.setText( "0" );
		}
	}

	@Override
	public void onShowFinish() {
		completed = false;
		// A missing "_value_" extra yields 0, which turns the target check off, so the success
		// text never appears.
		if (targetAmount > 0 && OffersManager.getInstance().getOffers( this ) >= targetAmount ) {
			descView.setTextColor( Color.parseColor( "#7ed321" ) );
			descView.setText( successMessage );
			handler.sendEmptyMessageDelayed( 1, 1200 );
		}
	}

	@Override
	protected void onActivityResult( int request, int result, Intent data ) {
		// Only results for request code 8000 re-read the balance.
		if ( request == 8000 ) {
			refreshMyAmount();
		}
	}
	
	public void onBackPressed() {
		if ( completed ) {
			return;
		}
		if (targetAmount > 0 && OffersManager.getInstance().getOffers( this ) >= targetAmount ) {
			// -1 is Activity.RESULT_OK, telling the caller the target was reached.
			setResult( -1 );
			finish();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	protected void onCreate( Bundle savedInstanceState ) {
		super.onCreate( savedInstanceState );
		requestWindowFeature( Window.FEATURE_NO_TITLE );
		setContentView( R.layout.get_offers );
		titleText = getIntent().getStringExtra( "_title_" );
		successMessage = getIntent().getStringExtra( "_success_" );
		targetAmount = getIntent().getIntExtra( "_value_", 0 );

		descView = (TextView)findViewById( R.id.desc );
		if ( !TextUtils.isEmpty( titleText ) ) {
			descView.setText( this.titleText );
		} else {
			descView.setVisibility( View.GONE );
		}

		if ( targetAmount > 0 ) {
			TextView amountView = (TextView)findViewById( R.id.need_amount );
			amountView.setText( String.valueOf( targetAmount ) );
		} else {
			findViewById( R.id.need_amount_container ).setVisibility( View.GONE );
		}

		myAmountView = (MagicTextView)findViewById( R.id.my_amount );
		myAmountView.setShowFinishListener( this );
		LinearLayout container = (LinearLayout)findViewById( R.id.get_offers_container );

		// && binds tighter than ||, so the row is added when canShowRecommendApps holds, or when
		// recommended apps are both enabled and available.
		if ( OffersManager.getInstance().canShowRecommendApps( this ) || EventTracker.getInstance().isRecommendAppsEnabled() && OffersManager.getInstance().hasRecommendApps() ) {
			addOfferItem( container, R.string.download_recommend_apps_title, R.string.download_recommend_apps_desc, "+很多", new DownloadClickListener( this ), false );
		}
		// Exactly one of the interstitial row or the banner row is added.
		if ( OffersManager.getInstance().isInterstitialEnabled( this ) ) {
			addOfferItem( container, R.string.view_and_click_inters, R.string.view_and_click_inters_desc, "+50", new InterstitialClickListener( this ), false );
		} else {
			addOfferItem( container, R.string.click_banner_title, R.string.click_banner_desc, "+20", new BannerClickListener( this ), false );
		}

		if (!AppSettings.getInstance().isShareHidden()) {
			String byShare = com.umeng.a.g.b(this, "get_offers_by_share_to_friends");
			String url = com.umeng.a.g.b(this, "recommend_download_url");
			Logger.debug(this, "Share configs "+byShare+","+url);
			// The share row needs both config values present and the flag equal to "1", ignoring
			// case; when it is skipped, the previous row keeps its separator.
			if(url != null && byShare != null && byShare.equalsIgnoreCase("1")) {
				addOfferItem(container,R.string.share_to_friends,R.string.share_to_friends_desc,"+10",new ShareClickListener(this),true);
			}
		}

		// Colour 0 is fully transparent.
		getWindow().setBackgroundDrawable( new ColorDrawable( 0 ) );
		refreshMyAmount();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if ( needRefresh ) {
			refreshMyAmount();
			needRefresh = false;
		}
		// Prepares an interstitial on return only when none is already pending, then clears the
		// flag so this runs once.
		if ( waitingForOffer && !OffersManager.getInstance().isInterstitialPending( this ) ) {
			OffersManager.getInstance().prepareInterstitial( this );
			waitingForOffer = false;
		}
	}
}
