/*
 * Entry activity of setup and relaunch. If the terms flag ISTC is unset, it shows a terms screen
 * whose agree button saves the flag and restarts this activity. Otherwise it goes full screen,
 * records the default home app's package and loads a banner. When setup was already completed
 * (first-time flag set), it finishes other open screens through their static references and opens
 * the pattern or PIN lock chosen by LOCKTYPE. Otherwise it asks for the password twice and passes
 * it on in the static pass to Get_Email_Id, which saves it.
 */
package com.telterio.loginscreen;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatButton;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalrera.com.Startapp_add;
import com.dalvanex.designdemo.MainActivity;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.NativeAd;
import com.telterio.lockedapps.LockedApplication;
import com.telterio.settings.Change_Emial_id;
import com.telterio.settings.Changepassword;
import com.telterio.settings.LauncherHide;
import com.telterio.settings.PrivacyPolicy;
import com.telterio.settings.Saveboolean;
import com.telterio.settings.Settings;
import com.telterio.settings.SimpleEula;
import com.telterio.settings.Uninstallfragement;
import com.telterio.theam.Theamemain;
import com.telterio.unlockedapp.UnlockedApplication;
import com.callevex.lockscre.Changepincode;
import com.callevex.lockscre.ImageViewAnsTextView;
import com.sm.mallowpattnerlock.SampleConfirmPatternActivity;
import com.startapp.android.publish.StartAppSDK;

import me.zhanghai.android.patternlock.BasePatternActivity;

import mw.applock.gallerylock.vault.R;

public class LoginScreen extends AppCompatActivity {

	private EditText epass, cpss;
	AppCompatButton savebutton;
	/**
	 * Static handle to the current instance, used by save_home_pkg and the terms dialogs.
	 */
	public static LoginScreen loginScreen;
	SavePasswordand_emailid savePasswordand_emailid;
	/**
	 * Holds the entered password in memory only; Get_Email_Id reads it and writes it to
	 * preferences.
	 */
	public static String pass;
	/**
	 * Four entries, the same count as colorname.
	 */
	public static int[] theamdraeable={R.drawable.ct4,R.drawable.ct2,R.drawable.ct3,R.drawable.ct1};
	public static String[] colorname={"#E68353","#6875CD","#A4CA4E","#FF5DB0"};
	public static NativeAd nativeAd;
	AdView adView;
	/**
	 * Set to true in blockActivity just before a lock screen is started.
	 */
	public static boolean isforgotopen=false;
	/**
	 * Cleared on the path that sends a returning user to the lock screen.
	 */
	public static boolean settinglock_unlock=false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		loginScreen = this;
		Startapp_add.startservices(loginScreen);
		// ISTC becomes true only when the agree button on the terms screen is tapped.
		if(Saveboolean.getbooleandata(getApplicationContext(),"ISTC")) {
			setContentView(R.layout.loginscreen);
			try {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
					getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
							WindowManager.LayoutParams.FLAG_FULLSCREEN);
					ActionBar actionBar = getActionBar();
					actionBar.hide();
				}
			} catch (Exception e) {
			}
			// Asks the package manager which activity handles the home intent; its package is
			// saved on each launch that passes the terms check.
			Intent intent = new Intent(Intent.ACTION_MAIN);
			intent.addCategory(Intent.CATEGORY_HOME);
			ResolveInfo resolveInfo = getPackageManager().resolveActivity(intent,
					PackageManager.MATCH_DEFAULT_ONLY);
			String nameOfLauncherPkg = resolveInfo.activityInfo.packageName;
			save_home_pkg(nameOfLauncherPkg);
			load_banner_add();
			savePasswordand_emailid = new SavePasswordand_emailid(this);
			// get_Firsttime is true only after Get_Email_Id has saved; false means setup is not
			// done, so the ad SDK is set up and the password form is used.
			if (!savePasswordand_emailid.get_Firsttime()) {
				StartAppSDK.init(loginScreen, "YOUR_STARTAPP_APP_ID", getString(R.string.Startapp_Bnar_id), false);
			} else {
				settinglock_unlock = false;
				// The other screens are closed first, then the lock screen is started, and then
				// this activity finishes.
				killprivasactivity();
				blockActivity();
				finish();
			}
			ImageViewAnsTextView inAnsTextView = new ImageViewAnsTextView(this);
			inAnsTextView.setimageview(this, getApplicationContext().getPackageName());
			try {
				inAnsTextView.settextview(this, getPackageName());
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
			epass = (EditText) findViewById(R.id.enterpass);
			cpss = (EditText) findViewById(R.id.reenterpass);
			savebutton = (AppCompatButton) findViewById(R.id.savebutton);
			savebutton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					pass = epass.getText().toString();
					String confrmpss = cpss.getText().toString();
					// An empty first field is rejected before the match check; the comparison
					// ignores case, so "Abc" and "abc" count as matching.
					if (!pass.equalsIgnoreCase("")) {
						if (pass.equalsIgnoreCase(confrmpss)) {
							Intent intent = new Intent(LoginScreen.this, Get_Email_Id.class);
							startActivity(intent);
							finish();
						} else {
							Toast.makeText(getApplicationContext(), "Password not match", Toast.LENGTH_SHORT).show();
						}
					} else {
						Toast.makeText(getApplicationContext(), "Enter password", Toast.LENGTH_SHORT).show();
					}
				}
			});
		}else{
			setContentView(R.layout.terme_and_condation);
			privacy_policy_layout();
		}
	}

	@SuppressLint("MissingSuperCall")
	@Override
	public void onBackPressed() {
		// super.onBackPressed already finishes by default; finish is then called again.
		super.onBackPressed();
		finish();
	}



	/**
	 * LOCKTYPE true picks pattern confirmation, and only that branch clears
	 * Settings.ischnagepattner; false picks the PIN screen. Both pass this app's package under
	 * PAKAGENAME, with flags for a new task, no animation, clearing the top and reordering to the
	 * front.
	 */
	private void blockActivity() {

		if(Saveboolean.getbooleandata(getApplicationContext(),"LOCKTYPE")) {
			Settings.ischnagepattner=false;
			isforgotopen=true;
			Intent intent = new Intent(getApplicationContext(), SampleConfirmPatternActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			intent.putExtra("PAKAGENAME", getApplicationContext().getPackageName());
			startActivity(intent);
								finish();
		}else{
			isforgotopen=true;
			Intent intent = new Intent(this, Changepincode.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			intent.putExtra("PAKAGENAME", getApplicationContext().getPackageName());
			startActivity(intent);
			finish();
		}

	}
	/**
	 * Writes through the static loginScreen, which onCreate sets before calling this.
	 */
	public  void save_home_pkg(String launcherpkg)
	{
		SharedPreferences prefs =loginScreen.getSharedPreferences("PROJECT_NAME",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		System.out.println("game coin here save"+launcherpkg);
		editor.putString("LAUNCHERPKG", launcherpkg);
		editor.commit();
	}
	public static String get_home_pkg(Context cActivity)
	{
		SharedPreferences prefs = cActivity.getSharedPreferences("PROJECT_NAME",
				Context.MODE_PRIVATE);
		return prefs.getString("LAUNCHERPKG","");
	}

	/**
	 * Each screen is finished only if its static reference is non-null, so screens that never
	 * registered an instance are skipped.
	 */
	private void killprivasactivity() {
		if(MainActivity.mainActivity!=null){
			MainActivity.mainActivity.finish();
		}
		if(Settings.setting!=null){
			Settings.setting.finish();
		}
		if(LockedApplication.lockedApplication!=null){
			LockedApplication.lockedApplication.finish();
	}
		if(UnlockedApplication.unlockedApplication!=null){
			UnlockedApplication.unlockedApplication.finish();
		}
		if(Theamemain.theamemain!=null){
			Theamemain.theamemain.finish();
		}
		if(LauncherHide.launcherHide!=null){
			LauncherHide.launcherHide.finish();
		}
		if(Uninstallfragement.uninstallfragement!=null){
			Uninstallfragement.uninstallfragement.finish();
		}
		if(Changepassword.changepassword!=null){
			Changepassword.changepassword.finish();
		}
		if(Change_Emial_id.change_Emial_id!=null){
			Change_Emial_id.change_Emial_id.finish();
		}
		if(BasePatternActivity.basePatternActivity!=null){
			BasePatternActivity.basePatternActivity.finish();
		}
		if(SampleConfirmPatternActivity.basePatternActivity!=null){
			SampleConfirmPatternActivity.basePatternActivity.finish();
		}
		if(Changepincode. changepincode!=null){
			System.out.println("finifi1111111111");
			Changepincode. changepincode.finish();
		}
		if(PrivacyPolicy. privacyPolicy!=null){
			System.out.println("finifi1111111111");
			PrivacyPolicy. privacyPolicy.finish();
		}


	}
	/**
	 * Consumes the back key by routing it to onBackPressed and returning true.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			onBackPressed();
		}
		return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
	}

	/**
	 * Uses the multiop and adViewbotom views, which only the main layout provides, so this runs
	 * only on the terms-accepted path.
	 */
	private void load_banner_add(){
		  adView = new AdView(this, getString(R.string.Banner_Ads), AdSize.BANNER_HEIGHT_50);
		// Find the Ad Container
		LinearLayout layout = (LinearLayout) findViewById(R.id.multiop);

		 RelativeLayout adContainer = (RelativeLayout) layout
				.findViewById(R.id.adViewbotom);
		adContainer.addView(adView);
		// Request an ad
		adView.loadAd();
	}
	@Override
	protected void onDestroy() {
		// adView stays null when the terms layout was shown, because load_banner_add is not called
		// on that path.
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
	}

	/**
	 * Wires the terms screen: both the btc and tc views open the same EULA dialog, and both pp and
	 * bpp open the same privacy page in a browser.
	 */
	private void privacy_policy_layout() {
		Button agreebutton=(Button)findViewById(R.id.eccessbutton);
		TextView exittext=(TextView)findViewById(R.id.exittext);
		TextView tc=(TextView)findViewById(R.id.tc);
		final TextView pp=(TextView)findViewById(R.id.pp);
		final View Bpp=findViewById(R.id.bpp);
		View Btc=findViewById(R.id.btc);
		Btc.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				(new SimpleEula(loginScreen)).show();
			}
		});
		tc.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				(new SimpleEula(loginScreen)).show();
			}
		});
		pp.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri
						.parse("https://policy.example/app-privacy"));
				startActivity(myIntent);
			}
		});
		Bpp.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri
						.parse("https://policy.example/app-privacy"));
				startActivity(myIntent);
			}
		});
		// Exits without saving ISTC, so the terms screen appears again on the next launch.
		exittext.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		agreebutton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Saves acceptance, then starts a fresh LoginScreen so that its onCreate takes the
				// setup path, and finishes this copy.
				Saveboolean.savebooleandata(getApplicationContext(),"ISTC",true);
				Intent intent = new Intent(LoginScreen.this, LoginScreen.class);
				startActivity(intent);
				finish();
			}
		});
	}
}
