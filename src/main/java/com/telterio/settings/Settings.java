/*
 * Settings screen of the lock app. onCreate builds a toolbar, a bottom banner ad and a ListView
 * whose rows come from a fixed Weather array. A click handler then dispatches on the row index to
 * dialogs, other activities, or store, share and mail intents. setalladpter_firsttime rebuilds the
 * whole row array from stored lock type and relock timer values whenever one of them changes.
 * Several fields are static so that Timerpoup and other classes can reach this instance, its list
 * view and its version info, and they are only valid after onCreate has run.
 */
package com.telterio.settings;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.dalvanex.designdemo.MainActivity;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.sm.mallowpattnerlock.SampleSetPatternActivity;

import java.util.List;

import mw.applock.gallerylock.vault.R;

public class Settings extends AppCompatActivity {

    /**
     * Last created instance, assigned in onCreate. getPackageInfo, locktypedilog and the static
     * open_assibility all go through it, so they need onCreate to have run first.
     */
    public static Settings setting;
    public static WeatherAdapter adapter;
    public static ListView listView1;
    public static boolean ischangepass;
    Saveboolean saveboolean;
    public static boolean isofflockscreen;
    public static boolean ispasscodecurrenttext;
    private static final int DIALOG_LOGIN = 1;
    private static final int ACTIVITY_RESULT_DEVICE_ADMIN = 808;
    /**
     * Refilled on every list rebuild and read by Timerpoup to label the Version and Check for
     * update rows.
     */
    public static PackageInfo versionInfo;
    /**
     * Order matters: index 0 is pattern and index 1 is password, matching the checked index that
     * locktypedilog derives from LOCKTYPE.
     */
    CharSequence[] locktypes = {"Pattern Lock", "Password"};
    public static boolean splshAdd = true;
    public static boolean adshow = true;
    /**
     * Set before opening pattern setup so onResume rebuilds the list. Nothing in this class resets
     * it, so once set, every later resume rebuilds.
     */
    public static boolean ischnagepattner = false;
    public static boolean showprom = true;
    AdView adView;

    @SuppressLint("NewApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting);
        setting = this;

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Settings");
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Clearing translucency before setting the colour is what lets the status bar colour take
        // effect; the SuppressLint on onCreate covers these window calls.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();

            // clear FLAG_TRANSLUCENT_STATUS flag:
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            // finally change the color
            window.setStatusBarColor(getResources().getColor(R.color.status));
        }
        // Created before any list rebuild, because setalladpter_firsttime reads the relock timer
        // through this instance.
        saveboolean = new Saveboolean();

        // The ad view has to exist before the activity can be destroyed, since onDestroy calls
        // adView.destroy() without a null check.
        load_banner_add();
        listView1 = (ListView) findViewById(R.id.listView1);

        // Needs listView1 assigned on the line above, because the rebuild sets the adapter on it.
        setalladpter_firsttime();
        listView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, final View view,
                                    int position, long id) {
                // Positions are indexes into the weather_data array from setalladpter_firsttime: 4
                // is Lock Type, 5 Change Password, 6 Change Pattern, 9 Change Email ID, 10 Time
                // Delay, 12 Submit Review, and so on. Reordering that array, or Timerpoup's copy
                // of it, must be matched here. Rows with no branch, such as the ss/space entries
                // at 0, 3 and 11, do nothing on click.
                if (position == 4) {
                    locktypedilog();
                } else if (position == 5) {
                    Intent intent = new Intent(Settings.this,
                            Changepassword.class);
                    startActivity(intent);
                } else if (position == 6) {
                    // Makes onResume refresh the list when the user returns from pattern setup.
                    ischnagepattner = true;
                    Intent mainIntent = new Intent(Settings.this,
                            SampleSetPatternActivity.class);
                    // The pattern screen receives this app's own package name under the PAKAGENAME
                    // key.
                    mainIntent.putExtra("PAKAGENAME", getPackageName());
                    Settings.this.startActivity(mainIntent);
                } else if (position == 9) {
                    Intent intent = new Intent(Settings.this,
                            Change_Emial_id.class);
                    startActivity(intent);
                } else if (position == 10) {
                    Timerpoup timerPopup = new Timerpoup(Settings.this);
                    // Must come before show(), because the dialog sets its content view in
                    // onCreate, which runs during show, and window features can't be requested
                    // after that.
                    timerPopup.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                    timerPopup.show();
                    // With both flags off, the dialog closes only through its own option rows or
                    // its back handling.
                    timerPopup.setCanceledOnTouchOutside(false);
                    timerPopup.setCancelable(false);
                    timerPopup.getWindow().setBackgroundDrawable(
                            new ColorDrawable(Color.TRANSPARENT));
                } else if (position == 12) {
                    reteapp();
                } else if (position == 13) {
                    shareapp();
                } else if (position == 14) {
                    feedback();
                } else if (position == 15) {
                } else if (position == 16) {
                    reteapp();
                } else if (position == 17) {

                    Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://policy.example/tools"));
                    startActivity(myIntent);
                } else if (position == 18) {
                    // Passes the static instance, which at this point is this same activity.
                    new SimpleEula(setting).show();
                }
            }
        });
    }

    /**
     * Opens this app's store page through a market: URI only when a connection is reported. If no
     * app handles the URI, the ActivityNotFoundException is swallowed and nothing is shown.
     */
    private void reteapp() {
        if (isNetworkAvaliable(getApplicationContext())) {
            Uri uri = Uri.parse("market://details?id=" + getPackageName());
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            try {
                startActivity(goToMarket);
            } catch (ActivityNotFoundException e) {

            }
        } else {
            Toast.makeText(getApplicationContext(),
                    "check your internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {


        int id = item.getItemId();

        switch (id) {
            case android.R.id.home:
                onBackPressed();
                break;
            default:
                break;
        }
        // Returns true for every item, so no menu event falls through to default handling; only
        // the home arrow acts, behaving like back.
        return true;
    }

    /**
     * Same connectivity check and swallowed ActivityNotFoundException as reteapp, but for a fixed
     * store id.
     */
    private void opengallerpro() {
        if (isNetworkAvaliable(getApplicationContext())) {
            Uri uri = Uri.parse("market://details?id=com.whatsGallery Lock.gallerylock.games2play");
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            try {
                startActivity(goToMarket);
            } catch (ActivityNotFoundException e) {

            }
        } else {
            Toast.makeText(getApplicationContext(),
                    "check your internet connection", Toast.LENGTH_SHORT).show();
        }

    }



    /**
     * Checks mobile first, then Wi-Fi, and returns true as soon as either reports CONNECTED. Any
     * other network type, or both absent or disconnected, gives false. Example: mobile info null
     * and Wi-Fi connected returns true from the second branch.
     */
    public static boolean isNetworkAvaliable(Context ctx) {
        ConnectivityManager connectivityManager = null;
        try {
            connectivityManager = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) != null
                    && connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState() == NetworkInfo.State.CONNECTED) {
                return true;
            } else if (connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI) != null
                    && connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState() == NetworkInfo.State.CONNECTED) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            // connectivity could not be checked; assume online
            return true;
        }

    }


    /**
     * Builds a plain-text ACTION_SEND with a store link for this package and shows a chooser
     * titled with app_name, so the user picks the target app.
     */
    private void shareapp() {
        PackageManager pm = getPackageManager();
        try {
            pm.getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e1) {
            e1.printStackTrace();
        }
        String applicationName = getString(R.string.app_name);
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        String shareBody = "Download the app for free and enjoy https://play.google.com/store/apps/details?id=" + getPackageName();
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
        startActivity(Intent.createChooser(sharingIntent, applicationName));
    }

    /**
     * Starts the compose activity of com.google.android.gm directly by class name. The launcher
     * check first keeps startActivity from being tried when that package has no launcher entry,
     * and a toast is shown instead.
     */
    private void feedback() {

        if (isGmailInstalled() == true) {
            Intent sendIntent = new Intent(Intent.ACTION_VIEW);
            sendIntent.setType("plain/text");
            sendIntent.setData(Uri.parse("support@feedback.example"));
            sendIntent.setClassName("com.google.android.gm",
                    "com.google.android.gm.ComposeActivityGmail");
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Feedback");
            sendIntent.putExtra(Intent.EXTRA_TEXT, "");
            startActivity(sendIntent);
        } else {
            Toast.makeText(getApplicationContext(), "Kindly Install Gmail",
                    Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Scans launcher activities for one belonging to com.google.android.gm and stops at the first
     * match. An empty result list leaves the initial false.
     */
    private boolean isGmailInstalled() {

        boolean isinstall = false;
        Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        PackageManager pm = getPackageManager();
        List<ResolveInfo> pkgAppsList = pm.queryIntentActivities(mainIntent, 0);
        for (ResolveInfo result : pkgAppsList) {
            if (result.activityInfo.applicationInfo.packageName.equals("com.google.android.gm")) {
                isinstall = true;
                break;
            } else {
                isinstall = false;
            }
        }
        return isinstall;
    }

    /**
     * Reads version info through the static instance. On NameNotFoundException it logs the error
     * and returns null.
     */
    private PackageInfo getPackageInfo() {
        PackageInfo pi = null;
        try {
            pi = setting.getPackageManager().getPackageInfo(
                    setting.getPackageName(), PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return pi;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Only NameNotFoundException maps to false; any other exception propagates to the caller.
     */
    private boolean isPackageInstalled(String packagename, Context context) {
        PackageManager pm = context.getPackageManager();
        try {
            pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Shows a single-choice dialog preselected from the stored LOCKTYPE flag, where true means
     * pattern, index 0. Tapping an item applies it at once; there is no confirm button.
     */
    private void locktypedilog() {

        AlertDialog.Builder alert = new AlertDialog.Builder(Settings.this);
        int chackinttype;

        if (Saveboolean.getbooleandata(setting, "LOCKTYPE") == true) {
            chackinttype = 0;
        } else {
            chackinttype = 1;
        }

        alert.setSingleChoiceItems(locktypes, chackinttype,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        if (which == 0) {

                            // Pattern can become active only if a pattern is already stored.
                            // Otherwise the user is sent to set one first, and LOCKTYPE is left
                            // unchanged here.
                            if (getPattern(setting).equalsIgnoreCase("") == false) {
                                MainActivity.full_add(getApplicationContext());
                                Saveboolean.savebooleandata(setting,
                                        "LOCKTYPE", true);
                                // Rebuilds the list so the Lock Type row shows the new choice
                                // immediately.
                                setalladpter_firsttime();
                                dialog.cancel();
                            } else {
                                ischnagepattner = true;
                                dialog.cancel();
                                Intent mainIntent = new Intent(
                                        Settings.this,
                                        SampleSetPatternActivity.class);
                                mainIntent.putExtra("PAKAGENAME",
                                        getPackageName());
                                Settings.this.startActivity(mainIntent);

                            }
                        } else {
                            // Choosing password saves LOCKTYPE false without checking that a
                            // password exists.
                            MainActivity.full_add(getApplicationContext());
                            Saveboolean.savebooleandata(setting, "LOCKTYPE",
                                    false);

                            setalladpter_firsttime();
                            dialog.cancel();
                        }
                    }
                });
        // Back and outside taps don't close the dialog; only Cancel or a choice does.
        alert.setCancelable(false);
        alert.setNegativeButton("Cancel",
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
        alert.show();

    }

    /**
     * Reads the stored pattern from the SplashScreen_sportGuru preferences under PATTERNLOCK. It
     * returns an empty string when none is saved, which is what locktypedilog tests for.
     */
    public String getPattern(Context mContext) {
        SharedPreferences prefs;
        prefs = mContext.getSharedPreferences("SplashScreen_sportGuru",
                Context.MODE_PRIVATE);
        return prefs.getString("PATTERNLOCK", "");
    }

    /**
     * Rebuilds every settings row from stored values and replaces the adapter. It runs on create,
     * after a lock type change, on resume after pattern setup, and after a successful device-admin
     * result.
     */
    public void setalladpter_firsttime() {
        String locktype = "";
        String relock_time = "";
        String pattern_visible_info = "";

        if (Saveboolean.getbooleandata(setting, "LOCKTYPE") == true) {
            locktype = "Pattern";
        } else {
            locktype = "Password";
        }

        // The timer is in milliseconds and is matched against fixed values; for example, 60000
        // gives 1 Minute. A value outside this list leaves relock_time empty, so the Time Delay
        // row shows a blank subtitle.
        if (saveboolean.get_relocktimer(setting) == 0) {

            relock_time = "0 Second";

        } else if (saveboolean.get_relocktimer(setting) == 15000) {

            relock_time = "15 Second";

        } else if (saveboolean.get_relocktimer(setting) == 30000) {

            relock_time = "30 Second";

        } else if (saveboolean.get_relocktimer(setting) == 60000) {

            relock_time = "1 Minute";

        } else if (saveboolean.get_relocktimer(setting) == 180000) {

            relock_time = "3 Minute";

        } else if (saveboolean.get_relocktimer(setting) == 300000) {

            relock_time = "5 Minute";

        } else if (saveboolean.get_relocktimer(setting) == 518400000) {

            // This is the value Timerpoup stores for its until-screen-lock option.
            relock_time = "Until the screen is locked";
        }

        if (Saveboolean.getbooleandata(getApplicationContext(), "VISIBLE_PTNER") == true) {
            pattern_visible_info = "Make your pattern lock visible/invisible";
        } else {
            pattern_visible_info = "Make your pattern lock visible/invisible";
        }

        // Refreshed before the array is built, because the Version rows read versionName from it.
        versionInfo = getPackageInfo();

        // Each Weather takes the subtitle first and the title second. The index order of this
        // array defines the positions the click listener tests.
        Weather[] weather_data = new Weather[]{
                new Weather("ss", "space"),
                new Weather("Ask after installation", "Lock new app"),
                new Weather("Show notification", "Notification"),
                new Weather("ss", "space"),
                new Weather("" + locktype, "Lock Type"),
                new Weather("Change Gallery Lock Password", "Change Password"),
                new Weather("Change Gallery Lock Pattern", "Change Pattern"),
                new Weather("" + pattern_visible_info, "Make Pattern Visible"),
                new Weather("Vibrate when click the passcode/pattern",
                        "Touch Vibrate"),

                new Weather("Change Email ID ","Change Email ID"),
                new Weather("" + relock_time, "Time Delay"),
                new Weather("ss", "space"),
                new Weather("Please support it with your good rating.", "Submit Review"),
                new Weather("Do you want to share this app with your friends?",
                        "Share"),
                new Weather("Kindly send your feedback ", "Email"),
                new Weather(versionInfo.versionName, "Version"),
                new Weather("Current Version " + versionInfo.versionName,
                        "Check for update"),
                new Weather("Gallery Lock privacy policy", "Privacy Policy"),

                new Weather("", "EULA")
        };

        // Both context arguments are this activity, because setting was assigned to this in
        // onCreate.
        adapter = new WeatherAdapter(setting, this, R.layout.listview_item_row,
                weather_data);

        listView1.setFocusable(false);
        listView1.setAdapter(adapter);

        HelperSettings.getListViewSize(listView1);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 808 is handled, and only RESULT_OK refreshes the list. The 111 request
        // from open_assibility falls through unhandled.
        switch (requestCode) {
            case ACTIVITY_RESULT_DEVICE_ADMIN:
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        setalladpter_firsttime();
                        break;
                    case Activity.RESULT_CANCELED:
                        break;
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Rebuilding here picks up a lock type or pattern change made on the pattern setup screen.
        if (ischnagepattner == true) {
            setalladpter_firsttime();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    /**
     * Static, so other classes can open the system accessibility settings through the last
     * Settings instance, which is then finished. If no Settings was ever created, setting is null
     * and this throws.
     */
    public static void open_assibility() {

        Intent intent = new Intent(
                android.provider.Settings.ACTION_ACCESSIBILITY_SETTINGS);
        setting.startActivityForResult(intent, 111);
        setting.finish();
    }

    private void load_banner_add() {

        // The banner's ad unit id comes from the Banner_Ads string resource, and the view goes
        // into the adViewbotom container nested in the setting layout.
        adView = new AdView(this, getString(R.string.Banner_Ads), AdSize.BANNER_HEIGHT_50);
        RelativeLayout settingId = (RelativeLayout) findViewById(R.id.setting);
        RelativeLayout baneradd = (RelativeLayout) settingId.findViewById(R.id.adViewbotom);
        baneradd.addView(adView);
        adView.loadAd();
    }

    @Override
    protected void onDestroy() {
        // Releases the ad view before the activity is torn down; adView is non-null because
        // onCreate always creates it.
        adView.destroy();
        super.onDestroy();
    }
}
