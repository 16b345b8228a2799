/*
 * Shows the privacy policy as a bundled HTML page in a WebView under a toolbar with an up arrow,
 * and tints the status bar on newer Android versions; a static field exposes the live instance.
 */
package com.telterio.settings;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;

import mw.applock.gallerylock.vault.R;

public class PrivacyPolicy extends AppCompatActivity {
    /**
     * Set to the most recently created instance and cleared when that instance is destroyed.
     */
    public static PrivacyPolicy privacyPolicy;


    @Override
    public void onCreate(final Bundle savedInstanceState) {
        privacyPolicy = this;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.privacypolicy);
        actionbar();
        loadHtmlInWeb();
    }

    private void loadHtmlInWeb() {
        WebView ppolicy = (WebView) findViewById(R.id.ppolicy);
        // android_asset URLs load from the APK's assets folder, so the page needs no network
        // access.
        ppolicy.loadUrl("file:///android_asset/playslidePrivacyPolicy.html");
    }

    private void actionbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Privacy Policy");
        // Opaque white in ARGB.
        toolbar.setTitleTextColor(0xffffffff);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Above KITKAT means API 21 or later, where setStatusBarColor first exists.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            // The translucent flag must be off and the draws-bar flag on, or the color set below
            // is not drawn.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.status));
        }

    }

    @Override
    protected void onDestroy() {
        // Cleared only when it still points here, so destroying an older instance does not wipe a
        // newer one's reference.
        if (privacyPolicy == this) privacyPolicy = null;
        super.onDestroy();
    }
}
