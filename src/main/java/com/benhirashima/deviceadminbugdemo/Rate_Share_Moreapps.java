/*
 * Static helpers that start outside activities from a caller's Activity: the store listing for
 * this package, a share chooser carrying a store link, and pages whose addresses come from string
 * resources. Every page is opened through open, which fires an ACTION_VIEW intent. Only reteapp
 * first checks connectivity through Startapp_add, and it shows a toast instead when that check
 * fails.
 */
package com.benhirashima.deviceadminbugdemo;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.jalrera.com.Startapp_add;

import mw.applock.gallerylock.vault.R;

/**
 * Opens the store, share and social pages of this app.
 */
public class Rate_Share_Moreapps {

	public static boolean isNetworkAvaliable(Context ctx) {
		return Startapp_add.isNetworkAvaliable(ctx);
	}

	public static void moreapps(Activity activity) {
		open(activity, activity.getString(R.string.more_apps_url));
	}

	public static void reteapp(Activity activity) {
		// Only the rating path checks the network; moreapps and the social pages open without
		// checking it.
		if (isNetworkAvaliable(activity)) {
			// The market: scheme is expected to go to a store app on the device. If none is
			// installed, open swallows the failure.
			open(activity, "market://details?id=" + activity.getPackageName());
		} else {
			Toast.makeText(activity, "check your internet connection", Toast.LENGTH_SHORT).show();
		}
	}

	public static void shareapp(Activity activity) {
		Intent sharingIntent = new Intent(Intent.ACTION_SEND);
		sharingIntent.setType("text/plain");
		// The link is built from the running package name, so each build that ships under its own
		// package shares its own listing.
		sharingIntent.putExtra(Intent.EXTRA_TEXT, "Download the app for free and enjoy https://play.google.com/store/apps/details?id=" + activity.getPackageName());
		activity.startActivity(Intent.createChooser(sharingIntent, activity.getString(R.string.app_name)));
	}

	public static void fblike(Activity activity) {
		open(activity, activity.getString(R.string.facebook_page));
	}

	public static void gp(Activity activity) {
		open(activity, activity.getString(R.string.google_plus_page));
	}

	public static void tp(Activity activity) {
		open(activity, activity.getString(R.string.twitter_page));
	}

	private static void open(Activity activity, String uri) {
		try {
			// If no installed activity handles the URI, ActivityNotFoundException is caught and
			// ignored, so the tap does nothing and the user is told nothing.
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
		} catch (ActivityNotFoundException e) {
		}
	}
}
