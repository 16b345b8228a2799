/*
 * Dialog for choosing the relock delay. Each option row stores a millisecond value through
 * Saveboolean, redraws the settings list with the new Time Delay label, and closes. The timed
 * options also clear ActivityStartingHandler.tempAllowedPackages and turn the until-screen-off
 * flag off, while the until-screen-lock option only stores its value. Because updateadpter writes
 * straight into Settings.listView1 and reads Settings.versionInfo, the dialog expects a Settings
 * screen to have been built before it opens.
 */
package com.telterio.settings;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;

import com.callevex.lockscre.ActivityStartingHandler;

import mw.applock.gallerylock.vault.R;

public class Timerpoup extends Dialog implements View.OnClickListener {
	/**
	 * Owning activity, used as the context for preferences, animations and the rebuilt adapter.
	 */
	public Activity activity;
	public Dialog d;
	public Button cncl, rate;
	/**
	 * Static, so the last loaded animation is shared across instances; onBackPressed replaces it
	 * with the closing animation.
	 */
	public static Animation poupanimation, animBlink;
	LinearLayout zero, fifteen, tharte, one, three, five, utscreenoff, lin;

	public Timerpoup(Activity a) {
		super(a);
		this.activity = a;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Views are looked up only after setContentView. Clicks are wired for the seven option
		// rows but not for the lin container.
		setContentView(R.layout.backpressadd);

		lin = (LinearLayout) findViewById(R.id.multiop);
		zero = (LinearLayout) findViewById(R.id.zerosec);
		fifteen = (LinearLayout) findViewById(R.id.fifteensec);
		tharte = (LinearLayout) findViewById(R.id.thrteensec);
		one = (LinearLayout) findViewById(R.id.oneminte);
		three = (LinearLayout) findViewById(R.id.threeemints);
		five = (LinearLayout) findViewById(R.id.fivemints);

		utscreenoff = (LinearLayout) findViewById(R.id.untilthescrren);

		// The opening animation plays on lin every time the dialog is created.
		poupanimation = AnimationUtils
				.loadAnimation(activity, R.anim.animationpoup);
		lin.startAnimation(poupanimation);

		zero.setOnClickListener(this);
		fifteen.setOnClickListener(this);
		tharte.setOnClickListener(this);
		one.setOnClickListener(this);
		three.setOnClickListener(this);
		five.setOnClickListener(this);
		utscreenoff.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		int time;
		switch (v.getId()) {
		// Every timed option follows the same order: clear the temporary allowed packages, turn
		// off until-screen-off, save the delay, update the label, then dismiss. For example, the
		// 15 second row stores 15000.
		case R.id.zerosec:
			time = 0;
			ActivityStartingHandler.tempAllowedPackages.clear();
			Saveboolean.saveuntilscreenoff(activity, false);
			Saveboolean.save_relocktimer(activity, time);
			updateadpter("0 Second");
			dismiss();
			break;

		case R.id.fifteensec:
			time = 15000;
			ActivityStartingHandler.tempAllowedPackages.clear();
			Saveboolean.saveuntilscreenoff(activity, false);
			Saveboolean.save_relocktimer(activity, time);
			updateadpter("15 Second");
			dismiss();
            break;
		case R.id.thrteensec:
			time = 30000;
			ActivityStartingHandler.tempAllowedPackages.clear();
			Saveboolean.saveuntilscreenoff(activity, false);
			Saveboolean.save_relocktimer(activity, time);
			updateadpter("30 Second");
			dismiss();
            break;
		case R.id.oneminte:
			time = 60000;
			ActivityStartingHandler.tempAllowedPackages.clear();
			Saveboolean.saveuntilscreenoff(activity, false);
			Saveboolean.save_relocktimer(activity, time);
			updateadpter("1 Minute");
			dismiss();
            break;
		case R.id.threeemints:
			time = 180000;
			ActivityStartingHandler.tempAllowedPackages.clear();
			Saveboolean.saveuntilscreenoff(activity, false);
			Saveboolean.save_relocktimer(activity, time);
			updateadpter("3 Minutes");
			dismiss();
            break;
		case R.id.fivemints:
			time = 300000;
			ActivityStartingHandler.tempAllowedPackages.clear();
			Saveboolean.saveuntilscreenoff(activity, false);
			Saveboolean.save_relocktimer(activity, time);
			updateadpter("5 Minutes");
			dismiss();
            break;
		case R.id.untilthescrren:
			// Stores the value Settings matches for its until-locked label, without clearing
			// allowed packages or calling saveuntilscreenoff. The label argument 1 is translated
			// inside updateadpter.
			time = 518400000;
			Saveboolean.save_relocktimer(activity, time);
			updateadpter("1");
			dismiss();
			break;
		default:
			break;
		}
	}

	@Override
	public void onBackPressed() {

		// Starts the closing animation on lin and dismisses at once. The listener attached
		// afterwards has empty callbacks, so nothing runs when the animation ends.
		poupanimation = AnimationUtils.loadAnimation(activity,
				R.anim.animationpoupback);
		lin.startAnimation(poupanimation);
		dismiss();

		poupanimation.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {

			}
		});
	}

	/**
	 * Builds the same row layout as Settings.setalladpter_firsttime, using the given delay label,
	 * and sets a new adapter on the static list view. This needs Settings.listView1 and
	 * Settings.versionInfo already set, and the row positions must stay aligned with the Settings
	 * click handler.
	 */
	private void updateadpter(String time) {
		// 1 is the marker passed by the until-screen option; it is replaced with the label
		// Settings shows for the same stored value.
		if (time.equalsIgnoreCase("1")) {
			time = "Until the screen is locked";
		}
		String locktype = "";
		String pattern_visible_info = "";

		if (Saveboolean.getbooleandata(activity, "LOCKTYPE") == true) {
			locktype = "Pattern";
		} else {
			locktype = "Password";
		}

		if (Saveboolean.getbooleandata(getContext(), "VISIBLE_PTNER") == true) {
			pattern_visible_info = "Make your pattern lock visible/invisible";
		} else {
			pattern_visible_info = "Make your pattern lock visible/invisible";
		}

		Weather[] weather_data = new Weather[] {
						new Weather("ss", "space"),
						new Weather("Ask after installation", "Lock new app"),
						new Weather("Show notification", "Notification"),
						new Weather("ss", "space"),
						new Weather("" + locktype, "Lock Type"),
						new Weather("Change Gallery Lock Password",
								"Change Password"),
						new Weather("Change Gallery Lock Pattern",
								"Change Pattern"),
						new Weather("" + pattern_visible_info,"Make Pattern Visible"),
						new Weather("Vibrate when click the passcode/pattern",
								"Touch Vibrate"),

			new Weather("Change Email ID ","Change Email ID"),
						new Weather("" + time, "Time Delay"),
						new Weather("ss", "space"),
						new Weather(
								"Please support it with your good rating.",
								"Submit Review"),
						new Weather(
								"Do you want to share this app with your friends?",
								"Share"),
						new Weather("Kindly send your feedback ", "Email"),
						new Weather(Settings.versionInfo.versionName,
								"Version"),
						new Weather("Current Version "
								+ Settings.versionInfo.versionName,
								"Check for update"),
						new Weather("Gallery Lock privacy policy", "Privacy Policy"),
						new Weather("", "EULA") };
		// The activity is passed as both context arguments, the same way Settings passes itself
		// twice.
		WeatherAdapter adapter = new WeatherAdapter(activity, activity,
				R.layout.listview_item_row, weather_data);
		Settings.listView1.setFocusable(false);
		Settings.listView1.setAdapter(adapter);
		HelperSettings.getListViewSize(Settings.listView1);

	}
}
