/*
 * Activity that loads a Facebook Audience Network interstitial and finishes once the ad is
 * clicked, dismissed or fails, or right after it is shown. On creation it removes both the pattern
 * and the PIN lock screens and hides the status and action bars. When the ad loads, it removes one
 * lock screen again, chosen by the LOCKTYPE flag, then shows the ad. The back, error and dismissal
 * paths reset AppCheckServices.mPackageName_assi and openscreen before finishing, while the click
 * path finishes without resetting them.
 */
package com.jalrera.com;

import android.app.ActionBar;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.telterio.settings.Saveboolean;
import com.renbeza.serviceslock.AppCheckServices;
import com.callevex.lockscre.Changepincode;

import me.zhanghai.android.patternlock.BasePatternActivity;

import mw.applock.gallerylock.vault.R;

public class FulladdDisplay extends Activity implements InterstitialAdListener

{
	InterstitialAd interstitialAd;


	public static FulladdDisplay fulladdDisplay;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fulladddisplay);
		// Kept in a static field until destroyed, so other classes can reach the running instance.
		fulladdDisplay=this;
		removelayout();
		// getActionBar returns null when the theme has no action bar; the catch swallows the
		// resulting exception so the ad is still requested.
		try {



			// Below API 11 nothing is hidden. From API 11 upward, both remaining branches apply
			// the fullscreen flag and hide the action bar.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
			// no action bar to hide before API 11
			}

			else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {

				getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN); //hide statusbar of Android

				ActionBar actionBar = getActionBar();
				actionBar.hide();
			}else {
				getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN); //hide statusbar of Android

				ActionBar actionBar = getActionBar();
				actionBar.hide();

			}

		}
		catch (Exception e) {
		}


		// The placement id comes from a string resource, and this activity is the listener, so the
		// callbacks below control when it finishes.
		interstitialAd = new InterstitialAd(this, getString(R.string.Interstitial_Ads));

		interstitialAd.setAdListener(this);

		interstitialAd.loadAd();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		AppCheckServices.mPackageName_assi = "";
		AppCheckServices.openscreen = false;
		finish();
	}

	@Override
	protected void onPause()
	{
		super.onPause();
	}

	@Override
	protected void onDestroy()
	{
		interstitialAd.destroy();
		// The static field is cleared only when it still points at this instance, so an instance
		// created later is not dropped.
		if (fulladdDisplay == this) fulladdDisplay = null;
		super.onDestroy();
	}

	@Override
	public void onAdClicked(Ad arg0)
	{

		finish();
	}

	@Override
	public void onAdLoaded(Ad arg0)
	{

		try {

			if (Saveboolean.getbooleandata(getApplicationContext(),
					"LOCKTYPE")) {
				BasePatternActivity.remove();
	} else {

				Changepincode.remove();

   		}
			// If any call here throws IllegalStateException, the exception is swallowed and finish
			// is skipped.
			interstitialAd.show();

			finish();
		}
		catch (IllegalStateException e) {
		}

	}

	@Override
	public void onError(Ad arg0, AdError arg1) {

		AppCheckServices.mPackageName_assi = "";
		AppCheckServices.openscreen = false;
		 finish();
	}

	@Override
	public void onLoggingImpression(Ad arg0) {

	}

	@Override
	public void onInterstitialDismissed(Ad arg0) {
		AppCheckServices.mPackageName_assi = "";
		AppCheckServices.openscreen = false;
		 finish();
	}

	@Override
	  	public void onInterstitialDisplayed(Ad arg0){

	}
	private void removelayout() {
		BasePatternActivity.remove();
		Changepincode.remove();


	}

}
