/*
 * Hosts the main app-list screen. onCreate resets the shared static lists, records the display
 * size, and sets up the toolbar and the navigation drawer. It also builds a one-page ViewPager
 * holding an Installapplication fragment, shows a splash ad and starts a home-key watcher. Other
 * classes reach the activity through the static mainActivity field: SerchListView calls serchlist
 * on each search edit, which filters arrlist_Top through getFilterList and installs a new adapter
 * on that fragment's recyclerView. full_add loads an interstitial whose listener is this activity,
 * so the ad is shown from onAdLoaded.
 */
package com.dalvanex.designdemo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.benhirashima.deviceadminbugdemo.Rate_Share_Moreapps;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.telterio.lockedapps.LockedApplication;
import com.telterio.loginscreen.SavePasswordand_emailid;
import com.telterio.settings.GmailId_Info;
import com.telterio.settings.LauncherHide;
import com.telterio.settings.Settings;
import com.telterio.settings.Uninstallfragement;
import com.telterio.theam.Theamemain;
import com.telterio.unlockedapp.DataBaseUnlockapp;
import com.telterio.unlockedapp.UnlockAppData;
import com.telterio.unlockedapp.UnlockedApplication;
import com.callevex.lockscre.HomeWatcher;
import com.callevex.lockscre.OnHomePressedListener;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;
import com.startapp.android.publish.splash.SplashConfig;

import java.util.ArrayList;

import mw.applock.gallerylock.vault.R;

/**
 * Implements InterstitialAdListener so that full_add can hand the static mainActivity to the ad as
 * its listener; of the callbacks, only onAdLoaded does anything.
 */
public class MainActivity extends AppCompatActivity implements InterstitialAdListener {

    LinearLayout layout;
    SerchListView serchListView;
    ArrayList<Applications> aaList;
    EditText sertext;
    ImageView cleartext, backserch;
    /**
     * Public and static so other classes can share it. onCreate and a finishing Back both replace
     * it with a new empty list, and getFilterList reads it.
     */
    public static ArrayList<Applications> arrlist_Top;
    public static ArrayList<UnlockAppData> unlockedapp_befordelet;
    public static ArrayList<Applications> arrlist_permanebt;

    /**
     * Set in onCreate and read statically by serchlist, full_add and SerchListView, so those paths
     * need an instance to have been created first.
     */
    public static MainActivity mainActivity;

    public static InterstitialAd interstitialAd;


    private DrawerLayout mDrawerLayout;
    private HomeWatcher mHomeWatcher;
    /**
     * Display size in pixels, taken in onCreate. View_Holder compares height with 900 to decide
     * whether to shrink its switch.
     */
    public static int width, height;

    /**
     * Created in onCreate and closed on a home press, on Back and in onPause.
     */
    public static StartAppAd startAppAd;


    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Fresh lists on every creation, so entries from an earlier instance do not carry over.
        arrlist_Top = new ArrayList<>();
        unlockedapp_befordelet = new ArrayList<>();
        arrlist_permanebt = new ArrayList<>();

        // Published before the ad SDK calls below, which take it as their context.
        mainActivity = MainActivity.this;
        Display display = getWindowManager().getDefaultDisplay();
        width = display.getWidth();
        height = display.getHeight();

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        final ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeAsUpIndicator(R.drawable.ic_menu);
        actionBar.setDisplayHomeAsUpEnabled(true);
        // Clearing the translucent flag and enabling system-bar backgrounds lets setStatusBarColor
        // take effect. The drawer listener below repeats the same steps with a transparent colour
        // and then R.color.status.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.status));
        }

        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        layout = (LinearLayout) findViewById(R.id.linearLayout_search);
        serchListView = new SerchListView(this);
        backserch = (ImageView) findViewById(R.id.image_search_back);
        sertext = (EditText) findViewById(R.id.editText1);
        cleartext = (ImageView) findViewById(R.id.clearSearch);


        // The SDK is initialised before the StartAppAd used by the close calls is built and before
        // the splash, which receives savedInstanceState.
        StartAppSDK.init(mainActivity, "YOUR_STARTAPP_APP_ID", getString(R.string.Startapp_Bnar_id), false);
        startAppAd = new StartAppAd(mainActivity);
        StartAppAd.showSplash(mainActivity, savedInstanceState,
                new SplashConfig()
                        .setTheme(SplashConfig.Theme.OCEAN)
                        .setLogo(R.drawable.startappicon)
                        .setAppName(getString(R.string.app_name))

        );


        NavigationView navigationView = (NavigationView) findViewById(R.id.navigation_view);

        // Items are matched by their displayed title, case-insensitively, so renaming a title in
        // the menu resource silently disables its branch. A title with no branch still gets
        // checked and closes the drawer.
        navigationView.setNavigationItemSelectedListener(
                new NavigationView.OnNavigationItemSelectedListener() {
                    @Override
                    public boolean onNavigationItemSelected(MenuItem menuItem) {
                        menuItem.setChecked(true);
                        mDrawerLayout.closeDrawers();
                        String s = (String) menuItem.getTitle();
                        if (s.equalsIgnoreCase("Settings")) {
                            Intent intent = new Intent(MainActivity.this, Settings.class);
                            // If an instance of the target is already in the task, CLEAR_TOP
                            // clears the activities above it, and NO_ANIMATION suppresses the
                            // transition. Every activity branch below uses the same pair.
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                            startActivity(intent);
                        } else if (s.equalsIgnoreCase("All Apps")) {
                            Intent intent = new Intent(MainActivity.this, UnlockedApplication.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                            startActivity(intent);
                        } else if (s.equalsIgnoreCase("Locked App")) {
                            Intent intent = new Intent(MainActivity.this, LockedApplication.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                            startActivity(intent);
                        } else if (s.equalsIgnoreCase("Themes")) {
                            Intent intent = new Intent(MainActivity.this, Theamemain.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                            startActivity(intent);
                        } else if (s.equalsIgnoreCase("Icon Hide")) {
                            Intent intent = new Intent(MainActivity.this, LauncherHide.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                            startActivity(intent);
                        } else if (s.equalsIgnoreCase("Uninstaller")) {
                            Intent intent = new Intent(MainActivity.this, Uninstallfragement.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                            startActivity(intent);
                        } else if (s.equalsIgnoreCase("More Apps")) {
                            Rate_Share_Moreapps.moreapps(MainActivity.this);
                        } else if (s.equalsIgnoreCase("Share")) {
                            Rate_Share_Moreapps.shareapp(MainActivity.this);
                        } else if (s.equalsIgnoreCase("Rate")) {
                            Rate_Share_Moreapps.reteapp(MainActivity.this);
                        }


                        // Returning true marks the item as handled, so it stays shown as selected.
                        return true;
                    }
                });
        // Fills the drawer header before the drawer can be opened.
        account_center(navigationView);


        // The drawer is looked up and type-checked again before the listener is attached.
        // mDrawerLayout ends up as the same view found above.
        final View drawerView = findViewById(R.id.drawer_layout);
        if (drawerView != null && drawerView instanceof DrawerLayout) {
            mDrawerLayout = (DrawerLayout) drawerView;

            mDrawerLayout.setDrawerListener(new DrawerLayout.DrawerListener() {
                @Override
                public void onDrawerSlide(View drawerView, float slideOffset) {
                    // While the drawer slides, the status bar turns transparent so the drawer
                    // shows behind it. Only onDrawerClosed restores R.color.status, so an open
                    // drawer keeps the transparent bar.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
                        Window window = getWindow();
                        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                        window.setStatusBarColor(getResources().getColor(android.R.color.transparent));
                    }
                }

                @Override
                public void onDrawerOpened(View drawerView) {
                }

                @Override
                public void onDrawerClosed(View drawerView) {
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
                        Window window = getWindow();
                        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                        window.setStatusBarColor(getResources().getColor(R.color.status));
                    }
                }

                @Override
                public void onDrawerStateChanged(int newState) {
                }

            });
        }


        // Only one page, an Installapplication fragment, whose static installapplication instance
        // serchlist later writes to.
        DesignDemoPagerAdapter mDesignDemoPagerAdapter = new DesignDemoPagerAdapter(
                getSupportFragmentManager());

        ViewPager mViewPager = (ViewPager) findViewById(R.id.viewpager);
        mViewPager.setAdapter(mDesignDemoPagerAdapter);
        // Home presses are only seen through HomeWatcher, and both the short and the long press
        // close the ad. startWatch here pairs with stopWatch in onDestroy.
        mHomeWatcher = new HomeWatcher(this);
        mHomeWatcher.setOnHomePressedListener(new OnHomePressedListener() {
            @Override
            public void onHomePressed() {

                startAppAd.close();
            }

            @Override
            public void onHomeLongPressed() {

                startAppAd.close();
            }
        });
        mHomeWatcher.startWatch();


    }

    /**
     * Search starts the reveal and then focuses the field, the toolbar icon opens the drawer, and
     * action_settings only prints. All three consume the event, and other items go to the
     * superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case R.id.serchview:
                // The 400 ms delay outlasts the 300 ms reveal started just below, so the field is
                // visible before it takes focus and the keyboard is forced up.
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        InputMethodManager keyboard = (InputMethodManager)
                                MainActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                        keyboard.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                        MainActivity.this.sertext.requestFocus();

                    }
                }, 400);

                // The "ALLAPP" tag makes SerchListView send every edit back to serchlist in this
                // activity.
                serchListView.serchanimation(layout, backserch, sertext, cleartext, "ALLAPP");
                return true;
            case R.id.action_settings:
                System.out.println("");
                return true;
            // android.R.id.home is the toolbar's menu icon set up in onCreate; it opens the drawer
            // from the start edge.
            case android.R.id.home:
                mDrawerLayout.openDrawer(GravityCompat.START);
                System.out.println("");
                return true;

        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * getCount is 1, so getItem is only asked for position 0, and the title reads "Tab 0". default
     * shares case 0, so any position yields a new Installapplication.
     */
    static class DesignDemoPagerAdapter extends FragmentStatePagerAdapter {

        public DesignDemoPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return "Tab " + position;
        }

        @Override
        public int getCount() {
            return 1;  //number of tabs
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                default:
                case 0:
                    //call in the home fragment tab1
                    return new Installapplication();
            }
        }
    }


    /**
     * Case-insensitive prefix match over arrlist_Top that skips entries named "zzz" or "ds". For
     * example, lib "we" keeps "Weather", because WEATHER starts with WE, but drops "Clock". An
     * empty lib keeps every other entry, since any string starts with "". The result also replaces
     * aaList, which is a new list on each call.
     */
    public ArrayList<Applications> getFilterList(String lib) {
        int l = arrlist_Top.size();
        aaList = new ArrayList<Applications>();
        for (int i = 0; i < l; i++) {
            Applications AL = arrlist_Top.get(i);
            if (!AL.getName().equalsIgnoreCase("zzz") && !AL.getName().equalsIgnoreCase("ds")) {
                String l1 = AL.getName().toUpperCase();
                String l2 = lib.toUpperCase();
                System.out.println("S1=" + l1 + " s " + l2);
                if (l1.startsWith(l2)) {
                    aaList.add(AL);
                }
            }
        }
        return aaList;
    }

    /**
     * Rebuilds the adapter of the static Installapplication.installapplication.recyclerView, so
     * that fragment must exist before the first edit. The text "khali" loads every app from
     * DataBaseUnlockapp through getAllapps_lock_unlock(false). Other non-empty text shows the
     * prefix matches from getFilterList, and empty text shows all of arrlist_Top except the
     * skipped names. The last adapter argument is false only for the prefix-match case, and each
     * call also sets a new LinearLayoutManager.
     */
    public void serchlist(String charSequence) {


        All_app_Recycler_Adapter adapter1;

        if (charSequence.equalsIgnoreCase("khali")) {
            DataBaseUnlockapp dbu = new DataBaseUnlockapp(getApplicationContext());
            adapter1 = new All_app_Recycler_Adapter(dbu.getAllapps_lock_unlock(false),
                    mainActivity, Installapplication.installapplication.recyclerView, true);
            Installapplication.installapplication.recyclerView.setAdapter(adapter1);
            Installapplication.installapplication.recyclerView.setLayoutManager(new LinearLayoutManager(mainActivity));
        } else if (!charSequence.equalsIgnoreCase("")) {
            adapter1 = new All_app_Recycler_Adapter(getFilterList(charSequence),
                    mainActivity, Installapplication.installapplication.recyclerView, false);

            Installapplication.installapplication.recyclerView.setAdapter(adapter1);
            Installapplication.installapplication.recyclerView.setLayoutManager(new LinearLayoutManager(mainActivity));

            System.out.println("on text chnge text: " + charSequence);
        } else {
            adapter1 = new All_app_Recycler_Adapter(getFilterList(charSequence),
                    mainActivity, Installapplication.installapplication.recyclerView, true);

            Installapplication.installapplication.recyclerView.setAdapter(adapter1);
            Installapplication.installapplication.recyclerView.setLayoutManager(new LinearLayoutManager(mainActivity));
        }

    }

    public static boolean iscloseapp = true;

    private boolean isclackredbtn = true;


    /**
     * Back is handled here; every other key goes on to the default handling.
     */
    @Override
    public boolean onKeyDown(int keycode, KeyEvent e) {
        switch (keycode) {
            case KeyEvent.KEYCODE_BACK:
                // Sends hardware Back through onBackPressed so its drawer and ad handling run.
                // Returning true consumes the event, so the default key handling does not act on
                // it as well.
                onBackPressed();
                return true;
        }
        return super.onKeyDown(keycode, e);
    }

    @Override
    public void onBackPressed() {
        // When the drawer is open, Back only closes it and the activity stays. In both cases the
        // ad is closed; the shared lists are emptied only when the activity finishes.
        if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
            mDrawerLayout.closeDrawer(Gravity.LEFT);
        } else {

            finish();
            // Replaced rather than cleared, so any other holder of the old list keeps its
            // contents.
            MainActivity.arrlist_Top = new ArrayList<>();
            MainActivity.unlockedapp_befordelet = new ArrayList<>();
            MainActivity.arrlist_permanebt = new ArrayList<>();
        }
        startAppAd.close();
    }

    /**
     * Shows the saved email from SavePasswordand_emailid in header 0 of the drawer, and opens
     * GmailId_Info when the top-left area is tapped. The header layout must contain both ids for
     * the lookups to succeed.
     */
    private void account_center(NavigationView navigationView) {
        View headerView = navigationView.getHeaderView(0);
        RelativeLayout re = (RelativeLayout) headerView.findViewById(R.id.top_left_area);
        TextView gamilid = (TextView) headerView.findViewById(R.id.Gmailidtext);
        gamilid.setText(SavePasswordand_emailid.get_EmailID(MainActivity.this));
        re.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, GmailId_Info.class);

                MainActivity.this.startActivity(intent);
            }
        });


    }

    /**
     * Each call builds a new interstitial with the placement id from resources and starts loading
     * it. The listener is the static mainActivity, so an instance must have been created. The ad
     * then shows itself from onAdLoaded, and the passed context is used only to build the ad.
     */
    public static void full_add(final Context activity) {
        interstitialAd = new InterstitialAd(activity, activity.getString(R.string.Interstitial_Ads));
        interstitialAd.setAdListener(mainActivity);
        interstitialAd.loadAd();
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
    }

    @Override
    public void onError(Ad ad, AdError adError) {
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Shows the ad as soon as it loads, so a call to full_add leads straight to a full-screen
        // ad.
        interstitialAd.show();
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Closes the ad, then hides the keyboard through sertext's window token, so a keyboard
        // forced up by the search action does not stay over the next screen.
        startAppAd.close();
        InputMethodManager keyboard = (InputMethodManager)
                getSystemService(Context.INPUT_METHOD_SERVICE);
        keyboard.hideSoftInputFromWindow(sertext.getWindowToken(), 0);
    }

    @Override
    protected void onDestroy() {
        // Stops the home watcher started in onCreate before the activity is torn down.
        mHomeWatcher.stopWatch();
        super.onDestroy();
    }

}
