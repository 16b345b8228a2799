/*
 * Shows a confirmation screen for removing the app: the yes button opens the system uninstall
 * dialog for this package, and the no button shows a full-screen ad through MainActivity.full_add
 * and goes back. On create it sets up the toolbar and bottom banner. When the network is reachable
 * it also shows a native ad kept in the shared static LoginScreen.nativeAd, reusing it if already
 * loaded or else requesting a new one with this activity as listener. onAdLoaded draws only the ad
 * currently stored there, and a click discards it and starts a fresh load.
 */
package com.telterio.settings;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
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

import com.jalrera.com.AddmobBaanner;
import com.benhirashima.deviceadminbugdemo.Rate_Share_Moreapps;
import com.dalvanex.designdemo.MainActivity;
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSettings;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdView;
import com.telterio.loginscreen.LoginScreen;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import mw.applock.gallerylock.vault.R;

public class Uninstallfragement extends AppCompatActivity implements AdListener {
    boolean isaddclick=true;
    public Button yes,no;
    public static  Uninstallfragement uninstallfragement;
    LinearLayout Nlayout;

    @SuppressLint("NewApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Must be assigned before actiobar() runs, because actiobar passes this static to the
        // banner helper and would otherwise hand it null on first launch.
        uninstallfragement=this;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.uninstalllfr);
        actiobar();
        Nlayout=(LinearLayout)findViewById(R.id.Nlayout);
        yes=(Button)findViewById(R.id.btn_yes);
        no=(Button)findViewById(R.id.btn_no);
        // Without a network the native ad container is never looked up and no ad listener is set,
        // so the ad views keep the visibility the layout gives them.
        if(Rate_Share_Moreapps.isNetworkAvaliable(this)){
            native_add_slider();
        }
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A "package:" Uri naming this app tells ACTION_DELETE which app to remove; the
                // system then asks the user to confirm before anything is uninstalled.
                Uri packageUri = Uri.fromParts("package", "" + getPackageName(), null);
                Intent uninstallIntent =
                        new Intent(Intent.ACTION_DELETE, packageUri);
                startActivity(uninstallIntent);
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.full_add(getApplicationContext());
                onBackPressed();
             }
        });
    }
    /**
     * Picks from st inclusive to end exclusive: for randam(3, 10) the remainder modulo 7 is 0 to
     * 6, so the result is 3 to 9.
     */
    public static int randam(int st, int end){
        Random random = new Random();
        int no=Math.abs(random.nextInt());
        return st+no%(end-st);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case android.R.id.home:
                onBackPressed();
                break;

            default:
                break;
        }
        // Returns true for every item, so all menu selections count as handled here, not only the
        // home arrow.
        return true;

    }
    @SuppressLint("NewApi")
    private void actiobar() {
        AdView adView = (AdView) findViewById(R.id.adViewbotom);
        AddmobBaanner.addmobbannerBTOM(uninstallfragement, adView);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Uninstaller");
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // On these SDK levels the translucent status flag is swapped for drawing the bar
        // background, so that the colour set below actually shows.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            // clear FLAG_TRANSLUCENT_STATUS flag:
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.status));
        }
    }

    /** ALL Faceboook ad HERE**/

    @Override
    public void onAdLoaded(Ad ad) {
        // Compares by object identity, so callbacks from an older ad object that still has this
        // activity as listener are ignored once LoginScreen.nativeAd has been replaced.
        if (LoginScreen.nativeAd == null || LoginScreen.nativeAd != ad) {
            // Ignore ads other than the current one
            return;
        }
        // Unregister last ad
        LoginScreen.nativeAd.unregisterView();
        // Relies on ll having been found by native_add_slider, which sets this activity as
        // listener only after that lookup.
        inflateAd(LoginScreen.nativeAd, ll, this);
    }

    @Override
    public void onError(Ad ad, AdError error) {

    }

    @Override
    public void onAdClicked(Ad ad) {
        // Clears the shared slot so the clicked ad is not shown again on any screen; the new load
        // then fills it and reports back through onAdLoaded.
        LoginScreen.nativeAd=null;
        fb_nativeddload();
    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
    /*  All native ad code  */

    private RelativeLayout ll;
    View includedLayout;
    /**
     * Hides the ad slider until an ad has been drawn, and keeps the close image invisible. An ad
     * that is already loaded in the shared slot, for example one loaded on the login screen, is
     * shown at once; otherwise a new request is made and the ad appears later in onAdLoaded.
     */
    private void native_add_slider() {
        includedLayout = findViewById(R.id.natvielayout);
        ll=(RelativeLayout) includedLayout.findViewById(R.id.slider);
        ll.setVisibility(View.GONE);
        ImageView cutad=(ImageView) includedLayout.findViewById(R.id.cutaddbutton);
        cutad.setVisibility(View.INVISIBLE);
        if (LoginScreen.nativeAd != null && LoginScreen.nativeAd.isAdLoaded()) {
            // Releases the views the shared ad was bound to on the previous screen before it is
            // registered again on this one, and the listener is moved to this activity.
            LoginScreen.nativeAd.unregisterView();
            LoginScreen.nativeAd.setAdListener(this);
            inflateAd(LoginScreen.nativeAd, ll, this);
        }else {
            fb_nativeddload();
        }
    }
    /** native ad inflet**/
    public void inflateAd(NativeAd nativeAd, View adView, Context context) {
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        // Create native UI using the ad metadata.
        MediaView nativeAdMedia = (MediaView) adView.findViewById(R.id.native_ad_media);

        nativeAdMedia.setAutoplay(AdSettings.isVideoAutoplay());
        nativeAdMedia.setAutoplayOnMobile(AdSettings.isVideoAutoplayOnMobile());

        TextView nativeAdSocialContext=(TextView) adView.findViewById(R.id.native_ad_social_context);
        ImageView adicon=(ImageView)adView.findViewById(R.id.adicon);
        TextView title=(TextView)adView.findViewById(R.id.title);
        Button nativeAdCallToAction=(Button) adView.findViewById(R.id.native_ad_call_to_action);

        NativeAd.Image adIcon = nativeAd.getAdIcon();
        NativeAd.downloadAndDisplayImage(adIcon, adicon);
        nativeAdSocialContext.setText(nativeAd.getAdBody());
        title.setText(nativeAd.getAdTitle());
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        nativeAdCallToAction.setVisibility(View.VISIBLE);
        nativeAdMedia.setNativeAd(nativeAd);
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(adicon);
        clickableViews.add(nativeAdCallToAction);
        clickableViews.add(title);
        clickableViews.add(nativeAdMedia);
        // Clicks on the icon, button, title or media now count as ad clicks and arrive in
        // onAdClicked.
        nativeAd.registerViewForInteraction(adView,clickableViews);
        // Add the AdChoices icon
        ll.setVisibility(View.VISIBLE);
        Nlayout.setVisibility(View.VISIBLE);
        // The AdChoices icon is placed inside the media view, so it appears over the ad image.
        AdChoicesView adChoicesView = new AdChoicesView(this, nativeAd, true);
        nativeAdMedia.addView(adChoicesView);
    }
    private void fb_nativeddload() {
        // Replaces the shared static, so other screens reading LoginScreen.nativeAd see this new
        // object. The listener is set before loadAd so that load results reach this activity.
        LoginScreen.nativeAd = new NativeAd(this, getString(R.string.Native_Ads));
        LoginScreen.nativeAd.setAdListener(this);
        AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH");
        LoginScreen.nativeAd.loadAd(NativeAd.MediaCacheFlag.ALL);
    }

}
