/*
 * Screen for hiding or restoring the app's launcher icon and for explaining other ways to reopen
 * the app. A switch toggles the enabled state of the LoginScreen component, with the current state
 * kept in Saveboolean's icon-hide flag. A try button opens the dialer prefilled with "#*" plus the
 * saved password when the device has telephony, and shows a dialog pointing to the Manage Space
 * route when it does not. The image and wording for that route differ from Lollipop on. A banner
 * ad loads at creation and is destroyed in onDestroy.
 */
package com.telterio.settings;

import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.telephony.TelephonyManager;
import android.view.Display;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvanex.designdemo.MainActivity;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.telterio.loginscreen.SavePasswordand_emailid;

import mw.applock.gallerylock.vault.R;

public class LauncherHide extends AppCompatActivity {
    /**
     * Set in onCreate to the latest instance of this screen.
     */
    public static LauncherHide launcherHide;
    public Button managespacebutton;
    Button textintro;
    ImageView mngspace;
    /**
     * Filled from the default display's size in onCreate and only stored here.
     */
    int width, height;
    SwitchCompat onff;
    public Button trybutton;
    /**
     * Set to true just before the dialer opens; nothing in this class sets it back to false.
     */
    public static boolean trylauncherhide = false;
    AdView adView;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.launcherhide);
        launcherHide = this;
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Icon Hide");
        toolbar.setTitleTextColor(Color.WHITE);
      // Runs after setContentView because it looks up the banner container in the inflated layout.
      load_banner_add();
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.status));
        }
        Display display = getWindowManager().getDefaultDisplay();
        mngspace = (ImageView) findViewById(R.id.mngspimage);
        textintro = (Button) findViewById(R.id.mngsbutton);
        TextView upertext = (TextView) findViewById(R.id.upertext);
        // From Lollipop on, the screen shows the managespace image and the "Manage Space" path.
        // Older versions get managespace2 and "Manage Storage" wording in both texts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            mngspace.setImageResource(R.drawable.managespace);
            textintro.setText("Go to the app info page (setting>Apps>Gallery Lock>Storage) to tap Manage Space button");
        } else {
            mngspace.setImageResource(R.drawable.managespace2);
            textintro.setText("Go to the app info page (setting>Apps>Gallery Lock) to tap Manage Storage button");
            upertext.setText("Launch by Manage Storage button");
        }
        width = display.getWidth();
        height = display.getHeight();
        onff = (SwitchCompat) findViewById(R.id.onoffbutto);
        // When MainActivity.height is at most 900, the switch is shrunk to 45 wide and 25 high.
        if (MainActivity.height <= 900) {
            onff.setSwitchMinWidth(45);
            onff.setWidth(45);
            onff.setHeight(25);
        }
        // The switch starts from the saved flag, and this happens before the listener is attached,
        // so setChecked here does not trigger a hide or unhide.
        if (!Saveboolean.get_iconhideboolan(getApplicationContext())) {
            onff.setChecked(false);
        } else {
            onff.setChecked(true);
        }

        onff.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {

                // The handler ignores isChecked and flips the saved flag. When the flag is false,
                // it disables the LoginScreen component, which removes the launcher entry, and
                // stores true. When the flag is true, it enables the component and stores false.
                if (!Saveboolean.get_iconhideboolan(getApplicationContext())) {
                    Toast.makeText(getApplicationContext(), "Icon Hide", Toast.LENGTH_LONG).show();

                    PackageManager p = getApplicationContext().getPackageManager();
                    ComponentName componentName = new ComponentName(getApplicationContext(), com.telterio.loginscreen.LoginScreen.class); // activity which is first time open in manifiest file which is declare as <category android:name="android.intent.category.LAUNCHER" />
                    // DONT_KILL_APP keeps the running process alive while the component state
                    // changes.
                    p.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
                    Saveboolean.saveiconhidebollan(getApplicationContext(), true);
                } else if (Saveboolean.get_iconhideboolan(getApplicationContext())) {
                    Toast.makeText(getApplicationContext(), "Icon Unhide", Toast.LENGTH_LONG).show();
                    PackageManager p = getApplicationContext().getPackageManager();
                    ComponentName componentName = new ComponentName(getApplicationContext(), com.telterio.loginscreen.LoginScreen.class); // activity which is first time open in manifiest file which is declare as <category android:name="android.intent.category.LAUNCHER" />
                    p.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
                    Saveboolean.saveiconhidebollan(getApplicationContext(), false);
                }
            }
        });
        trybutton = (Button) findViewById(R.id.btn_yes);
        trybutton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // Dialing is offered only when the device reports a phone type other than NONE.
                if (chake_phone_functionlaty()) {

                    trylauncherhide = true;
                    // A saved password of "1234" gives "#*1234". Uri.encode turns '#' into "%23",
                    // so the dialer receives it as part of the number instead of a URI fragment.
                    String try_number = ("#*" + SavePasswordand_emailid.getPassword(getApplicationContext()));
                    // ACTION_DIAL only opens the dialer with the number filled in; it does not
                    // place the call.
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:" + Uri.encode(try_number)));
                    startActivity(intent);

                } else
                    alertdilog_nocaling();

            }

        });
        managespacebutton = (Button) findViewById(R.id.managespacebutton);
        managespacebutton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Opens the system Settings screen in a new task and closes this one, leaving the
                // user to navigate to the app's storage page.
                Intent dialogIntent = new Intent(android.provider.Settings.ACTION_SETTINGS);
                dialogIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(dialogIntent);
                finish();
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

    private boolean chake_phone_functionlaty() {
        TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // PHONE_TYPE_NONE means the device has no telephony radio, as on many tablets.
        return !(tm.getPhoneType() == TelephonyManager.PHONE_TYPE_NONE);
    }

    private void alertdilog_nocaling() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                this);
        // set dialog message
        alertDialogBuilder.setMessage("Calling functionality is not supported on this device, We recommend you to use Manage Space button to hide icon on your device, you can find it just below the Dailer.");
        // The OK button does nothing beyond dismissing the dialog.
        alertDialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {

            }
        });
        // create alert dialog
        AlertDialog alertDialog = alertDialogBuilder.create();
        // show it
        alertDialog.show();
    }
    /**
     * Builds a 50dp banner for the Banner_Ads placement and places it in adViewbotom inside
     * multiop before requesting the ad.
     */
    private void load_banner_add()  {
        adView = new AdView(this, getString(R.string.Banner_Ads), AdSize.BANNER_HEIGHT_50);
        RelativeLayout multiop = (RelativeLayout) findViewById(R.id.multiop);
        RelativeLayout baneradd = (RelativeLayout) multiop.findViewById(R.id.adViewbotom);
        baneradd.addView(adView);
        adView.loadAd();
    }
    @Override
    protected void onDestroy() {
        // adView is always created in onCreate, so it can be destroyed here to release the ad
        // before the activity goes away.
        adView.destroy();
        super.onDestroy();
    }
}
