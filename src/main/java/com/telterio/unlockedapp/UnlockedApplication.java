/*
 * Shows the unlocked apps stored in DataBaseUnlockapp as a RecyclerView list sorted by name,
 * ignoring case, with an empty-state icon and message when there are none. onCreate sets up the
 * views, loads and sorts the list, and builds a Recycler_Unlockedapp_Adapter. The toolbar search
 * item animates the search bar through SerchListView and then raises the keyboard.
 * serchlist_unloakapp rebuilds the adapter from a fresh database read: prefix-filtered by
 * getFilterList, or the full sorted list when the text is empty. Pull-to-refresh only rebinds the
 * current adapter after a delay.
 */
package com.telterio.unlockedapp;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrera.com.AddmobBaanner;
import com.dalvanex.designdemo.SerchListView;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import jp.co.recruit_lifestyle.android.widget.WaveSwipeRefreshLayout;

import mw.applock.gallerylock.vault.R;

public class UnlockedApplication extends AppCompatActivity implements WaveSwipeRefreshLayout.OnRefreshListener {
    /**
     * Set in onCreate so other code can reach the most recently created instance of this activity,
     * and cleared when that instance is destroyed.
     */
    public static UnlockedApplication unlockedApplication;
    DataBaseUnlockapp dataBaseUnlockapp;
    /**
     * Replaced by each database read (onCreate, getFilterList and the empty-search branch), so a
     * reference kept elsewhere does not follow later reloads.
     */
    public ArrayList<UnlockAppData> unlockapp_list;
    /**
     * Holds the result of the last getFilterList call; serchlist_unloakapp reads its size right
     * after building the adapter from that same list.
     */
    ArrayList<UnlockAppData> aaList;
    ImageView iconinfo;
    TextView textinco;
    private WaveSwipeRefreshLayout mWaveSwipeRefreshLayout;
    LinearLayout layout;
    SerchListView serchListView;
    ImageView backserch;
    EditText sertext;
    ImageView cleartext;
    Recycler_Unlockedapp_Adapter adapter;
    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lockapp);
        // Assigned before the banner call, so AddmobBaanner receives this activity through the
        // static field.
        unlockedApplication = this;
        AdView adView = (AdView) this.findViewById(R.id.adViewbotom);
        AddmobBaanner.addmobbannerBTOM(unlockedApplication, adView);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("All Apps");

        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Recolours the status bar only above API 19; the translucent flag must be cleared and
        // system bar backgrounds requested before setStatusBarColor takes effect.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            Window w = getWindow();
            w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            w.setStatusBarColor(getResources().getColor(R.color.status));

        }

        initView();

        dataBaseUnlockapp = new DataBaseUnlockapp(getApplicationContext());
        unlockapp_list = new ArrayList<>();
        textinco = (TextView) findViewById(R.id.infotextlock);
        iconinfo = (ImageView) findViewById(R.id.iconlockunlok);
        // The empty-state views start hidden and are shown only if the loaded list turns out to be
        // empty.
        iconinfo.setVisibility(View.INVISIBLE);
        textinco.setVisibility(View.INVISIBLE);
        //Serch
        layout = (LinearLayout) findViewById(R.id.linearLayout_search);
        serchListView = new SerchListView(this);
        backserch = (ImageView) findViewById(R.id.image_search_back);
        sertext = (EditText) findViewById(R.id.editText1);
        cleartext = (ImageView) findViewById(R.id.clearSearch);
        unlockapp_list = dataBaseUnlockapp.getAllunlockedapp();
        // Orders by name ignoring case, so 'camera' sorts before 'Gallery'; an app with a null
        // name would throw here.
        Collections.sort(unlockapp_list, new Comparator<UnlockAppData>() {
            @Override
            public int compare(UnlockAppData lhs, UnlockAppData rhs) {
                return lhs.getName().compareToIgnoreCase(rhs.getName());

            }
        });
        if (unlockapp_list.size() == 0) {
            iconinfo.setVisibility(View.VISIBLE);
            textinco.setVisibility(View.VISIBLE);
            iconinfo.setImageResource(R.drawable.unlockicon);
            textinco.setText("No apps are unlocked");
        }
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        // Reassigning unlockapp_list later does not change the list this adapter was given, so
        // searches build a new adapter instead.
        adapter =
                new Recycler_Unlockedapp_Adapter(unlockapp_list, getApplication(), recyclerView, iconinfo, textinco);

        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Items animate in over 1000 ms and out over 300 ms; serchlist_unloakapp repeats these
        // settings each time it rebuilds the adapter.
        RecyclerView.ItemAnimator itemAnimator = new DefaultItemAnimator();
        itemAnimator.setAddDuration(1000);
        itemAnimator.setRemoveDuration(300);
        recyclerView.setItemAnimator(itemAnimator);

    }

    private void initView() {
        mWaveSwipeRefreshLayout = (WaveSwipeRefreshLayout) findViewById(R.id.main_swipe);
        mWaveSwipeRefreshLayout.setColorSchemeColors(Color.WHITE, Color.WHITE);
        mWaveSwipeRefreshLayout.setOnRefreshListener(this);
        mWaveSwipeRefreshLayout.setWaveColor(Color.argb(500, 230, 131, 83));

    }




    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.lockunlock, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow enabled in onCreate behaves like the back key.
            case android.R.id.home:
                onBackPressed();
                break;


            case R.id.serchview:

                // Because of the 400 ms delay, the keyboard is forced open and sertext focused
                // only after serchanimation on the line below has started.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        InputMethodManager imm =
                                (InputMethodManager) getSystemService(getApplicationContext().INPUT_METHOD_SERVICE);
                        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                        sertext.requestFocus();
                    }
                }, 400);
                // Passes the search bar views and the "UNLOCKAPP" tag to the SerchListView created
                // in onCreate.
                serchListView.serchanimation(layout, backserch, sertext, cleartext, "UNLOCKAPP");

                break;
        }
        return true;

    }

    @Override
    public void onRefresh() {
        refresh();
        System.out.println("dddcc");

    }


    /**
     * Does not reload from the database: after 3000 ms it only asks the current adapter to rebind
     * the list it already holds, then stops the wave animation.
     */
    private void refresh() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                if (adapter != null) {
                    adapter.notifyDataSetChanged();

                }
                mWaveSwipeRefreshLayout.setRefreshing(false);
            }
        }, 3000);
    }


    /**
     * Reloads all unlocked apps and keeps those whose upper-cased name starts with the upper-cased
     * name argument, so 'ga' matches 'Gallery' but not 'MyGallery'. The result stays in database
     * order, unsorted, and is also stored in aaList. An empty argument matches every app, and a
     * null argument throws.
     */
    public ArrayList<UnlockAppData> getFilterList(String name) {
        unlockapp_list = dataBaseUnlockapp.getAllunlockedapp();

        int list_size = unlockapp_list.size();

        aaList = new ArrayList<>();
        for (int k = 0; k < list_size; k++) {
            UnlockAppData newData = unlockapp_list.get(k);

            String S1 = newData.getName().toUpperCase();
            String S2 = name.toUpperCase();
            System.out.println("S1=" + S1 + " s " + S2);
            if (S1.startsWith(S2)) {
                aaList.add(newData);
            }
        }

        return aaList;
    }

    /**
     * Rebuilds the list for the current search text. Non-empty text shows the prefix matches from
     * getFilterList; empty text restores the full list, sorted as in onCreate. Either way a fresh
     * adapter, layout manager and animator are installed, and the empty-state views are visible
     * only when the resulting list is empty.
     */
    public void serchlist_unloakapp(String newText) {
        // Only the exact empty string takes the else branch; a single space is filtered and
        // matches only names that begin with a space.
        if (!newText.equalsIgnoreCase("")) {

            RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
            adapter =
                    new Recycler_Unlockedapp_Adapter(getFilterList(newText), getApplication(), recyclerView, iconinfo
                            , textinco);

            recyclerView.setAdapter(adapter);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            RecyclerView.ItemAnimator itemAnimator = new DefaultItemAnimator();
            itemAnimator.setAddDuration(1000);
            itemAnimator.setRemoveDuration(300);
            recyclerView.setItemAnimator(itemAnimator);
            // aaList was just filled by the getFilterList call inside the adapter argument, so
            // this checks the list now on screen.
            if (aaList.size() == 0) {
                iconinfo.setVisibility(View.VISIBLE);
                textinco.setVisibility(View.VISIBLE);
                iconinfo.setImageResource(R.drawable.unlockicon);
                textinco.setText("No apps are unlocked");
            } else {
                iconinfo.setVisibility(View.INVISIBLE);
                textinco.setVisibility(View.INVISIBLE);
                iconinfo.setImageResource(R.drawable.unlockicon);
                textinco.setText("No apps are unlocked");
            }
        } else {
            unlockapp_list = dataBaseUnlockapp.getAllunlockedapp();
            Collections.sort(unlockapp_list, new Comparator<UnlockAppData>() {
                @Override
                public int compare(UnlockAppData lhs, UnlockAppData rhs) {
                    return lhs.getName().compareToIgnoreCase(rhs.getName());

                }
            });
            RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
            adapter =
                    new Recycler_Unlockedapp_Adapter(unlockapp_list, getApplication(), recyclerView, iconinfo,
                            textinco);

            recyclerView.setAdapter(adapter);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            RecyclerView.ItemAnimator itemAnimator = new DefaultItemAnimator();
            itemAnimator.setAddDuration(1000);
            itemAnimator.setRemoveDuration(300);
            recyclerView.setItemAnimator(itemAnimator);
            if (unlockapp_list.size() == 0) {
                iconinfo.setVisibility(View.VISIBLE);
                textinco.setVisibility(View.VISIBLE);
                iconinfo.setImageResource(R.drawable.unlockicon);
                textinco.setText("No apps are unlocked");
            } else {
                iconinfo.setVisibility(View.INVISIBLE);
                textinco.setVisibility(View.INVISIBLE);
                iconinfo.setImageResource(R.drawable.unlockicon);
                textinco.setText("No apps are unlocked");
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides any keyboard the search action opened when the activity is left; sertext supplies
        // only the window token.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(sertext.getWindowToken(), 0);


    }

    @Override
    protected void onDestroy() {
        if (unlockedApplication == this) unlockedApplication = null;
        super.onDestroy();
    }
}
