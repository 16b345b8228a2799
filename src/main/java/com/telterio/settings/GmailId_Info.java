/*
 * Shows the stored email address on an "Account Center" screen with three social buttons and, when
 * the network is available, a native ad. The ad object lives in the static LoginScreen.nativeAd,
 * which is shared with other screens. native_add_slider reuses that ad if it has already loaded;
 * otherwise fb_nativeddload creates a new one and loads it with this activity as the listener.
 * onAdLoaded and inflateAd then copy the ad's fields into the slider view and reveal the hidden
 * containers. A click on the ad discards it and starts a fresh load.
 */
package com.telterio.settings;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.benhirashima.deviceadminbugdemo.Rate_Share_Moreapps;
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSettings;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.telterio.loginscreen.LoginScreen;
import com.telterio.loginscreen.SavePasswordand_emailid;

import java.util.ArrayList;
import java.util.List;

import mw.applock.gallerylock.vault.R;

public class GmailId_Info extends AppCompatActivity implements AdListener {

    /**
     * Hidden in onCreate and made visible only by inflateAd, so the ad area stays blank until an
     * ad is bound.
     */
    LinearLayout Nlayout;
    /**
     * includedLayout and ll are assigned only in native_add_slider. inflateAd and onAdLoaded use
     * them, so the ad callbacks depend on that method having run first.
     */
    View includedLayout;
    private RelativeLayout ll;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gmail_id_info);
        Nlayout = (LinearLayout) findViewById(R.id.Nlayout);
        Nlayout.setVisibility(View.INVISIBLE);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Account Center");
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.status));
        }
        socialbuttonclick();
        TextView myEmailId = (TextView) findViewById(R.id.cgmail_ID);
        // The address is read through SavePasswordand_emailid each time the screen is created, so
        // a change made on Change_Emial_id shows up on the next visit.
        myEmailId.setText(SavePasswordand_emailid.get_EmailID(this));

        // Without a network connection native_add_slider never runs, no ad is requested and ll
        // stays unassigned.
        if (Rate_Share_Moreapps.isNetworkAvaliable(this))
            native_add_slider();
    }

    /**
     * The three image buttons, with ids frambtn, savebtn and sharebtn, call
     * Rate_Share_Moreapps.fblike, gp and tp respectively.
     */
    private void socialbuttonclick() {
        ImageView fb = (ImageView) findViewById(R.id.frambtn);
        ImageView gp = (ImageView) findViewById(R.id.savebtn);
        ImageView tw = (ImageView) findViewById(R.id.sharebtn);

        fb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Rate_Share_Moreapps.fblike(GmailId_Info.this);
            }
        });
        gp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Rate_Share_Moreapps.gp(GmailId_Info.this);
            }
        });
        tw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Rate_Share_Moreapps.tp(GmailId_Info.this);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return true;
    }

    /**
     * The slider and its close button are hidden first, so nothing appears until inflateAd runs.
     * There are three cases: no shared ad, or one still loading, starts a new load that replaces
     * it; a loaded ad is taken over and bound immediately.
     */
    private void native_add_slider() {
        includedLayout = findViewById(R.id.natvielayout);
        ll = (RelativeLayout) includedLayout.findViewById(R.id.slider);
        ll.setVisibility(View.GONE);
        ImageView catbtn = (ImageView) includedLayout.findViewById(R.id.cutaddbutton);
        catbtn.setVisibility(View.INVISIBLE);

        if (LoginScreen.nativeAd != null) {
            if (LoginScreen.nativeAd.isAdLoaded()) {
                // Detaches the shared ad from any views another screen registered, before it is
                // registered against this screen's views.
                LoginScreen.nativeAd.unregisterView();
                LoginScreen.nativeAd.setAdListener(this);
                inflateAd(LoginScreen.nativeAd, ll, this);
            } else {
                fb_nativeddload();

            }
        } else {
            fb_nativeddload();
        }
    }

    @Override
    public void onAdClicked(Ad arg0) {
        LoginScreen.nativeAd = null;
        fb_nativeddload();
    }

    @Override
    public void onAdLoaded(Ad arg0) {
        // The identity check ignores load callbacks from an ad object that the shared field no
        // longer points to, for example after a click replaced it.
        if (LoginScreen.nativeAd != null) {
            if (LoginScreen.nativeAd == arg0) {
                LoginScreen.nativeAd.unregisterView();
                inflateAd(LoginScreen.nativeAd, ll, this);
            }
        }
    }

    @Override
    public void onError(Ad arg0, AdError arg1) {

    }

    @Override
    public void onLoggingImpression(Ad arg0) {

    }

    /**
     * Copies the ad's icon, body, title and call-to-action into adView and hands the media view
     * the ad. It registers four views as clickable and then makes ll, Nlayout and includedLayout
     * visible. The AdChoicesView is added inside the media view.
     */
    public void inflateAd(NativeAd nativeAd, View adView, Context context) {
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

        MediaView nativeAdMedia = (MediaView) adView.findViewById(R.id.native_ad_media);

        nativeAdMedia.setAutoplay(AdSettings.isVideoAutoplay());
        nativeAdMedia.setAutoplayOnMobile(AdSettings.isVideoAutoplayOnMobile());
        TextView nativeAdSocialContext = (TextView) adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdTitle = (TextView) adView.findViewById(android.support.design.R.id.title);
        Button nativeAdCallToAction = (Button) adView.findViewById(R.id.native_ad_call_to_action);

        ImageView adicon = (ImageView) adView.findViewById(R.id.adicon);

        NativeAd.Image adIcon = nativeAd.getAdIcon();
        NativeAd.downloadAndDisplayImage(adIcon, adicon);

        nativeAdSocialContext.setText(nativeAd.getAdBody());

        nativeAdTitle.setText(nativeAd.getAdTitle());
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        nativeAdCallToAction.setVisibility(View.VISIBLE);

        nativeAdMedia.setNativeAd(nativeAd);

        // Register the clickable views with the native ad.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(adicon);
        clickableViews.add(nativeAdCallToAction);
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdMedia);

        // Registration comes after every field is filled, so the clickable views already show the
        // ad's content.
        nativeAd.registerViewForInteraction(adView, clickableViews);
        ll.setVisibility(View.VISIBLE);
        Nlayout.setVisibility(View.VISIBLE);
        AdChoicesView adChoicesView = new AdChoicesView(this, nativeAd, true);
        nativeAdMedia.addView(adChoicesView);
        includedLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Replaces the shared LoginScreen.nativeAd, so other screens that read it see this new object.
     * The placement id comes from the Native_Ads string resource. MediaCacheFlag.ALL asks for all
     * media to be cached before onAdLoaded fires.
     */
    private void fb_nativeddload() {
        LoginScreen.nativeAd = new NativeAd(this, getString(R.string.Native_Ads));

        LoginScreen.nativeAd.setAdListener(this);

        AdSettings.addTestDevice("9bd73d5a134f2ae913e4150323161b42");
        // Initiate a request to load an ad.
        LoginScreen.nativeAd.loadAd(NativeAd.MediaCacheFlag.ALL);
    }
}
