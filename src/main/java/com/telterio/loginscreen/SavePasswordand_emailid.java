/*
 * Stores the setup values (password, email and first-time flag) in one private preferences file,
 * SplashScreen_sportGuru. Instance methods use the Activity given to the constructor, while the
 * static getters take a context or activity so other classes can read without an instance. Every
 * write uses commit, so it finishes before the method returns.
 */
package com.telterio.loginscreen;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

public class SavePasswordand_emailid {
	Activity activity;

	public SavePasswordand_emailid(Activity ac) {
		activity=ac;
	}
	public static String getPassword(Context context)
	{
		SharedPreferences prefs = context.getSharedPreferences(
				"SplashScreen_sportGuru", Context.MODE_PRIVATE);
		// Returns "" when no password was ever saved.
		return prefs.getString("PASSWORD", "");
	}
	public void savePassword(String pa)
	{
		SharedPreferences prefs = activity.getSharedPreferences(
				"SplashScreen_sportGuru", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("PASSWORD", pa);
		editor.commit();
	}



	public static String get_EmailID(Activity activity2)
	{
		SharedPreferences prefs = activity2.getSharedPreferences(
				"SplashScreen_sportGuru", Context.MODE_PRIVATE);
		// Returns "" when no email was saved.
		return prefs.getString("EMAIL_ID", "");
	}

	public void saveEmail_id(String pa)
	{
		SharedPreferences prefs = activity.getSharedPreferences(
				"SplashScreen_sportGuru", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("EMAIL_ID", pa);
		editor.commit();
	}
	public boolean get_Firsttime()
	{
		SharedPreferences prefs = activity.getSharedPreferences(
				"SplashScreen_sportGuru", Context.MODE_PRIVATE);
		// Defaults to false, so a fresh install counts as not set up.
		return prefs.getBoolean("FIRSTTIME", false);
	}

	public void saveFirsttime(Boolean pa)
	{
		SharedPreferences prefs = activity.getSharedPreferences(
				"SplashScreen_sportGuru", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("FIRSTTIME", pa);
		editor.commit();
	}
}
