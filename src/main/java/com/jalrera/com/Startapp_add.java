/*
 * Static helpers shared by activities. They store the time of the last full-screen ad in the
 * "ChatFullAdd" preferences and cache it in lastTime, check whether mobile data or Wi-Fi is
 * connected, start AppCheckServices, and check or request usage-access permission.
 * saveLastFullAdsTime writes and then re-reads the value, so lastTime matches storage after each
 * save. Until getLastFullAdsTime or a save runs, lastTime keeps the default of 0.
 */
package com.jalrera.com;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;

import com.renbeza.serviceslock.AppCheckServices;

public class Startapp_add
{
	/**
	 * Starts true and is reassigned only on API 21 and above, so on older versions
	 * hasUsageStatsPermission always returns true.
	 */
	static boolean granted = true;

	public static long lastTime;


	public static void getLastFullAdsTime(Context context)
	{

		SharedPreferences pref = context.getSharedPreferences("ChatFullAdd", Context.MODE_PRIVATE);
		// Yields 0 when no time has been saved yet.
		lastTime = pref.getLong("lastTime", 0);

	}

	public static void saveLastFullAdsTime(Context context, long lastTime)
	{

		SharedPreferences sharedpreferences = context.getSharedPreferences("ChatFullAdd",Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedpreferences.edit();
		editor.putLong("lastTime", lastTime);
		// commit writes synchronously, so the read that follows sees the new value.
		editor.commit();

		getLastFullAdsTime(context);

	}

	public static boolean isNetworkAvaliable(Context ctx){
	        boolean wifiAvailable = false;
	        boolean mobileAvailable = false;
	        try {
	        	ConnectivityManager connectivityManager = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
	        	/*Check Mobile data*/
		        if(connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)!=null)
		        {
		        	// Each network type is checked only if the device reports it, and a missing
		        	// type counts as not connected. For example, connected Wi-Fi with no mobile
		        	// info returns true.
		        	if (connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState() == NetworkInfo.State.CONNECTED) {
				        	mobileAvailable = true;
				        }
				        else{
				        	mobileAvailable = false;
				        }

		        }
		        /*Check Wifi*/
		        if(connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI)!=null)
		        {
		        	if (connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState() == NetworkInfo.State.CONNECTED) {
				        	wifiAvailable = true;
				        }
				        else{
				        	wifiAvailable = false;
				        }

		        }
	        }

	        catch(Exception e) {
	        	// a failed check counts as connected
	        	return true;
	        }
	        // True when at least one of the two networks is connected.
	        if ((wifiAvailable || mobileAvailable) == true) {
	        	return true;
	        }
	        else {
	        	return false;
	        }

	    }
	public static void startservices(Activity activity)
	{
        Intent intent = new Intent(activity, AppCheckServices.class);
        activity.startService(intent);


	}


	/**
	 * Opens the system usage-access screen with request code 121 only on API 21 and above when
	 * access is not yet granted; the result comes back through the activity's onActivityResult.
	 */
	public static void requestUsageStatsPermission(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && !hasUsageStatsPermission(activity)) {
        	activity.startActivityForResult(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS), 121);
        }

	}

	public static boolean hasUsageStatsPermission(Context context)
	{
	    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
	    {
	        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
	        // checkOpNoThrow returns a mode instead of throwing. Any mode other than MODE_ALLOWED,
	        // including MODE_DEFAULT, counts as not granted.
	        int mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS,
	                android.os.Process.myUid(), context.getPackageName());
	        granted = mode == AppOpsManager.MODE_ALLOWED;
	    }
	    return granted;
	}

}
