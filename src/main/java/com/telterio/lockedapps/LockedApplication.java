/*
 * Shows the locked apps in a RecyclerView, filled from DataBaseAdapter.getAllLockedapp(), and
 * shows an empty-state icon and text when there are none. onCreate wires the toolbar, banner,
 * swipe-to-refresh layout and search bar views, then builds a Recycler_View_Adapter that shares
 * the lockedapp list and the empty-state views. The search menu item animates the search bar
 * through SerchListView and forces the keyboard up shortly after. serchlist_loakapp then replaces
 * the adapter with either the full list or getFilterList's prefix matches. Swipe refresh only
 * waits three seconds and re-notifies the current adapter.
 */
package com.telterio.lockedapps;

import android.content.Context;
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
import com.dalvanex.designdemo.DataBaseAdapter;
import com.dalvanex.designdemo.SerchListView;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

import jp.co.recruit_lifestyle.android.widget.WaveSwipeRefreshLayout;

import mw.applock.gallerylock.vault.R;

public class LockedApplication extends AppCompatActivity implements WaveSwipeRefreshLayout.OnRefreshListener {
    /**
     * Set in onCreate to this instance. Recycler_View_Adapter uses it as the context for its
     * Settings confirmation dialog, so that dialog needs this activity to have been created first.
     */
    public static LockedApplication lockedApplication;
    Recycler_View_Adapter adapter;
    DataBaseAdapter dataBaseAdapter;
    ImageView iconinfo;
    TextView textinco;
    LinearLayout layout;
    SerchListView serchListView;
    ImageView backserch;
    EditText sertext;
    ImageView cleartext;
    /**
     * The rows backing the list. They are reassigned from the database in onCreate, getFilterList
     * and the empty-query branch of serchlist_loakapp.
     */
    public ArrayList<LockedAppData> lockedapp;

    private WaveSwipeRefreshLayout mWaveSwipeRefreshLayout;

    /**
     * Result of the last getFilterList call; serchlist_loakapp reads its size right after building
     * the filtered adapter to choose the empty-state view.
     */
    ArrayList<LockedAppData> aaList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lockapp);
        lockedApplication = this;
        AdView adView = (AdView) findViewById(R.id.adViewbotom);
        AddmobBaanner.addmobbannerBTOM(lockedApplication, adView);
        Toolbar toolbar1 = (Toolbar) findViewById(R.id.toolbar);
        toolbar1.setTitle("Locked Apps");
        toolbar1.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar1);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            // clear FLAG_TRANSLUCENT_STATUS flag:
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // finally change the color
            window.setStatusBarColor(getResources().getColor(R.color.status));
        }
        // initView registers this activity as the swipe listener and sets mWaveSwipeRefreshLayout,
        // which refresh() later dereferences, so it runs before any refresh can fire.
        initView();
        dataBaseAdapter = new DataBaseAdapter(getApplicationContext());
        lockedapp = new ArrayList<LockedAppData>();

        lockedapp = dataBaseAdapter.getAllLockedapp();
        textinco = (TextView) findViewById(R.id.infotextlock);
        iconinfo = (ImageView) findViewById(R.id.iconlockunlok);
        // The empty-state icon and text start hidden and are shown below only when the database
        // returns no locked apps.
        iconinfo.setVisibility(View.INVISIBLE);
        textinco.setVisibility(View.INVISIBLE);
        layout = (LinearLayout) findViewById(R.id.linearLayout_search);
        serchListView = new SerchListView(LockedApplication.this);
        backserch = (ImageView) findViewById(R.id.image_search_back);
        sertext = (EditText) findViewById(R.id.editText1);
        cleartext = (ImageView) findViewById(R.id.clearSearch);


        if (lockedapp.size() == 0) {
            iconinfo.setVisibility(View.VISIBLE);
            textinco.setVisibility(View.VISIBLE);
            iconinfo.setImageResource(R.drawable.lockedappicon);
            textinco.setText("No apps are locked");
        }
        RecyclerView recyclerview = (RecyclerView) findViewById(R.id.recyclerview);
        // The adapter receives the same list object as lockedapp, plus the empty-state views. Its
        // remove() can therefore shrink this list and reveal the "No apps are locked" message when
        // the last row goes.
        adapter = new Recycler_View_Adapter(lockedapp, getApplication(), recyclerview, iconinfo, textinco);
        recyclerview.setAdapter(adapter);
        recyclerview.setLayoutManager(new LinearLayoutManager(LockedApplication.this));
        RecyclerView.ItemAnimator itemAnimator = new DefaultItemAnimator();
        // Rows animate in over 1000 ms and out over 300 ms; serchlist_loakapp repeats these
        // settings each time it replaces the adapter.
        itemAnimator.setAddDuration(1000);
        itemAnimator.setRemoveDuration(300);
        recyclerview.setItemAnimator(itemAnimator);

    }

    private void initView() {
        mWaveSwipeRefreshLayout = (WaveSwipeRefreshLayout) findViewById(R.id.main_swipe);
        mWaveSwipeRefreshLayout.setColorSchemeColors(Color.WHITE, Color.WHITE);
        mWaveSwipeRefreshLayout.setOnRefreshListener(this);
        mWaveSwipeRefreshLayout.setWaveColor(Color.argb(500,230,131,83));

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate menu to add items to action bar if it is present.
        getMenuInflater().inflate(R.menu.lockunlock, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The method always returns true, so both the up arrow and the search item are consumed
        // here; any other item id is ignored.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
            break;
            case R.id.serchview:

                // The keyboard is forced up 400 ms after the search bar animation below is
                // started, and focus then moves to sertext.
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        InputMethodManager imm = (InputMethodManager)
                                getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                        sertext.requestFocus();
                    }
                }, 400);
                serchListView.serchanimation(layout, backserch, sertext, cleartext,"LOCKEDAPP");


            break;

        }
        return true;
    }

    @Override
    public void onRefresh() {

        refresh();
        System.out.println("dddcc");

    }

    private void refresh() {
        // The spinner stays for 3000 ms, then the adapter is only re-notified. The database is not
        // re-read, so the rows shown change only if the adapter's list itself was altered.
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
     * Re-reads all locked apps and keeps those whose name starts with newText, ignoring case; for
     * example "set" matches "Settings" but not "Reset". The result is also stored in aaList, and
     * lockedapp is overwritten with the full unfiltered list.
     */
    public ArrayList<LockedAppData> getFilterList(String newText) {


        lockedapp = dataBaseAdapter.getAllLockedapp();
        int lenght = lockedapp.size();

        aaList = new ArrayList<LockedAppData>();

        for (int i = 0; i < lenght; i++) {
            LockedAppData adata = lockedapp.get(i);

            // Both sides are upper-cased with the default locale before the prefix test, so an
            // empty newText would match every row.
            String s1 = adata.getName().toUpperCase();
            String s = newText.toUpperCase();
            System.out.println("S1=" + s1 + " s " + s);
            if (s1.startsWith(s)) {
                aaList.add(adata);
            }
        }
        return aaList;

    }

    /**
     * Replaces the RecyclerView's adapter on every call. An empty query rebuilds it from all
     * locked apps; any other text builds it from getFilterList's prefix matches.
     */
    public void serchlist_loakapp(String newText) {
        if (newText.equalsIgnoreCase("")) {
            lockedapp = dataBaseAdapter.getAllLockedapp();
            RecyclerView recyclerview = (RecyclerView) findViewById(R.id.recyclerview);
            adapter = new Recycler_View_Adapter(lockedapp, getApplication(), recyclerview, iconinfo, textinco);
            recyclerview.setAdapter(adapter);
            recyclerview.setLayoutManager(new LinearLayoutManager(LockedApplication.this));
            RecyclerView.ItemAnimator itemAnimator = new DefaultItemAnimator();
            itemAnimator.setAddDuration(1000);
            itemAnimator.setRemoveDuration(300);
            recyclerview.setItemAnimator(itemAnimator);
            // The empty-state views are shown when the list is empty and hidden otherwise; the
            // image and text are set the same way in both branches.
            if (lockedapp.size() == 0) {
                iconinfo.setVisibility(View.VISIBLE);
                textinco.setVisibility(View.VISIBLE);
                iconinfo.setImageResource(R.drawable.lockedappicon);
                textinco.setText("No apps are locked");

            } else {
                iconinfo.setVisibility(View.INVISIBLE);
                textinco.setVisibility(View.INVISIBLE);
                iconinfo.setImageResource(R.drawable.lockedappicon);
                textinco.setText("No apps are locked");
            }
        } else {
            RecyclerView recyclerview = (RecyclerView) findViewById(R.id.recyclerview);
            // getFilterList must run here before aaList is read below, because that call is what
            // refreshes aaList. The filtered list is a new ArrayList, so rows removed through this
            // adapter leave lockedapp unchanged.
            adapter = new Recycler_View_Adapter(getFilterList(newText), getApplication(), recyclerview, iconinfo, textinco);
            recyclerview.setAdapter(adapter);
            recyclerview.setLayoutManager(new LinearLayoutManager(LockedApplication.this));
            RecyclerView.ItemAnimator itemAnimator = new DefaultItemAnimator();
            itemAnimator.setAddDuration(1000);
            itemAnimator.setRemoveDuration(300);
            recyclerview.setItemAnimator(itemAnimator);
            if (aaList.size() == 0) {
                iconinfo.setVisibility(View.VISIBLE);
                textinco.setVisibility(View.VISIBLE);
                iconinfo.setImageResource(R.drawable.lockedappicon);
                textinco.setText("No apps are locked");
            } else {
                iconinfo.setVisibility(View.INVISIBLE);
                textinco.setVisibility(View.INVISIBLE);
                iconinfo.setImageResource(R.drawable.lockedappicon);
                textinco.setText("No apps are locked");

            }
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the keyboard forced open for search when the activity pauses, using sertext's
        // window token.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(sertext.getWindowToken(), 0);
    }

}
