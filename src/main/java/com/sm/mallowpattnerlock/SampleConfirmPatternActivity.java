/*
 * Confirms the user's lock pattern on top of the pattern library's ConfirmPatternActivity. The
 * entered pattern is hashed with PatternUtils and compared with the hash that
 * SampleSetPatternActivity stores under PATTERNLOCK in the SplashScreen_sportGuru preferences. On
 * success, it broadcasts that the locked package passed and sets AppCheckServices.openscreen. It
 * also opens MainActivity when the locked package is this app itself. On create, it may start a
 * full-screen ad activity.
 */
package com.sm.mallowpattnerlock;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.callevex.lockscre.Buttonclick;
import com.dalvanex.designdemo.MainActivity;
import com.jalrera.com.FulladdDisplay;
import com.jalrera.com.Startapp_add;
import com.renbeza.serviceslock.AppCheckServices;
import com.telterio.loginscreen.LoginScreen;
import com.telterio.settings.Saveboolean;
import com.startapp.android.publish.Ad;
import com.startapp.android.publish.AdEventListener;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

import java.util.List;

import me.zhanghai.android.patternlock.ConfirmPatternActivity;
import me.zhanghai.android.patternlock.PatternUtils;
import me.zhanghai.android.patternlock.PatternView;

import mw.applock.gallerylock.vault.R;

public class SampleConfirmPatternActivity extends ConfirmPatternActivity {

    StartAppAd startAppAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);



        // A lastTime of 0 means no ad time is recorded yet, so the current time is saved and no ad
        // is shown on this pass.
        if (Startapp_add.lastTime == 0){
            Startapp_add.saveLastFullAdsTime(this,System.currentTimeMillis());
        }else{
            // 90 minutes = 90 × 60 × 1000 = 5,400,000 ms.
            long _90MinuteMillis = 5400000l; // 90 Min
            long currentTime = System.currentTimeMillis();
            // For example, with the last ad at time t and now at t + 5,400,001 ms with a network
            // available, the ad starts. At exactly t + 5,400,000 ms, the strict > holds it back.
            if( currentTime - Startapp_add.lastTime > _90MinuteMillis && Startapp_add.isNetworkAvaliable(getApplicationContext()) ){
                Intent intent = new Intent(this,FulladdDisplay.class);
                startActivity(intent);
                // Saving the time right after starting the ad keeps the next one at least 90
                // minutes away.
                Startapp_add.saveLastFullAdsTime(this,System.currentTimeMillis());
            }
        }



    }

    @Override
    protected boolean isStealthModeEnabled() {
        // Stealth mode is the inverse of the VISIBLE_PTNER setting.
        return !Saveboolean.getbooleandata(this, "VISIBLE_PTNER");
    }

    /**
     * Does on a right pattern what Buttonclick does on a right PIN, then the library's own ending.
     */
    @Override
    protected void onConfirmed() {
        String packgename = getIntent().getStringExtra("PAKAGENAME");
        // setPackage limits the broadcast to this app. It carries the locked package name taken
        // from the PAKAGENAME extra.
        sendBroadcast(new Intent().setAction(Buttonclick.ACTION_APPLICATION_PASSED).setPackage(getPackageName()).putExtra(Buttonclick.EXTRA_PACKAGE_NAME, packgename));
        AppCheckServices.openscreen = true;
        // The case-insensitive match detects that the locked app is this one; MainActivity is then
        // opened in a new task with CLEAR_TOP.
        if (getPackageName().equalsIgnoreCase(packgename)) {
            Intent launchIntent = new Intent(this, MainActivity.class);
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(launchIntent);
        }
        remove();
        super.onConfirmed();
    }

    @Override
    protected boolean isPatternCorrect(List<PatternView.Cell> pattern) {

        String patternSha1=getPattern();
        if(startAppAd!=null){
            startAppAd.close();
        }

        // TextUtils.equals compares the two strings null-safely, so true means the entered cells
        // hash to exactly the stored string.
        return TextUtils.equals(PatternUtils.patternToSha1String(pattern),patternSha1);
    }



    @Override
    protected void onForgotPassword() {
        super.onForgotPassword();

    }

    public String getPattern(){
        SharedPreferences preferences = getSharedPreferences("SplashScreen_sportGuru", Context.MODE_PRIVATE);
        return preferences.getString("PATTERNLOCK","");
    }

    private void full_add(Context activity){
        StartAppSDK.init(this, "YOUR_STARTAPP_DEVELOPER_ID", getString(R.string.Startapp_Bnar_id), false);
        startAppAd = new StartAppAd(this);
        startAppAd.loadAd(new AdEventListener() {
            @Override
            public void onReceiveAd(Ad arg0) {
                startAppAd.showAd();
            }

            @Override
            public void onFailedToReceiveAd(Ad arg0) {
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The ad is closed here and in isPatternCorrect. startAppAd is null unless an ad was
        // created, hence the checks.
        if(startAppAd!=null){
            startAppAd.close();
        }
    }

    @Override
    public void onBackPressed() {
        // Back works only above JELLY_BEAN_MR2 or while LoginScreen.isforgotopen is set, and is
        // ignored otherwise. When it works, the user is sent to the home screen and this activity
        // finishes.
        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2 || LoginScreen.isforgotopen){
            super.onBackPressed();
            remove();
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }

    }
}
