/*
 * Second step of first-run setup: it prefills an email field from the device accounts, checks the
 * entry against a regex, and on success stores the email, the password left in LoginScreen.pass
 * and a first-time flag through SavePasswordand_emailid, then opens MainActivity. A banner ad goes
 * into the layout's bottom container during onCreate and is destroyed with the activity. The
 * screen finishes itself on back and on pause, so leaving it ends setup at this step. LoginScreen
 * must have set the static pass before this activity starts.
 */
package com.telterio.loginscreen;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatButton;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.dalvanex.designdemo.MainActivity;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.callevex.lockscre.ImageViewAnsTextView;

import java.util.regex.Pattern;

import mw.applock.gallerylock.vault.R;

public class Get_Email_Id extends AppCompatActivity {
	private EditText emailid;
	AppCompatButton savebutton;
	SavePasswordand_emailid savePasswordand_emailid;
	/**
	 * Static handle to the most recently created instance; save_home_pkg reads preferences through
	 * it, so that method needs onCreate to have run first.
	 */
	public static Get_Email_Id get_Email_Id;
	AdView adView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.email_id_get);
		get_Email_Id=this;
		// Runs after setContentView because load_banner_add looks up its container views in this
		// layout.
		load_banner_add();
		try {
			// On API 11 and up the window goes full screen and the framework action bar is hidden;
			// any exception here, such as from a missing action bar, is swallowed so the screen
			// still loads.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
						WindowManager.LayoutParams.FLAG_FULLSCREEN);
				ActionBar actionBar = getActionBar();
				actionBar.hide();
			}
		} catch (Exception e) {
		}
		savePasswordand_emailid=new SavePasswordand_emailid(this);
		ImageViewAnsTextView inAnsTextView=new ImageViewAnsTextView(this);
		inAnsTextView.setimageview(this, getApplicationContext().getPackageName());
		try {
			inAnsTextView.settextview(this, getPackageName());
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		emailid=(EditText)findViewById(R.id.currentgmailid);
		// Shows the email-shaped device account name, or an empty field when none matches.
		emailid.setText(get_Current_email_id());
		savebutton=(AppCompatButton)findViewById(R.id.svebuttonadd);
		savebutton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			String emaild=emailid.getText().toString();

				// Saving in this order stores the email, then the password from LoginScreen.pass,
				// then the first-time flag as true; that flag is what later sends LoginScreen
				// straight to the lock screen.
				if(chakeid(emaild)) {
					savePasswordand_emailid.saveEmail_id(emaild);
					savePasswordand_emailid.savePassword(LoginScreen.pass);
					savePasswordand_emailid.saveFirsttime(true);
					Intent intent = new Intent(Get_Email_Id.this,
							MainActivity.class);
					startActivity(intent);
					finish();
				}else {
					Toast.makeText(getApplicationContext(),"Please input valid id",Toast.LENGTH_SHORT).show();
				}
			}
		});
	}


	protected boolean chakeid(String gmail) {
		String regex="^[_A-Za-z0-9-]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*(\\.[A-Za-z]{2,})$";

		return gmail.matches(regex);
	}

	/**
	 * super.onBackPressed already finishes the activity by default; finish is then called again.
	 */
	@SuppressLint("MissingSuperCall")
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

	private String get_Current_email_id() {
		String gmail="";
		Pattern gmailPattern = Patterns.EMAIL_ADDRESS;
		Account[] accounts = AccountManager.get(getApplicationContext()).getAccounts();
		for (Account account : accounts) {
			if (gmailPattern.matcher(account.name).matches()) {
				gmail = account.name;
				System.out.println("");
			}
		}
		return gmail;
	}

	/**
	 * Stores the package name under LAUNCHERPKG in the private PROJECT_NAME preferences and
	 * commits synchronously.
	 */
	public  void save_home_pkg(String launcherpkg)
	{
		SharedPreferences prefs =get_Email_Id.getSharedPreferences("PROJECT_NAME",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		System.out.println("game coin here save"+launcherpkg);
		editor.putString("LAUNCHERPKG", launcherpkg);
		editor.commit();
	}
	/**
	 * Returns the saved package name, or "" if none was saved.
	 */
	public static String get_home_pkg(Context cActivity)
	{
		SharedPreferences prefs = cActivity.getSharedPreferences("PROJECT_NAME",
				Context.MODE_PRIVATE);
		return prefs.getString("LAUNCHERPKG","");
	}
	/**
	 * Consumes the back key by running onBackPressed and returning true; other keys get default
	 * handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			onBackPressed();
		}
		return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		finish();
	}
	/**
	 * Builds a 50dp banner from the resource id, adds it to adViewbotom inside multiop and starts
	 * loading it.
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
		// adView is always created in onCreate here, so it is destroyed without a null check.
		adView.destroy();
		super.onDestroy();
	}
}
