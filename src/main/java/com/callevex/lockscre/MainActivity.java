/*
 * Shows the lockscreen2 layout as a system overlay window rather than as this activity's content,
 * and ties it to the activity's visibility. onCreate adds it through displayAlert and publishes
 * the instance in the static mainActivity. onStop and onBackPressed remove it, and onRestart adds
 * the same view back with the same parameters.
 */
package com.callevex.lockscre;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import mw.applock.gallerylock.vault.R;

public class MainActivity extends AppCompatActivity {

    public static MainActivity mainActivity;
    WindowManager wm;
    WindowManager.LayoutParams params;
    View view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set, so this comes ahead of
        // super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);

        displayAlert(getApplicationContext());
        mainActivity = this;



        }

    public void displayAlert(Context context) {
        wm = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);

        params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,

                WindowManager.LayoutParams.TYPE_PRIORITY_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,

                PixelFormat.TRANSPARENT);


        // Replaces the TRANSPARENT format given to the constructor.
        params.format = PixelFormat.TRANSLUCENT;
        params.gravity = Gravity.CENTER;
        view = LayoutInflater.from(context.getApplicationContext()).inflate(
                R.layout.lockscreen2, null);


        // The view is added with the application context, so it lasts until removeView, which
        // onBackPressed and onStop call.
        wm.addView(view, params);


    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        wm.removeView(view);

    }

    // The overlay shows only while this screen does: leaving it, or its recreation, takes it away.
    @Override
    protected void onStop() {
        super.onStop();
        // The parent check skips removal when onBackPressed has already removed the view.
        if (view.getParent() != null) wm.removeView(view);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        wm.addView(view, params);
    }

}
