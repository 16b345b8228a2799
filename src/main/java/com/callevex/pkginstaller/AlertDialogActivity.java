/*
 * Shows a floating prompt that asks whether a just-installed app should be locked. The package
 * name comes from the static InstallReceiver.pkg. showdilog looks up the app's label and icon
 * among the installed packages, then displayAlert inflates the installpouop layout and adds it
 * through the window manager. Confirming stores the app in DataBaseAdapter with status 1 and
 * updates it in DataBaseUnlockapp with status 2, while cancelling only closes the prompt. Both
 * buttons and the back key remove the view.
 */
package com.callevex.pkginstaller;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvanex.designdemo.DataBaseAdapter;
import com.telterio.unlockedapp.DataBaseUnlockapp;

import java.util.List;

import mw.applock.gallerylock.vault.R;

public class AlertDialogActivity extends Activity {

	WindowManager wm;
	WindowManager.LayoutParams params;

	/**
	 * icon and name are filled by showdilog and read by displayAlert. They stay null if no
	 * installed package matches.
	 */
	Drawable icon;

	CharSequence name;

	View view;
	AlertDialogActivity alertDialogActivity;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		alertDialogActivity = this;
		showdilog(InstallReceiver.pkg);

	}

	private void showdilog(String BlockedPackageName) {

		try {
			final List<PackageInfo> packages = this.alertDialogActivity.getPackageManager()
					.getInstalledPackages(0);
			// The loop scans all installed packages linearly and stops at the first one whose name
			// matches.
			for (int i = 0; i < packages.size(); i++) {
				PackageInfo p = packages.get(i);

				if (p.packageName.equals(BlockedPackageName)) {
					name = p.applicationInfo.loadLabel(this.alertDialogActivity
							.getPackageManager()).toString();

					icon = p.applicationInfo
							.loadIcon(this.alertDialogActivity.getPackageManager());
					break;
				}
			}

		}catch(Exception e){
			// If the lookup throws, a toast reports it and displayAlert still runs with whatever
			// name and icon were set.
			Toast toast = Toast.makeText(AlertDialogActivity.this,"error in getting icon", Toast.LENGTH_SHORT);
			toast.show();
			e.printStackTrace();
		}
		displayAlert(this.alertDialogActivity);

	}

	public void displayAlert(final Context context) {

		wm = (WindowManager) context.getApplicationContext()
				.getSystemService(Context.WINDOW_SERVICE);

		// FLAG_NOT_FOCUSABLE together with FLAG_NOT_TOUCH_MODAL passes touches outside the view to
		// the windows behind it, while the view's own buttons still receive touches inside it.
		params = new WindowManager.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.TYPE_PRIORITY_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                PixelFormat.TRANSPARENT);

		// This replaces the TRANSPARENT format given to the constructor.
		params.format = PixelFormat.TRANSLUCENT;
		
		params.gravity = Gravity.CENTER;
		

	view = LayoutInflater.from(context.getApplicationContext()).inflate(R.layout.installpouop, null);

		TextView apname = (TextView) view.findViewById(R.id.title_text);
		TextView alart = (TextView) view.findViewById(R.id.content_text);
		ImageView appicon = (ImageView) view.findViewById(R.id.error_x);
		Button cancel = (Button) view.findViewById(R.id.cancel_button);
		Button ok = (Button) view.findViewById(R.id.confirm_button);

		apname.setText(name);
		alart.setText("Do you want to lock ?");
		appicon.setImageDrawable(icon);
		
		// The prompt is visible from this point, and the listeners below are attached to the view
		// that is already shown.
		wm.addView(view, params);

		cancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				new DataBaseUnlockapp(getApplicationContext());

				wm.removeView(view);
				finish();
			}
		});

		ok.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				alertDialogActivity.getApplicationContext().getPackageManager();

				DataBaseUnlockapp dataBaseUnlockapp = new DataBaseUnlockapp(context);

				DataBaseAdapter db = new DataBaseAdapter(alertDialogActivity);
                db.insertApp(name.toString(), InstallReceiver.pkg, 1);
				
				// The same label and package are passed here as to insertApp, but with status 2
				// instead of 1.
				dataBaseUnlockapp.update_lock_unlock_app(name.toString(), InstallReceiver.pkg, 2);
				
				wm.removeView(view);
				finish();
			}
		});

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();

		// wm is set only once displayAlert has run, so this check skips removal when no view was
		// ever added.
		if(wm!=null) {
			wm.removeView(view);
		}

	}

}
