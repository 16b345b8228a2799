/*
 * Builds a themes screen with two rows of four tiles, filled from the colour strings and drawables
 * in LoginScreen, and stores the user's pick through Saveboolean. A tap saves the theme type,
 * "ONE" or "TWO", and then the tile's number within that type. Type and number are therefore
 * separate stored values. The screen only writes these settings and does not read them back to
 * mark the current choice.
 */
package com.telterio.theam;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.telterio.loginscreen.LoginScreen;
import com.telterio.settings.Saveboolean;

import mw.applock.gallerylock.vault.R;

/**
 * Lets the user pick the look of the lock screens: one of the colour themes (type "ONE") or one of
 * the classic background themes (type "TWO").
 */
public class Theamemain extends AppCompatActivity {

    /**
     * Assigned to the newest instance in onCreate so that other code can reach this screen.
     */
    public static Theamemain theamemain;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.theamemain);
        theamemain = this;
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Themes");
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Runs only above KITKAT. The translucent-status flag is cleared and bar backgrounds are
        // enabled before the colour is set, so the colour can show.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.status));
        }
        LinearLayout colortheams = (LinearLayout) findViewById(R.id.colortheams);
        LinearLayout classictheams = (LinearLayout) findViewById(R.id.classictheams);
        // Index i takes the same slot from both LoginScreen arrays, so each array must hold at
        // least four entries. The tile for slot i saves number i.
        for (int i = 0; i < 4; i++) {
            ImageView color = addtile(colortheams, i, "ONE");
            // Color.parseColor throws IllegalArgumentException on a string it cannot parse, which
            // would stop onCreate.
            color.setBackgroundColor(Color.parseColor(LoginScreen.colorname[i]));
            ImageView classic = addtile(classictheams, i, "TWO");
            classic.setImageResource(LoginScreen.theamdraeable[i]);
        }
    }

    /**
     * Adds a tile that saves theme number no of the given type when tapped.
     */
    private ImageView addtile(LinearLayout row, final int no, final String type) {
        ImageView tile = new ImageView(this);
        tile.setScaleType(ImageView.ScaleType.FIT_XY);
        // Width 0 with weight 1 splits each row evenly among its four tiles. The height is 120 dp
        // converted to pixels, e.g. 120 × 3.0 = 360 px at density 3.0; the margins of 8 are raw
        // pixels.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, (int) (120 * getResources().getDisplayMetrics().density), 1);
        params.setMargins(8, 8, 8, 8);
        row.addView(tile, params);
        tile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The type is saved on every tap, so picking a classic tile after a colour tile
                // switches the type but leaves the stored colour number in place.
                Saveboolean.savetheamtype(getApplicationContext(), type);
                if (type.equals("ONE")) {
                    Saveboolean.savecolor_no_theam(getApplicationContext(), no);
                } else {
                    Saveboolean.saveclassic_no_theam(getApplicationContext(), no);
                }
                Toast.makeText(getApplicationContext(), "Theme applied", Toast.LENGTH_SHORT).show();
            }
        });
        return tile;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        // Returns true for every item, so no menu selection reaches the superclass.
        return true;
    }
}
