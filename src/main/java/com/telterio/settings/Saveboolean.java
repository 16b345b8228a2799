/*
 * Static helpers that read and write app settings in SharedPreferences. Most live in the private
 * file "PROJECT_NAME", the relock timer in "SplashScreen_sportGuru" and a popup timestamp in
 * "ChatFullAdd". Each getter returns a fixed default when the key was never saved, and each saver
 * commits synchronously, so a saved value is readable on the next call. getbooleandata covers a
 * fixed set of flag keys, each with its own default; the other settings each have a dedicated
 * getter and saver pair.
 */
package com.telterio.settings;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Savedata in shareference
 */

public class Saveboolean {

    /**
     * get boolean share reference values
     */
    public static boolean getbooleandata(Context activity, String key) {

        // Keys outside the list below fall through and return false without any read. For example,
        // getbooleandata(ctx, "HIDE") gives false even after HIDE was stored as true, so that flag
        // needs get_iconhideboolan.
        boolean value = false;

        SharedPreferences shared = activity.getSharedPreferences("PROJECT_NAME", Context.MODE_PRIVATE);

        // Keys match ignoring case, but the read uses key exactly as passed. Preference keys
        // are case-sensitive, so "locktype" reads a different entry from "LOCKTYPE".
        if (key.equalsIgnoreCase("APP_LOCK_SERVICS")) {
            // Defaults to true, so this feature counts as on until false is saved.
            value = shared.getBoolean(key, true);

        } else if (key.equalsIgnoreCase("Lock_new_App")) {
            // Also true by default when never stored.
            value = shared.getBoolean(key, true);

        } else if (key.equalsIgnoreCase("NOTIFACTION")) {
            value = shared.getBoolean(key, false);


        } else if (key.equalsIgnoreCase("LOCKTYPE")) {
            // Outgoingreciver picks the pattern screen only when this reads true.
            value = shared.getBoolean(key, false);

        } else if (key.equalsIgnoreCase("PREVENTINSTALLER")) {
            value = shared.getBoolean(key, false);
        } else if (key.equalsIgnoreCase("SAVERMADE")) {
            value = shared.getBoolean(key, false);

        } else if (key.equalsIgnoreCase("ASSIBILITY_POUP")) {
            // One of three keys here whose default is true.
            value = shared.getBoolean(key, true);

        } else if (key.equalsIgnoreCase("VISIBLE_PTNER")) {
            value = shared.getBoolean(key, false);

        } else if (key.equalsIgnoreCase("VIBRATION_ON_OFF")) {
            value = shared.getBoolean(key, false);

        } else if (key.equalsIgnoreCase("ISTC")) {
            value = shared.getBoolean(key, false);

        }

        return value;

    }


    /**
     * Accepts any key, including ones getbooleandata does not list; those can only be read back
     * through another accessor.
     */
    public static void savebooleandata(Context activity, String key, boolean value) {

        SharedPreferences shared = activity.getSharedPreferences("PROJECT_NAME", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = shared.edit();
        editor.putBoolean(key, value);
        // commit writes to disk before returning and reports success as a boolean, which is
        // ignored here.
        editor.commit();

    }

    /**
     * Unlike its siblings this is an instance method, so callers need a Saveboolean object; it
     * returns 0 when no timer was saved.
     */
    public int get_relocktimer(Context ac) {
        SharedPreferences share_pref = ac.getSharedPreferences(
                "SplashScreen_sportGuru", Context.MODE_PRIVATE);
        return share_pref.getInt("RELOCK_TIMER", 0);
    }

    public static void save_relocktimer(Context ac, int tp) {

        // Uses the application context; preferences of the same name are shared across the app, so
        // this matches what get_relocktimer reads.
        SharedPreferences prefs = ac.getApplicationContext()
                .getSharedPreferences("SplashScreen_sportGuru", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("RELOCK_TIMER", tp);
        editor.commit();

    }

    public static boolean get_iconhideboolan(Context context) {
        SharedPreferences shared = context.getSharedPreferences("PROJECT_NAME", context.MODE_PRIVATE);

        // Stored by saveiconhidebollan; Outgoingreciver requires it true before honoring the
        // dialed secret code.
        return shared.getBoolean("HIDE", false);
    }

    public static void saveiconhidebollan(Context context, boolean lock) {
        SharedPreferences shared = context.getSharedPreferences("PROJECT_NAME", context.MODE_PRIVATE);
        SharedPreferences.Editor editor = shared.edit();
        editor.putBoolean("HIDE", lock);
        editor.commit();
    }

    public static String get_theamtype(Context context) {
        SharedPreferences shared = context.getSharedPreferences("PROJECT_NAME", context.MODE_PRIVATE);

        // "ONE" when no theme type was ever saved.
        return shared.getString("THEAMTYPE", "ONE");
    }

    public static void savetheamtype(Context context, String type) {
        SharedPreferences shared = context.getSharedPreferences("PROJECT_NAME", context.MODE_PRIVATE);
        SharedPreferences.Editor editor = shared.edit();
        editor.putString("THEAMTYPE", type);
        editor.commit();
    }

    public static int get_classic_no_theam(Context context) {
        SharedPreferences shared = context.getSharedPreferences("PROJECT_NAME", context.MODE_PRIVATE);

        // 1000 when never saved, unlike the 0 defaults used for the color values.
        return shared.getInt("CT", 1000);

    }

    public static void saveclassic_no_theam(Context context, int tp) {
        SharedPreferences shared = context.getSharedPreferences("PROJECT_NAME", context.MODE_PRIVATE);
        SharedPreferences.Editor editor = shared.edit();
        editor.putInt("CT", tp);
        editor.commit();
    }

    public static int get_color_no_theam(Context context) {
        SharedPreferences shared = context.getSharedPreferences("PROJECT_NAME", context.MODE_PRIVATE);

        return shared.getInt("COLORNOTHEAM", 0);
    }

    public static void savecolor_no_theam(Context context, int tp) {

        SharedPreferences shared = context.getSharedPreferences("PROJECT_NAME", context.MODE_PRIVATE);
        SharedPreferences.Editor editor = shared.edit();
        editor.putInt("COLORNOTHEAM", tp);
        editor.commit();

    }

    public static long getLast_time_showpoup(Context context) {
        SharedPreferences spre = context.getSharedPreferences("ChatFullAdd", Context.MODE_PRIVATE);
        // 0 when no time has been saved yet.
        return spre.getLong("lastTime", 0);
    }

    public static void saveLast_time_showpoup(Context context, long lastTime) {
        SharedPreferences spre = context.getSharedPreferences("ChatFullAdd", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = spre.edit();
        editor.putLong("lastTime", lastTime);
        editor.commit();
        getLast_time_showpoup(context);
    }


    public static void savecolor(Context context, int tp) {

        SharedPreferences shared = context.getSharedPreferences("PROJECT_NAME", context.MODE_PRIVATE);
        SharedPreferences.Editor editor = shared.edit();
        editor.putInt("COLOR", tp);
        editor.commit();

    }

    public static int getcolor(Context context) {
        SharedPreferences shared = context.getSharedPreferences("PROJECT_NAME", context.MODE_PRIVATE);

        // COLOR and COLORNOTHEAM are separate keys, each defaulting to 0.
        return shared.getInt("COLOR", 0);
    }

    public static boolean get_untilscreenoff(Context context) {
        SharedPreferences shared = context.getSharedPreferences("PROJECT_NAME", context.MODE_PRIVATE);

        return shared.getBoolean("untilscreen", false);
    }

    public static void saveuntilscreenoff(Context context, boolean lock) {
        SharedPreferences shared = context.getSharedPreferences("PROJECT_NAME", context.MODE_PRIVATE);
        SharedPreferences.Editor editor = shared.edit();
        editor.putBoolean("untilscreen", lock);
        editor.commit();
    }

    public static void save_nativeadd(Context context, long l) {

        SharedPreferences shared = context.getSharedPreferences("PROJECT_NAME", context.MODE_PRIVATE);
        SharedPreferences.Editor editor = shared.edit();
        editor.putLong("NATIVEADD", l);
        editor.commit();
    }

    public static long getnative_add(Context context) {
        SharedPreferences shared = context.getSharedPreferences("PROJECT_NAME", context.MODE_PRIVATE);

        // Stored as a long under NATIVEADD; 0 when unset.
        return shared.getLong("NATIVEADD", 0);
    }
}
