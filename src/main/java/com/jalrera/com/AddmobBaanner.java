/*
 * Two static helpers, each building an AdMob banner request that registers the emulator as a test
 * device and loading it into the given AdView; they differ only in the order of their parameters.
 */
package com.jalrera.com;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class AddmobBaanner
{


	public static void addmobbannerTOP(AdView mAdView,Activity activity)
	{
		AdRequest adRequest = new AdRequest.Builder()
		.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
		.build();
		mAdView.loadAd(adRequest);
	}

	public static void addmobbannerBTOM(Activity activity,AdView mAdView)
	{

		AdRequest adRequest = new AdRequest.Builder()
		.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
		.build();
		mAdView.loadAd(adRequest);

	}

}
