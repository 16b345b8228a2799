/*
 * Wires a PIN keypad for a lock screen and checks the typed code against the password from
 * SavePasswordand_emailid. allbuttonclick must run first: it stores the activity, input field and
 * hint view in fields that every other method reads. Each digit press goes through passwordcode,
 * which appends to the static passset_offscreen and rewrites the field from it, so the static
 * string, not the field, holds the code. A match broadcasts ACTION_APPLICATION_PASSED and closes
 * the lock screen. A full-length mismatch or an overlong code shakes the layout and clears after
 * 500 ms.
 */
package com.callevex.lockscre;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Vibrator;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.jalrera.com.FulladdDisplay;
import com.dalvanex.designdemo.DataBaseAdapter;
import com.telterio.loginscreen.SavePasswordand_emailid;
import com.telterio.settings.Saveboolean;
import com.renbeza.serviceslock.AppCheckServices;

import mw.applock.gallerylock.vault.R;

public class Buttonclick 
{
	public static String passset="";
	/**
	 * Key under which the passed broadcast carries the unlocked package name.
	 */
	public  static final String EXTRA_PACKAGE_NAME = "com.inglax.AppzLock.extra.package.name";
	public static final String BlockedPackageName = "locked package name";
    public static final String BlockedActivityName = "locked activity name";
    /**
     * Action of the broadcast sent on a correct code.
     */
    public static final String ACTION_APPLICATION_PASSED = "com.dalvanex.designdemo.applicationpassedtest";
    Activity context;
	String activityuNmae="";
	/**
	 * Digits typed so far. It is static, so it outlives any one keypad until a match or a mismatch
	 * reset empties it.
	 */
	public static String passset_offscreen="";
	EditText passwordField;
	 TextView hinttextview;
	public void allbuttonclick(TextView  digitButton0,final TextView  digitButton1,final TextView  digitButton2,final TextView  digitButton3,final TextView  digitButton4,final TextView  digitButton5,final TextView  digitButton6,final TextView  digitButton7,final TextView  digitButton8,final TextView  digitButton9,final ImageView  clearButton,final ImageView  backButton,final EditText passwordInput,final Activity activity,final String activityname,final TextView hinttext_visible) 
	{
		passwordField=passwordInput;
		context=activity;
		activityuNmae=activityname;
		hinttextview=hinttext_visible;
		Typeface custom_font = Typeface.createFromAsset(context.getAssets(), "fonts/aqa.otf");
		passwordInput.setTypeface(custom_font);

		digitButton0.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				vibration();
				// Only the 0 key also clears any compound drawables on the input field.
				passwordField.setCompoundDrawables(null, null, null, null);
				// The digit written here is only read back as the argument. passwordcode then
				// overwrites the field with the whole code typed so far.
				passwordInput.setText("0");
				String passstring = passwordInput.getText().toString();
				passwordcode(passstring, activity);

				// Runs after passwordcode so the hint reflects the updated passset_offscreen.
				hinttext_visible(hinttextview);
			}

		});
		digitButton1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				vibration();
				passwordInput.setText("1");
				String passstring = passwordInput.getText().toString();
				passwordcode(passstring, activity);

				hinttext_visible(hinttextview);
			}
		});
		digitButton2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				vibration();
				passwordInput.setText("2");
				String passstring = passwordInput.getText().toString();
				passwordcode(passstring, activity);

				hinttext_visible(hinttextview);
			}
		});
		digitButton3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				vibration();
				passwordInput.setText("3");
				String passstring = passwordInput.getText().toString();
				passwordcode(passstring, activity);

				hinttext_visible(hinttextview);
			}
		});
		digitButton4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				vibration();
				passwordInput.setText("4");
				String passstring = passwordInput.getText().toString();
				passwordcode(passstring, activity);

				hinttext_visible(hinttextview);
			}
		});
		digitButton5.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				vibration();
				passwordInput.setText("5");
				String passstring = passwordInput.getText().toString();
				passwordcode(passstring, activity);

				hinttext_visible(hinttextview);
			}
		});
		digitButton6.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				vibration();
				passwordInput.setText("6");
				String passstring = passwordInput.getText().toString();
				passwordcode(passstring, activity);

				hinttext_visible(hinttextview);
			}
		});
		digitButton7.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				vibration();
				passwordInput.setText("7");
				String passstring = passwordInput.getText().toString();
				passwordcode(passstring, activity);

				hinttext_visible(hinttextview);
			}
		});
		digitButton8.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				vibration();
				passwordInput.setText("8");
				String passstring = passwordInput.getText().toString();
				passwordcode(passstring, activity);

				hinttext_visible(hinttextview);
			}
		});
		digitButton9.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				vibration();
				passwordInput.setText("9");
				String passstring = passwordInput.getText().toString();
				passwordcode(passstring, activity);

				hinttext_visible(hinttextview);
			}
		});
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				vibration();
				// Guards the delete on an empty field. The static code is then reloaded from the
				// field so the two stay in step.
				if (passwordField.length() > 0) {
					passwordField.getText().delete(
							passwordField.length() - 1,
							passwordField.length());
					passset_offscreen = passwordField.getText().toString();
				}

				hinttext_visible(hinttextview);
			}
		});
		clearButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				hinttext_visible(hinttextview);
				vibration();
				// Leaves without unlocking by starting the home screen in a new task.
				Changepincode.remove();
				
				Intent selectorIntent = new Intent(Intent.ACTION_MAIN);
				selectorIntent.addCategory(Intent.CATEGORY_HOME);
				selectorIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				activity.startActivity(selectorIntent);
				
			}
		});

	}
	// Appends the pressed digit and checks the entered code against the saved password
	public void passwordcode(String passcode,Activity context)
	{
		Animation animFadein;
		animFadein = AnimationUtils.loadAnimation(context,

				R.anim.shake);

		String passcoderetrive ;
		// Read on every press, so a changed password applies from the next digit.
		passcoderetrive=SavePasswordand_emailid.getPassword(context);
		// The check below assumes one digit per call. For example, with a saved "1234", presses 1,
		// 2 and 3 give lengths 1 to 3, which fall through with no message.
		passset_offscreen+=passcode;

		passwordField.setText(passset_offscreen);
		
		// Codes shorter than the saved one wait for more digits. Typing "1235" reaches equal
		// length and fails. A fifth digit pressed within the 500 ms reset gives length 5 and takes
		// the outer else.
		if (passset_offscreen.length() <= passcoderetrive.length()) {

			if (passset_offscreen.equalsIgnoreCase(passcoderetrive)) {
				// The broadcast carries DataBaseAdapter.pakagename under EXTRA_PACKAGE_NAME, and
				// setPackage limits it to this app.
				context.sendBroadcast(new Intent().setAction(ACTION_APPLICATION_PASSED).setPackage(context.getPackageName()).putExtra(EXTRA_PACKAGE_NAME, DataBaseAdapter.pakagename));

				passwordField.setText("");
				
				passset_offscreen = "";
				
				// ScreenReceiver sets this flag back to false when the screen turns on unlocked.
				AppCheckServices.openscreen=true;
				if(FulladdDisplay.fulladdDisplay !=null )
				FulladdDisplay.fulladdDisplay.finish();
				// lock reads the intent of the activity stored by allbuttonclick, not this
				// method's parameter.
				lock();
				context.finish();
				Changepincode.remove();
				hinttext_visible(hinttextview);
			} else if(passset_offscreen.length() == passcoderetrive.length()) {

				Toast toast = Toast.makeText(context, "Wrong Password", Toast.LENGTH_SHORT);
				toast.show();
				
				passwordField.setAnimation(animFadein);
				
				passwordField.setText(passset_offscreen);
				
				Changepincode.relativelayout.startAnimation(animFadein);
				// The 500 ms delay lets the toast and shake show before the code and field are
				// cleared.
				new Handler().postDelayed(new Runnable() {
					public void run() {
						
						passset_offscreen = "";
						passwordField.setText("");
						
						hinttext_visible(hinttextview);
					}
				}, 500);
			}
		} else {
			// Reached when the code is longer than the saved password; it is reset the same way.
			Toast toast = Toast.makeText(context, "Wrong Password", Toast.LENGTH_SHORT);
			toast.show();
			passwordField.setText(passset_offscreen);
			Changepincode.relativelayout.startAnimation(animFadein);
			new Handler().postDelayed(new Runnable() {
				public void run() {
					passset_offscreen = "";
					passwordField.setText("");
					hinttext_visible(hinttextview);
				}
			}, 500);
		}
	
	}

	private void lock()
	{
		// Requires a PAKAGENAME extra on the intent that started the activity. When that extra
		// names this app itself, MainActivity is reopened instead of only closing the lock.
		String packgename=context.getIntent().getExtras().getString("PAKAGENAME");
		if(packgename.equalsIgnoreCase(context.getPackageName()))
		{
			Intent launchIntent = new Intent(context, com.dalvanex.designdemo.MainActivity.class);

			launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			// CLEAR_TOP removes any activities above an existing MainActivity in its task.
			launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); 
			context.startActivity(launchIntent);
		}
	}

	private void vibration() {
		// A 40 ms pulse is given only when the VIBRATION_ON_OFF setting is true.
		boolean isvibrator = Saveboolean.getbooleandata(context,
				"VIBRATION_ON_OFF");
		if (isvibrator) {
			Vibrator vibra = (Vibrator) context
					.getSystemService(Context.VIBRATOR_SERVICE);
			vibra.vibrate(40);
		}

	}

	// Hides the hint text while a password is being entered, shows it otherwise
	private void hinttext_visible(TextView hinttextview2) {
		
		if (passset_offscreen.length() > 0) {

			hinttextview2.setVisibility(View.INVISIBLE);
		} else {

			hinttextview2.setVisibility(View.VISIBLE);
		}
		
	}

}
