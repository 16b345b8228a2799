/*
 * Shows the device's launchable apps in a list so the user can choose which to lock, and wires the
 * header buttons and a banner ad. On the first run, when the unlock-app database returns no
 * entries, GetCategoryTask scans launcher activities in the background. GetInstalledAppList sorts
 * what it finds and stores it through saveapplist, and onPostExecute then runs the same database
 * lookups that onCreateView runs on later starts. In both paths the adapter shows whatever those
 * lookups leave in the static MainActivity.arrlist_Top, which is shared with other screens through
 * MainActivity.arrlist_permanebt. The usage-access prompt is shown only after the list has been
 * set up.
 */
package com.dalvanex.designdemo;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.jalrera.com.Startapp_add;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.telterio.loginscreen.LoginScreen;
import com.telterio.settings.LauncherHide;
import com.telterio.settings.Saveboolean;
import com.telterio.settings.Settings;
import com.telterio.theam.Theamemain;
import com.telterio.unlockedapp.DataBaseUnlockapp;
import com.telterio.unlockedapp.UnlockAppData;
import com.telterio.unlockedapp.UnlockedApplication;
import com.renbeza.serviceslock.AppCheckServices;
import com.callevex.lockscre.SettingsLollipop;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import jp.co.recruit_lifestyle.android.widget.WaveSwipeRefreshLayout;

import mw.applock.gallerylock.vault.R;

import rosenpin.androidL.dialog.AndroidLDialog;

/**
 * Acts as the swipe-to-refresh listener, so pulling the list down reaches onRefresh.
 */
public class Installapplication extends Fragment implements WaveSwipeRefreshLayout.OnRefreshListener

{

    private static final int ACTIVITY_RESULT_DEVICE_ADMIN = 808;
    AdView adView;

    public RecyclerView recyclerView;


    View rootView;
    ProgressDialog dialog;

    AndroidLDialog androidLDialog;
    RelativeLayout appBarLayout;

    DataBaseUnlockapp dtaBaseUnlockapp;
    /**
     * Set in the constructor, so it always points to the most recently constructed instance of
     * this fragment.
     */
    public static Installapplication installapplication;
    DataBaseAdapter dataBaseAdapter;
    String galery, filemanager;


    private WaveSwipeRefreshLayout mWaveSwipeRefreshLayout;

    /**
     * Holds the size of MainActivity.arrlist_Top. It is written during the lookup loop in
     * onCreateView and again when saveapplist runs.
     */
    public static int toplistsize = 0;

    All_app_Recycler_Adapter adapter;
    /**
     * Each name is passed in turn to getfive_uperapp in both build paths. "ds" and "zzz" are the
     * names GetInstalledAppList gives to the entries it inserts itself.
     */
    String[] up_appname = {"ds", "Play Store", "Settings","zzz"};
    /**
     * Looked up after the gallery and file-manager packages. The first entry, "SPACE", is the
     * package name the scan gives to its "ds" entry.
     */
    String[] otherapps = {"SPACE", "com.whatsapp", "com.facebook.katana", "com.facebook.orca", "com.tencent.mm", "jp.naver.line.android", "com.bsb.hike", "com.viber.voip", "com.skype.raider", "com.imo.android.imoim", "com.google.android.talk", "com.jiochat.jiochatapp", "com.instanza.baba", "com.estrongs.android.pop", "com.snapchat.android", "com.twitter.android", "com.quora.android", "com.instagram.android", "com.facebook.lite","com.nimbuzz"};
    /**
     * Holds the launcher apps found by the scan other than Play Store and Settings, which go to
     * the top list instead.
     */
    ArrayList<Applications> arrlist = new ArrayList<Applications>();
    int j = -1;

    public Installapplication() {
        installapplication = this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Both database helpers are created before the branch below, because both build paths use
        // them.
        dataBaseAdapter = new DataBaseAdapter(getContext());
        dtaBaseUnlockapp = new DataBaseUnlockapp(getActivity());

        rootView = inflater.inflate(R.layout.wavactivity_main, container, false);

        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler);


        Display display = getActivity().getWindowManager().getDefaultDisplay();
        display.getHeight();
        // These calls need rootView to find their views, so they must run after the inflate above.
        load_banner_add();
        uperbuttonclick();
        initView();


        // A non-empty result means an earlier scan already stored the apps, so the list is built
        // right away; otherwise the background scan must run first.
        if (dtaBaseUnlockapp.getAllapps_lock_unlock(false).size() > 0) {

            for (int i = 0; i < up_appname.length; i++) {
                dtaBaseUnlockapp.getfive_uperapp(up_appname[i]);

                // Reads the shared list after each lookup, so toplistsize ends up holding the size
                // after the last name.
                int s = MainActivity.arrlist_Top.size();
                toplistsize = MainActivity.arrlist_Top.size();
                System.out.println("ss" + s);

            }

            // The first two entries come from SharedPreferences and are "" until a scan has saved
            // a gallery or file-manager package.
            String[] gallerypkg = {get_Gallery_pkg() + "", get_filemanager_pkg() + "", "com.android.mms", "com.google.android.apps.photos", "com.google.android.apps.plus", "com.samsung.android.video", "com.samsung.video", "com.estrongs.android.pop.pro", "com.asus.filemanager", "com.rhmsoft.fm.hd", "fm.clean", "com.rhmsoft.fm", "eu.lequem.lollipopfileexplorer", "com.htc.filemanager", "com.sony.filemgr", "pl.solidexplorer2"};


            for (int i = 0; i < gallerypkg.length; i++) {


                if (i == 17) {
                    Applications spacer = new Applications();
                    spacer.setName("SPACE");
                    spacer.setA_pakagename("");
                    spacer.setStatus(0);
                    MainActivity.arrlist_Top.add(spacer);
                }

                // Queries the database once for each package in the list, in array order.
                dtaBaseUnlockapp.get_pkgfrompkagename(gallerypkg[i]);


            }

            for (int i = 0; i < otherapps.length; i++) {
                dtaBaseUnlockapp.get_pkgfrompkagename(otherapps[i]);

            }



            // The adapter holds the static list object itself, so later changes to that list show
            // up once notifyDataSetChanged runs.
            adapter = new All_app_Recycler_Adapter(MainActivity.arrlist_Top, getActivity(), recyclerView, true);

            recyclerView.setAdapter(adapter);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));


            // Assigns the same list object rather than a copy, so both static fields see the same
            // changes.
            MainActivity.arrlist_permanebt = MainActivity.arrlist_Top;

            appBarLayout = (RelativeLayout) rootView.findViewById(R.id.SubRelativeLayout2);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                appBarLayout.setBackgroundColor(Color.parseColor("#E68353"));

            } else {
                appBarLayout.setBackgroundColor(Color.parseColor("#E68353"));

            }

            // Runs only after the list is attached, so the prompt appears over a ready screen.
            assibility_poup();

        } else {

            // First-run path: the list, header colour and prompt are set up in onPostExecute once
            // the scan ends.
            GetCategoryTask getCategoryTask = new GetCategoryTask();
            getCategoryTask.execute();
        }


        return rootView;

    }


    /**
     * Runs on the worker thread from doInBackground. It collects every activity that handles MAIN
     * with the LAUNCHER category, sorts it into the top list or arrlist by label, and saves both
     * lists.
     */
    private void GetInstalledAppList() {
        // get all the application and store them local variable
        // get the main activity intent.


        Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);

        // Starts with a fresh list, so scanning again does not duplicate entries in arrlist.
        arrlist = new ArrayList<Applications>();

        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);

        // start pakage manager to retirieve it

        List<ResolveInfo> mApps = getActivity().getPackageManager().queryIntentActivities(
                mainIntent, 0);


        for (int i = 0, count = mApps.size(); i < count; i++) {

            ResolveInfo resolveInfo = mApps.get(i);
            Drawable image = resolveInfo.loadIcon(getActivity().getPackageManager());
            String paString = resolveInfo.activityInfo.packageName;
            String nameapp = resolveInfo.activityInfo.loadLabel(getActivity().getPackageManager()).toString();

            System.out.println("setting=" + nameapp + "paString=" + paString);

            // Labels are compared ignoring case. Each match overwrites the saved key, so if both
            // "Gallery" and "Album" exist, the package scanned last is the one kept.
            if (nameapp.equalsIgnoreCase("Gallery") || nameapp.equalsIgnoreCase("Album")) {
                save_Gallery_pkg(paString);


            } else if (nameapp.equalsIgnoreCase("File Manager") || nameapp.equalsIgnoreCase("File Explorer") || nameapp.equalsIgnoreCase("My Files") || nameapp.equalsIgnoreCase("Explorer") || nameapp.equalsIgnoreCase("File Browser") || nameapp.equalsIgnoreCase("File Commander")) {
                // Stored under its own key so onCreateView and onPostExecute can put it second in
                // their package list.
                save_filemanager_pkg(paString);

            }
            // Only apps labelled Play Store or Settings join the top list; every other app goes to
            // arrlist. All entries get status 1.
            if (nameapp.equalsIgnoreCase("Play Store") || nameapp.equalsIgnoreCase("Settings")) {
                Applications applications = new Applications();
                applications.setA_pakagename(paString);
                applications.setName(nameapp);
                applications.setIcon(image);
                applications.setStatus(1);
                MainActivity.arrlist_Top.add(applications);

            } else {
                Applications applications = new Applications();
                applications.setA_pakagename(paString);
                applications.setName(nameapp);
                applications.setIcon(image);
                applications.setStatus(1);
                arrlist.add(applications);
            }
            // On the first pass only, inserts a "ds" entry with package "SPACE" at index 0 and
            // reuses the first app's icon. If that first app was Play Store, the app moves to
            // index 1.
            if (i == 0) {
                Applications applications = new Applications();
                applications.setA_pakagename("SPACE");
                applications.setName("ds");
                applications.setIcon(image);
                applications.setStatus(1);
                MainActivity.arrlist_Top.add(i, applications);
            }
        }
        // Installer package by SDK: up to 22 (LOLLIPOP_MR1) it tries com.android.packageinstaller,
        // and above that com.google.android.packageinstaller.
        ApplicationInfo applicationInfo = null;
        try {
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {

                applicationInfo = getActivity().getPackageManager().getApplicationInfo("com.android.packageinstaller", 0);


            } else {

                applicationInfo = getActivity().getPackageManager().getApplicationInfo("com.google.android.packageinstaller", 0);


            }
        } catch (Exception e) {

            // If the first lookup throws, this falls back to the older installer package name.
            try {
                applicationInfo = getActivity().getPackageManager().getApplicationInfo("com.android.packageinstaller", 0);
            } catch (Exception e2) {
                try {
                    // If both lookups fail, this sorts and saves the lists without an installer
                    // entry. The method returns here only if that save itself throws.
                    pakageinstallererror();
                } catch (Exception e3) {
                    e3.printStackTrace();
                    return;
                }

            }
        }


        try {
            String paString = applicationInfo.packageName;
            applicationInfo.loadLabel(getActivity().getPackageManager()).toString();
            Drawable image = applicationInfo.loadIcon(getActivity().getPackageManager());
            if (paString.equalsIgnoreCase("kcom.android.packageinstaller") || paString.equalsIgnoreCase("kcom.google.android.packageinstaller")) {
                Applications applications1 = new Applications();
                applications1.setA_pakagename("com.zzzz.space");
                applications1.setName("zzz");
                applications1.setIcon(image);
                applications1.setStatus(1);
                MainActivity.arrlist_Top.add(4, applications1);
            }


            // Both lists are sorted by name ignoring case before saving, so rows go into the
            // database in alphabetical order. For example, "calculator" sorts before "Camera"
            // because 'l' comes before 'm'.
            Collections.sort(arrlist, new Comparator<Applications>() {
                public int compare(Applications v1, Applications v2) {
                    return v1.getName().compareToIgnoreCase(v2.getName());
                }

            });

            Collections.sort(MainActivity.arrlist_Top, new Comparator<Applications>() {
                public int compare(Applications v1, Applications v2) {
                    return v1.getName().compareToIgnoreCase(v2.getName());
                }

            });

            // Writes the sorted lists to the database, which GetCategoryTask.onPostExecute then
            // reads back.
            saveapplist();


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void initView() {
    }

    @Override
    public void onRefresh() {
        // Refreshing does not scan again; it only asks the adapter to redraw after a delay.
        refresh();
        System.out.println("dddcc");
    }


    /**
     * The Handler is tied to the calling thread, which is the main thread from onRefresh and
     * onResume. It posts one notifyDataSetChanged three seconds later, and only if the adapter has
     * been built.
     */
    private void refresh() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (adapter != null)
                    adapter.notifyDataSetChanged();

            }
        }, 3000);
    }


    @Override
    public void onResume() {
        // Runs only once usage access is granted and LoginScreen.settinglock_unlock is true, which
        // the "Yes" button in assibility_poup sets. Then the Settings package is passed to
        // getsettingpakage and the lock services are started.
        if (Startapp_add.hasUsageStatsPermission(getActivity()) && LoginScreen.settinglock_unlock) {
            dtaBaseUnlockapp.getsettingpakage("Settings", getActivity());
            Startapp_add.startservices(getActivity());
        }
        // Redraws at once to pick up changes made on other screens, then redraws again after the
        // delay in refresh.
        if (adapter != null)
            adapter.notifyDataSetChanged();
        refresh();
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    /**
     * Stores the top-list entries first, then the other apps, each as an UnlockAppData row with
     * status 1. It also updates toplistsize from the top list.
     */
    private boolean saveapplist() {
        toplistsize = MainActivity.arrlist_Top.size();
        for (int i = 0; i < MainActivity.arrlist_Top.size(); i++) {
            Applications applications = MainActivity.arrlist_Top.get(i);
            UnlockAppData unlockAppData = new UnlockAppData();
            unlockAppData.setA_pakagename(applications.getA_pakagename());
            unlockAppData.setName(applications.getName());
            unlockAppData.setIcon(applications.getIcon());
            unlockAppData.setStatus(1);

            dtaBaseUnlockapp.Unlockapp_insertApp(unlockAppData);

        }
        for (int i = 0; i < arrlist.size(); i++) {
            Applications applications = arrlist.get(i);
            UnlockAppData unlockAppData = new UnlockAppData();
            unlockAppData.setA_pakagename(applications.getA_pakagename());
            unlockAppData.setName(applications.getName());
            unlockAppData.setIcon(applications.getIcon());
            unlockAppData.setStatus(1);

            dtaBaseUnlockapp.Unlockapp_insertApp(unlockAppData);
        }


        return false;

    }


    /**
     * Each header icon opens its own screen: the unlocked-app list, settings, themes, or the
     * launcher-icon hide screen.
     */
    private void uperbuttonclick() {
        ImageView allapps = (ImageView) rootView.findViewById(R.id.alllockimage);
        ImageView settinbtn = (ImageView) rootView.findViewById(R.id.settingimage);
        ImageView themes = (ImageView) rootView.findViewById(R.id.themesimages);
        ImageView iconhide = (ImageView) rootView.findViewById(R.id.iconhineimage);

        iconhide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(getActivity(), LauncherHide.class);
                startActivity(intent);


            }
        });

        allapps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getActivity(), UnlockedApplication.class);
                startActivity(intent);

            }
        });

        settinbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getActivity(), Settings.class);
                startActivity(intent);


            }
        });
        themes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getActivity(), Theamemain.class);
                startActivity(intent);

            }
        });


    }


    /**
     * Creates a 50dp-high banner using the placement id in the Banner_Ads string and puts it in
     * the baneradd22 container inside biglayout. The ad is requested right away.
     */
    private void load_banner_add() {
        adView = new AdView(getActivity(), getString(R.string.Banner_Ads), AdSize.BANNER_HEIGHT_50);
        // Add the ad view to your activity layout
        RelativeLayout biglayout = (RelativeLayout) rootView.findViewById(R.id.biglayout);
        RelativeLayout baneradd = (RelativeLayout) biglayout.findViewById(R.id.baneradd22);
        baneradd.addView(adView);
        // Request an ad
        adView.loadAd();


    }

    @Override
    public void onDestroy() {
        // Frees the banner's resources before the fragment itself is destroyed.
        adView.destroy();
        super.onDestroy();

    }

    /**
     * Does nothing when usage-stats permission is already granted. Otherwise it shows a dialog
     * that cannot be cancelled, so the user must choose Yes or No.
     */
    private void assibility_poup() {
        if (!Startapp_add.hasUsageStatsPermission(getActivity())) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setMessage("In Android 5.0 or above, you must permit usage access for Gallery Lock so that you can use Gallery Lock feature.")
                    .setCancelable(false)
                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        public void onClick(final DialogInterface dialog, final int id) {

                            LoginScreen.settinglock_unlock = true;
                            // Opens the system permission screen, then opens SettingsLollipop on
                            // top of it 500 ms later.
                            Startapp_add.requestUsageStatsPermission(getActivity());
                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {

                                    Intent intent = new Intent(getActivity(), SettingsLollipop.class);
                                    startActivity(intent);

                                }
                            }, 500);


                        }
                    })
                    .setNegativeButton("No", new DialogInterface.OnClickListener() {
                        public void onClick(final DialogInterface dialog, final int id) {
                            // Saves false under "ASSIBILITY_POUP" and then closes the host
                            // activity, so refusing leaves the app.
                            Saveboolean.savebooleandata(getActivity(), "ASSIBILITY_POUP", false);
                            getActivity().finish();
                            dialog.cancel();

                        }
                    });
            final AlertDialog alert = builder.create();
            // Setting Alert Dialog Title
            alert.setTitle("Notification");
            alert.show();

        }

    }

    /**
     * Starts AppCheckServices with a plain explicit intent and no extras.
     */
    private void startService_assibility() {
        Intent startService = new Intent(getActivity(), AppCheckServices.class);
        getActivity().startService(startService);
    }


    /**
     * Saves the package under "Gallery" in the private "PROJECT_NAME" preferences. commit writes
     * synchronously on the calling thread, which is the scan thread here.
     */
    public void save_Gallery_pkg(String gallery) {

        SharedPreferences Preferences = getActivity().getSharedPreferences("PROJECT_NAME"
                , Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = Preferences.edit();
        System.out.println("game coin here save" + gallery);
        edit.putString("Gallery", gallery);
        edit.commit();

    }

    /**
     * Returns "" when no gallery package has been saved.
     */
    public String get_Gallery_pkg() {
        SharedPreferences Preferences = getActivity().getSharedPreferences("PROJECT_NAME"
                , Context.MODE_PRIVATE);
        return Preferences.getString("Gallery", "");
    }

    /**
     * Works like save_Gallery_pkg but uses the "FILEMANAGER" key.
     */
    public void save_filemanager_pkg(String filename) {

        SharedPreferences Preferences = getActivity().getSharedPreferences("PROJECT_NAME"
                , Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = Preferences.edit();
        System.out.println("game coin here save" + filename);
        edit.putString("FILEMANAGER", filename);
        edit.commit();

    }

    /**
     * Returns "" when no file-manager package has been saved.
     */
    public String get_filemanager_pkg() {
        SharedPreferences Preferences = getActivity().getSharedPreferences("PROJECT_NAME"
                , Context.MODE_PRIVATE);
        return Preferences.getString("FILEMANAGER", "");
    }

    /**
     * Does the same sort and save as the end of GetInstalledAppList, for the case where no package
     * installer could be found.
     */
    private void pakageinstallererror() {
        Collections.sort(arrlist, new Comparator<Applications>() {
            public int compare(Applications v1, Applications v2) {
                return v1.getName().compareToIgnoreCase(v2.getName());
            }

        });

        Collections.sort(MainActivity.arrlist_Top, new Comparator<Applications>() {
            public int compare(Applications v1, Applications v2) {
                return v1.getName().compareToIgnoreCase(v2.getName());
            }

        });

        saveapplist();

    }


    /**
     * Shows a spinner on the UI thread, runs the launcher scan off it, then builds the list and
     * removes the spinner back on the UI thread.
     */
    class GetCategoryTask extends AsyncTask<String, String, String> {

        public GetCategoryTask() {

        }

        protected void onPreExecute() {
            super.onPreExecute();

            // The spinner cannot be dismissed by back or outside touches, so it stays until
            // onPostExecute dismisses it.
            dialog = new ProgressDialog(getActivity());
            dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            dialog.setMessage("Getting All application......");
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();


        }

        @Override
        protected String doInBackground(String... params) {
            // The result is always null; onPostExecute depends only on the scan's side effects.
            GetInstalledAppList();
            return null;
        }


        protected void onPostExecute(String result) {
            super.onPostExecute(result);


            // This replaces the top list that the scan built, which saveapplist has already
            // saved. The list is then rebuilt from the database, so it matches the path that skips
            // the scan.
            MainActivity.arrlist_Top = new ArrayList<Applications>();
            // These are the same lookups onCreateView makes when the database already has apps, so
            // both paths fill the list in the same order.
            for (int i = 0; i < up_appname.length; i++) {
                dtaBaseUnlockapp.getfive_uperapp(up_appname[i]);

                int s = MainActivity.arrlist_Top.size();
                System.out.println("ss" + s);

            }

            // By now the scan may have saved gallery and file-manager packages, so the first two
            // entries may no longer be "".
            String[] gallerypkg = {get_Gallery_pkg() + "", get_filemanager_pkg() + "", "com.android.mms", "com.google.android.apps.photos", "com.google.android.apps.plus", "com.samsung.android.video", "com.samsung.video", "com.estrongs.android.pop.pro", "com.asus.filemanager", "com.rhmsoft.fm.hd", "fm.clean", "com.rhmsoft.fm", "eu.lequem.lollipopfileexplorer", "com.htc.filemanager", "com.sony.filemgr", "pl.solidexplorer2"};


            for (int i = 0; i < gallerypkg.length; i++) {
                dtaBaseUnlockapp.get_pkgfrompkagename(gallerypkg[i]);


                if (i == 16) {
                    Applications spacer = new Applications();
                    spacer.setName("SPACE");
                    spacer.setA_pakagename("");
                    spacer.setStatus(0);
                    MainActivity.arrlist_Top.add(spacer);
                }
            }


            for (int i = 0; i < otherapps.length; i++) {
                dtaBaseUnlockapp.get_pkgfrompkagename(otherapps[i]);

            }


            // A new adapter is needed because the top list was replaced with a new object above.
            adapter = new All_app_Recycler_Adapter(MainActivity.arrlist_Top, getActivity(), recyclerView, true);

            recyclerView.setAdapter(adapter);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));


            // Shares the rebuilt list object, as onCreateView does in the other path.
            MainActivity.arrlist_permanebt = MainActivity.arrlist_Top;

            appBarLayout = (RelativeLayout) rootView.findViewById(R.id.SubRelativeLayout2);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                appBarLayout.setBackgroundColor(Color.parseColor("#E68353"));

            } else {
                appBarLayout.setBackgroundColor(Color.parseColor("#E68353"));

            }

            // The spinner is dismissed before the usage-access prompt, so the prompt is not shown
            // behind it.
            dialog.dismiss();
            assibility_poup();
        }
    }





}
