/*
 * Runs the libGDX game in a full-screen Android activity and manages an AdMob banner and
 * interstitial around it. onCreate puts the game view and the banner in one RelativeLayout. The
 * game controls the ads through the IContact methods, and each of those posts its work with
 * runOnUiThread so view changes happen on the UI thread. The banner's listener records its load
 * state in bannerLoaded, and every request to show the interstitial builds and loads a new one.
 */
package com.melnovex.birdshooter;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class AndroidLauncher extends AndroidApplication implements IContact {

	private final String admob_banner_id = "YOUR_BANNER_AD_UNIT_ID";
	private final String admob_full_id = "YOUR_INTERSTITIAL_AD_UNIT_ID";

	private AdView adView;
	private InterstitialAd interstitialAd;
	private RelativeLayout mainLayout;
	/**
	 * Only the banner listener sets this, so setBannerVisibled can ask for a new ad after a failed
	 * or unfinished load.
	 */
	private boolean bannerLoaded;

	@Override
	protected void onCreate (Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// requestWindowFeature must run before setContentView at 41.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);

		mainLayout = new RelativeLayout(this);
		setContentView(mainLayout);

		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration ();
		// Holds a wake lock while the game runs, together with FLAG_KEEP_SCREEN_ON above.
		config.useWakelock = true;

		// The game view is added first, so the banner added later draws on top of it.
		mainLayout.addView(initializeForView(new BirdShooter(this),config));

		// onCreate already runs on the UI thread, so runOnUiThread runs both creators at once and
		// adView and interstitialAd are set before onCreate returns.
		createAdmobBanner();
		createAdmobInterstitial();
	}

	private void createAdmobBanner(){
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				adView = new AdView(AndroidLauncher.this);
				adView.setAdUnitId(admob_banner_id);
				adView.setAdSize(AdSize.BANNER);

				RelativeLayout.LayoutParams  adParams = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.WRAP_CONTENT,
						RelativeLayout.LayoutParams.WRAP_CONTENT);
				// Pins the banner to the bottom-left corner over the game.
				adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				adParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

				adView.setAdListener(new AdListener(){
					@Override
					public void onAdFailedToLoad(int i) {
						bannerLoaded = false;
						super.onAdFailedToLoad(i);
					}

					@Override
					public void onAdLoaded() {
						bannerLoaded = true;
						super.onAdLoaded();
					}
				});

				AdRequest adRequest= new AdRequest.Builder().build();
				adView.loadAd(adRequest);

				mainLayout.addView(adView,adParams);
			}
		});
	}

	private void createAdmobInterstitial(){
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				interstitialAd = new InterstitialAd(AndroidLauncher.this);
				interstitialAd.setAdUnitId(admob_full_id);
			}
		});
	}

	@Override
	public void setBannerVisibled(final boolean isVisible) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// bannerLoaded starts false, so showing the banner reloads it until a load
				// succeeds.
				if (isVisible  && !bannerLoaded){
					AdRequest adRequest= new AdRequest.Builder().build();
					adView.loadAd(adRequest);
				}

				if (adView != null)
					adView.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
				// A loaded interstitial is dropped when the banner comes back, and the next show
				// request starts from a new object.
				if (interstitialAd != null ) {
					if (interstitialAd.isLoaded() && isVisible){
						interstitialAd = null;
					}
				}
			}
		});
	}

	@Override
	public void setInterstitialVisibled(final boolean isVisible) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// The listener shows the interstitial only if the banner is still hidden when
				// loading ends, so showing the banner in the meantime stops it from appearing.
				if (isVisible) {
					interstitialAd = new InterstitialAd(AndroidLauncher.this);
					interstitialAd.setAdUnitId(admob_full_id);

					AdRequest adRequest= new AdRequest.Builder().build();
					interstitialAd.loadAd(adRequest);

					interstitialAd.setAdListener(new AdListener(){
						@Override
						public void onAdLoaded() {
							if (adView!= null && adView.getVisibility() == View.INVISIBLE)
								interstitialAd.show();
							super.onAdLoaded();
						}
					});

					// Hiding the banner here is what lets the listener above show the
					// interstitial.
					if (adView != null)
						 adView.setVisibility(View.INVISIBLE);
				} else if (interstitialAd != null && interstitialAd.isLoaded())
					interstitialAd = null;
			}
		});
	}

	@Override
	protected void onPause() {
		// The ad view pauses before the activity does and resumes after it.
		if (adView != null)
			adView.pause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (adView != null)
			adView.resume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		if (adView != null)
			adView.destroy();
	}
}
