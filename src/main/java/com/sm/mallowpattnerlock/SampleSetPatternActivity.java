/*
 * Lets the user draw a new lock pattern with the library's SetPatternActivity. The pattern's SHA-1
 * string is stored under PATTERNLOCK in the SplashScreen_sportGuru preferences, where
 * SampleConfirmPatternActivity reads it. A finished pattern also sets LOCKTYPE to true, and
 * cancelling stores nothing.
 */
package com.sm.mallowpattnerlock;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.dalvanex.designdemo.MainActivity;
import com.telterio.settings.Saveboolean;

import java.util.List;

import me.zhanghai.android.patternlock.PatternUtils;
import me.zhanghai.android.patternlock.PatternView;
import me.zhanghai.android.patternlock.SetPatternActivity;

public class SampleSetPatternActivity extends SetPatternActivity {



    @Override
    protected void onSetPattern(List<PatternView.Cell> pattern) {
        // Only the hash string is kept; the cells themselves are never stored.
        String patternSha1=PatternUtils.patternToSha1String(pattern);

        MainActivity.full_add(getApplicationContext());
        Toast.makeText(getApplicationContext(),"Pattern Set Successfully ",Toast.LENGTH_SHORT).show();
        // LOCKTYPE is set to true before the hash is saved, so both are written together on
        // success; the overlay is then removed.
        Saveboolean.savebooleandata(this,"LOCKTYPE",true);

        savePattern(patternSha1);
        remove();
    }

    @Override
    protected void onCanceled() {
        remove();
        super.onCanceled();
    }



    /**
     * This reads the same preference file and key that savePattern writes and
     * SampleConfirmPatternActivity checks against.
     */
    public String getPattern(){
        SharedPreferences preferences = getSharedPreferences("SplashScreen_sportGuru", Context.MODE_PRIVATE);
        return preferences.getString("PATTERNLOCK","");
    }




    public void savePattern(String pa){
        SharedPreferences prefs = getSharedPreferences("SplashScreen_sportGuru", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("PATTERNLOCK", pa);
        // commit writes synchronously, so the new pattern is on disk by the time the method
        // returns.
        editor.commit();
    }



}
